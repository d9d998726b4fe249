/*
 * Hosts the app's three main tabs and the service page's shortcuts. The three tab fragments share
 * one container: they are added with fixed tags on first creation, looked up by those tags after
 * recreation, and only one is shown at a time when the RadioGroup selection changes. The service
 * page's entries come to onClick, which routes nearly all of them through open(). open() sends the
 * user to LoginActivity instead of the target when the page needs a user and MyApplication holds
 * no UserBean.
 */
package com.nordatix.android.gzrenshe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.nordatix.android.gzrenshe.fragment.OneFragment;
import com.nordatix.android.gzrenshe.fragment.ThreeFragment;
import com.nordatix.android.gzrenshe.fragment.TwoFragment;
import com.nordatix.android.gzrenshe.gxfw.CzscActivity;
import com.nordatix.android.gzrenshe.gxfw.DycsActivity;
import com.nordatix.android.gzrenshe.gxfw.GjjActivity;
import com.nordatix.android.gzrenshe.gxfw.ZwxyActivity;
import com.nordatix.android.gzrenshe.maps.FjFwActivity;
import com.nordatix.android.gzrenshe.pay.PayActivity;
import com.nordatix.android.gzrenshe.sgxt.JgylActivity;
import com.nordatix.android.gzrenshe.sgxt.XzqhQuery;
import com.nordatix.android.gzrenshe.update.AppUpdate;
import com.nordatix.android.gzrenshe.xxcx.DyxxActivity;
import com.nordatix.android.gzrenshe.xxcx.QfxxActivity;
import com.nordatix.android.gzrenshe.ywbl.GtYbJfActivity;
import com.nordatix.android.gzrenshe.ywbl.GtYlJfActivity;
import com.nordatix.android.gzrenshe.ywbl.JmybJfActivity;
import com.nordatix.android.gzrenshe.ywbl.TzdJfActivity;
import com.nordatix.android.gzrenshe.ywbl.YdjySbActivity;
import com.nordatix.android.gzrenshe.zczl.ZczlActivity;

/**
 * 主页面：底部三个标签 首页 / 服务 / 我的。服务页(fragment_two)各入口的点击由 onClick 处理。
 */
public class MainActivity extends AppCompatActivity {

	/**
	 * Index i ties together TAGS[i], fragments[i] and the i-th child of the tabs RadioGroup;
	 * showTab depends on all three using the same order.
	 */
	private static final String[] TAGS = {"one", "two", "three"};
	private Fragment[] fragments = new Fragment[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		FragmentManager fm = getSupportFragmentManager();
		// After recreation the FragmentManager restores the fragments itself, so adding them again
		// would stack duplicates in the container; they are found by tag instead. The update check
		// also runs only on this first-creation branch, not on rotation.
		if (savedInstanceState == null) {
			fragments[0] = new OneFragment();
			fragments[1] = new TwoFragment();
			fragments[2] = new ThreeFragment();
			FragmentTransaction ft = fm.beginTransaction();
			for (int i = 0; i < 3; i++) {
				ft.add(R.id.realtabcontent, fragments[i], TAGS[i]);
			}
			// commitNow adds the three fragments at once, so they are already in the manager
			// before the show/hide transaction started by tabs.check below.
			ft.commitNow();
			// 检查更新
			new AppUpdate(this).updateQuery();
		} else {
			for (int i = 0; i < 3; i++) {
				fragments[i] = fm.findFragmentByTag(TAGS[i]);
			}
		}
		RadioGroup tabs = (RadioGroup) findViewById(R.id.tabs);
		tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The tab index is the checked button's position among the group's children. For
				// example, checking the second button gives showTab(1), which shows fragments[1]
				// and hides the other two.
				showTab(group.indexOfChild(group.findViewById(checkedId)));
			}
		});
		// Checking tab one fires the listener above, so the first fragment starts visible and the
		// others hidden.
		tabs.check(R.id.tab_one);
	}

	// 只显示选中的标签页
	private void showTab(int index) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < 3; i++) {
			if (i == index) {
				ft.show(fragments[i]);
			} else {
				ft.hide(fragments[i]);
			}
		}
		ft.commit();
	}

	/**
	 * 服务页各入口
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// 信息查询
		case R.id.dyxx:
			open(DyxxActivity.class, true);
			break;
		case R.id.qfxx:
			open(QfxxActivity.class, true);
			break;
		case R.id.gjj:
			open(GjjActivity.class, true);
			break;
		// This entry checks login itself, because it starts XzqhQuery rather than an activity
		// through open().
		case R.id.cxjm:
			// 先取行政区划代码，取到后打开城乡居民养老保险
			if (MyApplication.getInstance().getUserBean() == null) {
				open(LoginActivity.class, false);
			} else {
				new XzqhQuery(this, true).query();
			}
			break;
		case R.id.jgyl:
			open(JgylActivity.class, true);
			break;

		// 业务办理
		case R.id.gtyl:
			open(GtYlJfActivity.class, true);
			break;
		case R.id.gtyb:
			open(GtYbJfActivity.class, true);
			break;
		case R.id.jmyb:
			open(JmybJfActivity.class, true);
			break;
		case R.id.tzdjf:
			open(TzdJfActivity.class, true);
			break;
		case R.id.pay:
			open(PayActivity.class, true);
			break;
		case R.id.ydjy:
			open(YdjySbActivity.class, true);
			break;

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
