/*
 * Builds a two-tab screen by handing TabPagerActivity.init the titles and their fragments in
 * matching order.
 */
package com.nordatix.android.gzrenshe.xxcx;

import android.os.Bundle;

import com.nordatix.android.gzrenshe.util.TabPagerActivity;

/**
 * 养老待遇：养老金发放、养老金调整两个标签页
 */
public class TxdyActivity extends TabPagerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init("养老待遇", new String[]{"养老金发放", "养老金调整"},
				new TxdyFragment1(), new TxdyFragment2());
	}
}
