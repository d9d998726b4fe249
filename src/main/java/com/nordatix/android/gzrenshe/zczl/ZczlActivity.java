/*
 * Hands TabPagerActivity.init three titles and three fragments, index for index, to build its
 * tabbed screen.
 */
package com.nordatix.android.gzrenshe.zczl;

import android.os.Bundle;

import com.nordatix.android.gzrenshe.util.TabPagerActivity;

/**
 * 政策资料一级页面：经办指南、政策法规、人社动态三个Tab
 */
public class ZczlActivity extends TabPagerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init("政策资料", new String[]{"经办指南", "政策法规", "人社动态"},
				new ZczlFragment1(), new ZczlFragment2(), new ZczlFragment3());
	}
}
