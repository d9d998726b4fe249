/*
 * Screen for changing the login password. Three edit boxes hold the old password, the new one and
 * its confirmation. xg() checks them in order and stops at the first problem with a toast. When
 * every check passes, it shows a modal progress dialog and sends updatePwd with the current user's
 * AAC002 and the old and new passwords. XgAsyncGet closes the screen when result_msg contains 成功,
 * and otherwise shows the server message or a failure toast. showNoticeDialog builds a tip dialog
 * with a custom green title and a single confirm button.
 */
package com.nordatix.android.gzrenshe.grxx;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 功能：修改密码
 */
public class XgPassword extends Activity {

	private EditText edit_pwd1;
	private EditText edit_pwd2;
	private EditText edit_pwd3;
	private String oldPwd;
	private String newPwd;
	private String confirmPwd;
	private Toast toast;
	private MyProgressDialog dialog;
	private AlertDialog mAlertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xg_password);
		init();
	}

	private void init() {
		edit_pwd1 = (EditText) this.findViewById(R.id.edit_pwd1);
		edit_pwd2 = (EditText) this.findViewById(R.id.edit_pwd2);
		edit_pwd3 = (EditText) this.findViewById(R.id.edit_pwd3);
	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back:
			this.finish();
			break;
		case R.id.sub:
			xg();
			break;
		}

	}

	/**
	 * Checks that the old, new and confirmation values are non-blank, then that they match
	 * exactly. Only the blank checks trim. The match and the values sent are untrimmed, so for
	 * example "abc " and "abc" fail the match, and a password with trailing spaces is sent with
	 * them.
	 */
	private void xg() {

		oldPwd = edit_pwd1.getText().toString();
		newPwd = edit_pwd2.getText().toString();
		confirmPwd = edit_pwd3.getText().toString();
		if ("".equals(oldPwd.trim())) {
			getToast("请输入原密码");
		} else if ("".equals(newPwd.trim())) {
			getToast("请输入新密码");
		} else if ("".equals(confirmPwd.trim())) {
			getToast("请确认新密码");
		} else if (!newPwd.equals(confirmPwd)) {
			getToast("两次密码输入不一致");
		} else {

			try {
				// The dialog is created before the request so XgAsyncGet.onFinish can dismiss it
				// once the call completes, whether it succeeded or failed.
				dialog = new MyProgressDialog(this, "正在修改...");
				dialog.show();
				dialog.setCanceledOnTouchOutside(false);
				// Sends the current user's AAC002 with the old and new password. confirmPwd is used
				// only for the match check above.
				CommonUtils.getInstance().xgPassword(this, "updatePwd", MyApplication.getInstance().getUserBean().getAAC002(), oldPwd, newPwd, new XgAsyncGet());
			} catch (Exception e) {
				// A missing cached UserBean throws while the arguments are built, before any
				// request is sent, and ends up here.
				e.printStackTrace();
			}

		}

	}

	class XgAsyncGet extends AsyncHttpResponseHandler {

		@Override
		public void onFinish() {
			super.onFinish();
			dialog.dismiss();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			getToast("连接异常，请重试");
			try {
				new String(responseBody, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

			try {
				JSONObject json = JSON.parseObject(new String(responseBody, "UTF-8"));
				if (json == null)
					return;
				// Only a reply carrying result_msg is read further. A body without it, or one that
				// throws while parsing, shows the generic failure toast.
				if (json.containsKey("result_msg")) {
					if (json.getString("result_msg").contains("成功")) {
						// On success a fixed text is shown instead of the server message, and the
						// screen closes without touching the cached UserBean.
						getToast("修改成功");

						XgPassword.this.finish();
					} else {
						getToast(json.getString("result_msg"));
					}
				} else {
					getToast("修改失败");
				}
			} catch (Exception e) {
				getToast("修改失败");
				e.printStackTrace();
			}

		}

	}

	/**
	 * One Toast is kept per screen: it is made once and then only has its text changed, so
	 * messages replace each other.
	 */
	private void getToast(String str) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
		} else {
			toast.setText(str);
		}
		toast.show();
	}

	/**
	 * A TextView is used as the title so its size, padding and colour can be set. The positive
	 * button only exists after show(), which is why its colour is changed last.
	 */
	private void showNoticeDialog(String message) {
		TextView title = new TextView(this);
		title.setText("提示");
		title.setTextSize(18);
		title.setPadding(50, 20, 10, 0);
		title.setTextColor(Color.parseColor("#03aa00"));
		mAlertDialog = new AlertDialog.Builder(this).setCustomTitle(title).setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
		mAlertDialog.setCanceledOnTouchOutside(true);
		mAlertDialog.setCancelable(true);
		mAlertDialog.show();
		mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#009688"));
	}
}
