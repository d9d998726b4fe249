/*
 * Shows the logged-in user's profile, taken from the UserBean in MyApplication. Rows on the page
 * lead to the address editor, the card-status screen and an electronic-card query. The static
 * update flag lets another screen ask onResume to refresh only the address. onResume also closes
 * this page when no user is left, for example after logging out.
 */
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

	/**
	 * The views t1 to t9 hold, in order, name, sex, ID number, birth date, phone, card number,
	 * certification status, card status and address.
	 */
	private TextView nameText, sexText, idNumberText, birthDateText, phoneText, cardNumberText, certStatusText, cardStatusText, addressText;
	private UserBean userBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grxx_xg);

		nameText = (TextView) this.findViewById(R.id.t1);
		sexText = (TextView) this.findViewById(R.id.t2);
		idNumberText = (TextView) this.findViewById(R.id.t3);
		birthDateText = (TextView) this.findViewById(R.id.t4);
		phoneText = (TextView) this.findViewById(R.id.t5);
		cardNumberText = (TextView) this.findViewById(R.id.t6);
		certStatusText = (TextView) this.findViewById(R.id.t7);
		cardStatusText = (TextView) this.findViewById(R.id.t8);
		addressText = (TextView) this.findViewById(R.id.t9);

		// With no user the views keep their layout text, and the onResume that follows finishes
		// the page.
		userBean = MyApplication.getInstance().getUserBean();
		if (userBean != null) {
			init();
		}
	}

	private void init() {
		nameText.setText(userBean.getAAC003());
		sexText.setText(userBean.getAAC004());
		idNumberText.setText(userBean.getAAC002());
		birthDateText.setText(userBean.getAAC006());
		// An empty bound phone number is shown as 未绑定.
		phoneText.setText("".equals(userBean.getCAC028()) ? "未绑定" : userBean.getCAC028());
		cardNumberText.setText(Tool.getTxt(userBean.getSBKH()));
		certStatusText.setText(userBean.getSFRZZT());
		cardStatusText.setText(userBean.getSBKZT());
		addressText.setText(userBean.getJZDZ());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The bean is read again on each resume because another screen may have cleared it while
		// this page was in the background.
		userBean = MyApplication.getInstance().getUserBean();
		// 挂失/解挂成功后已退出登录，本页随之关闭
		if (userBean == null) {
			finish();
			return;
		}
		// Only the address is refreshed; the other fields keep what init() set. The flag is reset
		// so later resumes do not repeat the refresh.
		if (update) {
			addressText.setText(userBean.getJZDZ());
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
