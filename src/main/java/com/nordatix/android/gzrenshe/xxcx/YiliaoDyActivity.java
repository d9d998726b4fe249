/*
 * Builds a three-tab screen through TabPagerActivity.init. The labels passed here are what the
 * indicator shows, in the same order as the fragments.
 */
package com.nordatix.android.gzrenshe.xxcx;

import android.os.Bundle;

import com.nordatix.android.gzrenshe.util.TabPagerActivity;

/**
 * 医疗待遇：结算信息、账户收入、账户支出三个标签页
 */
public class YiliaoDyActivity extends TabPagerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init("医疗待遇", new String[]{"结算信息", "收入信息", "支出信息"},
				new YiliaoDyFragment1(), new YiliaoDyFragment2(), new YiliaoDyFragment3());
	}
}
