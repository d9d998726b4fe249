/*
 * Opens a five-tab screen through TabPagerActivity.init. The last tab is a JfxxFragment that gets
 * its option id set before it is handed to the pager.
 */
package com.nordatix.android.gzrenshe.xxcx;

import android.os.Bundle;

import com.nordatix.android.gzrenshe.util.TabPagerActivity;

/**
 * 参保信息：基本信息、参保险种、缴费基数、养老转入、缴费信息五个标签页
 */
public class CbxxActivity extends TabPagerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JfxxFragment jfxxFragment = new JfxxFragment();
		jfxxFragment.setoptid("RS000170");
		init("参保信息", new String[]{"基本信息", "参保险种", "缴费基数", "养老转入", "缴费信息"},
				new CbxxFragment1(), new CbxxFragment2(), new CbxxFragment3(), new CbxxFragment4(), jfxxFragment);
	}
}
