/*
 * Shows the housing fund screen as four tabs by passing TabPagerActivity.init the title, the tab
 * labels and one fragment per tab, all in matching order.
 */
package com.nordatix.android.gzrenshe.gxfw;

import android.os.Bundle;

import com.nordatix.android.gzrenshe.util.TabPagerActivity;

/**
 * 住房公积金：基本信息、缴存明细、贷款信息、还款明细四个标签页（缴存明细要用基本信息查到的账号，还款明细要用贷款信息查到的合同号）
 */
public class GjjActivity extends TabPagerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init("住房公积金", new String[]{"基本信息", "缴存明细", "贷款信息", "还款明细"},
				new GjjFragment1(), new GjjFragment2(), new GjjFragment3(), new GjjFragment4());
	}
}
