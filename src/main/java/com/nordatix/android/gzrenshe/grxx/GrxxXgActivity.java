package com.nordatix.android.gzrenshe.grxx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.UserBean;
import com.nordatix.android.gzrenshe.essc.SingNoQuery;
import com.nordatix.android.gzrenshe.util.Tool;

/**
 * 功能：用户信息页面。显示当前用户的资料；居住地址、社保卡状态两行进入修改，电子社保卡一行查询签发信息
 */
public class GrxxXgActivity extends Activity {

	/**
	 * XgJzdzActivity 修改居住地址成功后置为 true，回到本页时重新显示居住地址
	 */
	public static boolean update = false;

	private TextView t1, t2, t3, t4, t5, t6, t7, t8, t9;
	private UserBean userBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grxx_xg);

		t1 = (TextView) this.findViewById(R.id.t1);
		t2 = (TextView) this.findViewById(R.id.t2);
		t3 = (TextView) this.findViewById(R.id.t3);
		t4 = (TextView) this.findViewById(R.id.t4);
		t5 = (TextView) this.findViewById(R.id.t5);
		t6 = (TextView) this.findViewById(R.id.t6);
		t7 = (TextView) this.findViewById(R.id.t7);
		t8 = (TextView) this.findViewById(R.id.t8);
		t9 = (TextView) this.findViewById(R.id.t9);

		userBean = MyApplication.getInstance().getUserBean();
		if (userBean != null) {
			init();
		}
	}

	private void init() {
		t1.setText(userBean.getAAC003());
		t2.setText(userBean.getAAC004());
		t3.setText(userBean.getAAC002());
		t4.setText(userBean.getAAC006());
		t5.setText("".equals(userBean.getCAC028()) ? "未绑定" : userBean.getCAC028());
		t6.setText(Tool.getTxt(userBean.getSBKH()));
		t7.setText(userBean.getSFRZZT());
		t8.setText(userBean.getSBKZT());
		t9.setText(userBean.getJZDZ());
	}

	@Override
	protected void onResume() {
		super.onResume();
		userBean = MyApplication.getInstance().getUserBean();
		// 挂失/解挂成功后已退出登录，本页随之关闭
		if (userBean == null) {
			finish();
			return;
		}
		if (update) {
			t9.setText(userBean.getJZDZ());
			update = false;
		}
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.jzdz:
			intent.setClass(this, XgJzdzActivity.class);
			startActivity(intent);
			break;
		case R.id.sbkzt:
			intent.setClass(this, XgSbkZt.class);
			startActivity(intent);
			break;
		case R.id.dzsbk:
			new SingNoQuery(this).query();
			break;
		}
	}
}
