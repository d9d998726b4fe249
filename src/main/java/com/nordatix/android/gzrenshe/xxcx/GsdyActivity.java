/*
 * Passes one title and one fragment to TabPagerActivity.init, giving a screen with a single tab.
 */
package com.nordatix.android.gzrenshe.xxcx;

import android.os.Bundle;

import com.nordatix.android.gzrenshe.util.TabPagerActivity;

/**
 * 工伤待遇：工伤医疗标签页
 */
public class GsdyActivity extends TabPagerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init("工伤待遇", new String[]{"工伤医疗"},
				new GsdyFragment2());
	}
}
