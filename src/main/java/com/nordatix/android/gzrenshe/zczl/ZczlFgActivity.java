/*
 * Shows a single ZczlFgFragment in its layout, reusing a restored one when there is one, and
 * passes it the intent's AAA102 extra together with FWJG; the back view closes the screen.
 */
package com.nordatix.android.gzrenshe.zczl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.nordatix.android.gzrenshe.R;

/**
 * 政策法规列表页面：政策法规Tab中一个业务类型（AAA102）的法规，列表由 ZczlFgFragment 显示
 */
public class ZczlFgActivity extends AppCompatActivity {

	/** 服务机构，与经办指南列表（ZczlListActivity）相同 */
	static final String FWJG = "30";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zczl_fg);

		// A fragment restored by the FragmentManager lost its plain fields, so it gets them again.
		ZczlFgFragment fragment = (ZczlFgFragment) getSupportFragmentManager().findFragmentById(R.id.zczl_fg_content);
		if (fragment == null) {
			fragment = new ZczlFgFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.zczl_fg_content, fragment).commit();
		}
		// Runs in both branches; getStringExtra yields null when the intent carries no AAA102
		// extra.
		fragment.setValue(getIntent().getStringExtra("AAA102"), FWJG);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}
}
