/*
 * Shows the government pension insurance screen as four tabs by passing TabPagerActivity.init the
 * title, the tab labels and one fragment per tab, in matching order.
 */
package com.nordatix.android.gzrenshe.sgxt;

import android.os.Bundle;

import com.nordatix.android.gzrenshe.util.TabPagerActivity;

/**
 * 机关养老保险：基本信息、缴费明细、发放明细、历年账户四个标签页（后三页要用基本信息查到的个人编号）
 */
public class JgylActivity extends TabPagerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init("机关养老保险", new String[]{"基本信息", "缴费明细", "发放明细", "历年账户"},
				new JgylFragment1(), new JgylFragment2(), new JgylFragment3(), new JgylFragment4());
	}
}
