package com.nordatix.android.gzrenshe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.nordatix.android.gzrenshe.fragment.OneFragment;
import com.nordatix.android.gzrenshe.fragment.ThreeFragment;
import com.nordatix.android.gzrenshe.fragment.TwoFragment;
import com.nordatix.android.gzrenshe.gxfw.CzscActivity;
import com.nordatix.android.gzrenshe.gxfw.DycsActivity;
import com.nordatix.android.gzrenshe.gxfw.ZwxyActivity;
import com.nordatix.android.gzrenshe.maps.FjFwActivity;
import com.nordatix.android.gzrenshe.update.AppUpdate;
import com.nordatix.android.gzrenshe.zczl.ZczlActivity;

/**
 * 主页面：底部三个标签 首页 / 服务 / 我的。服务页(fragment_two)各入口的点击由 onClick 处理。
 */
public class MainActivity extends AppCompatActivity {

	private FragmentTabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		mTabHost.addTab(mTabHost.newTabSpec("one").setIndicator("首页"), OneFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("two").setIndicator("服务"), TwoFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("three").setIndicator("我的"), ThreeFragment.class, null);
		// 检查更新
		new AppUpdate(this).updateQuery();
	}

	/**
	 * 服务页各入口
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// 信息查询

		// 业务办理

		// 公共服务
		case R.id.zczl:
			open(ZczlActivity.class, false);
			break;
		case R.id.czsc:
			open(CzscActivity.class, false);
			break;
		case R.id.dycs:
			open(DycsActivity.class, true);
			break;
		case R.id.zwxy:
			open(ZwxyActivity.class, false);
			break;
		case R.id.fjfw:
			open(FjFwActivity.class, false);
			break;
		}
	}

	/**
	 * 打开页面；需要用户信息的页面在未登录时先打开登录页
	 */
	private void open(Class<?> cls, boolean needLogin) {
		Intent intent = new Intent();
		if (needLogin && MyApplication.getInstance().getUserBean() == null) {
			intent.setClass(this, LoginActivity.class);
		} else {
			intent.setClass(this, cls);
		}
		startActivity(intent);
	}
}
