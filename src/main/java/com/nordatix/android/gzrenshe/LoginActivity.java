/*
 * Login screen that signs a person in and remembers the account. onCreate fills the account field
 * from "client_preferences", and fills the password only when the saved keep flag is set. login()
 * checks the fields, shows a progress dialog and passes the credentials to CommonUtils.Login with
 * an AsyncGet callback. AsyncGet reads userName and passWord, which login() set, and dismisses the
 * dialog that login() created. A resize listener on the root layout sends messages to MainHandler,
 * which shows or hides the logo.
 */
package com.nordatix.android.gzrenshe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.bean.UserBean;
import com.nordatix.android.gzrenshe.fragment.ThreeFragment;
import com.nordatix.android.gzrenshe.grxx.JbSjhdzActivity;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.nordatix.android.gzrenshe.util.MyRelativeLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * （人员）登录页面
 */
public class LoginActivity extends Activity {
	// 判断键盘是否弹出监听
	private MyRelativeLayout mMyRelativeLayout;
	// 布局大小变化的标志:BIGGER为变大,SMALLER为变小
	private final static int BIGGER = 1;
	private final static int SMALLER = 2;
	// 是否记住密码
	private boolean isKeepPassWord = false;
	private UserBean userBean;
	private Intent intent;

	// 操作本地数据
	private SharedPreferences sharedPrefs;
	// 弹出对话框
	private MyProgressDialog dialog;

	// 用户名
	private String userName;
	// 密码
	private String passWord;

	private Toast toast;

	private EditText login_edit_pwd;

	private EditText login_edit_account;

	private Handler mHandler = new MainHandler();

	private CheckBox auto_save_password;

	private ImageView login_logo;

	private TextView ts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// The userName read here is replaced in login() before it is ever used.
		sharedPrefs = getSharedPreferences("client_preferences", MODE_PRIVATE);
		userName = sharedPrefs.getString("sAccount", "");
		ts = (TextView) findViewById(R.id.ts);
		login_edit_account = (EditText) findViewById(R.id.login_edit_account);
		login_edit_pwd = (EditText) findViewById(R.id.login_edit_pwd);

		ts.setText("温馨提示：\n1、首次登录，密码为社保卡的后六位\n2、如果登录过甘孜人社微信公众号，密码为微信公众号的登录密码");

		intent = new Intent();
		login_logo = (ImageView) findViewById(R.id.login_logo);
		auto_save_password = (CheckBox) findViewById(R.id.auto_save_password);

		// 获取到布局中的RelativeLayout并注册监听
		mMyRelativeLayout = (MyRelativeLayout) findViewById(R.id.myRelay);
		mMyRelativeLayout
				.setOnResizeListener(new MyRelativeLayout.OnResizeListener() {
					@Override
					public void OnResize(int w, int h, int oldw, int oldh) {
						// 默认视为布局变小（软键盘弹出）
						int change = SMALLER;
						// Only growth of more than 100 px counts as BIGGER. For oldh 800, h 950
						// gives BIGGER, while h 850 fails 850 > 900 and is treated as SMALLER.
						if (h > oldh + 100) {
							// 高度明显增大，软键盘收起
							change = BIGGER;
						}
						Message msg = new Message();
						// MainHandler reads only arg1, so this what value is not checked.
						msg.what = 1;
						msg.arg1 = change;
						mHandler.sendMessage(msg);
					}
				});

		sharedPrefs = getSharedPreferences("client_preferences", MODE_PRIVATE);
		// Despite its name, this key gates restoring the password. onSuccess writes it from the
		// checkbox state.
		boolean savePasswdTag = sharedPrefs.getBoolean("isKeepUsername", false);
		if (savePasswdTag) {
			// 如果记住密码被选中，用户再次登录时直接显示密码
			login_edit_pwd.setText(sharedPrefs.getString("spassword", ""));
			auto_save_password.setChecked(true);
		} else {
			login_edit_pwd.setText("");
			auto_save_password.setChecked(false);
		}
		login_edit_account.setText(sharedPrefs.getString("sAccount", ""));

	}

	/**
	 * Dispatches by view id. Ids not listed here do nothing.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.wjmm:
			intent.setClass(this, JbSjhdzActivity.class);
			intent.putExtra("type", "重置");
			startActivity(intent);
			break;
		case R.id.login_btn_login:
			login();
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	private void login() {
		// 用户名
		login_edit_account.setText(login_edit_account.getText().toString()
				.toUpperCase());
		userName = login_edit_account.getText().toString();
		// 密码
		passWord = login_edit_pwd.getText().toString();
		// trim is used only for the emptiness test. The untrimmed values are what get sent.
		if ("".equals(userName.trim())) {
			getToast("请输入身份证号码");
		} else if ("".equals(passWord.trim())) {
			getToast("请输入密码");
		}
		// 请求网络判断用户名和密码是否有效
		// 执行登录操作
		else {
			try {
				// 弹出对话框
				dialog = new MyProgressDialog(LoginActivity.this, "正在登录...");
				dialog.show();
				dialog.setCanceledOnTouchOutside(false);
				CommonUtils.getInstance().Login(LoginActivity.this, userName,
						passWord, new AsyncGet());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	class AsyncGet extends AsyncHttpResponseHandler {

		@Override
		public void onFinish() {
			super.onFinish();
			// Runs after either success or failure, so the dialog closes in both cases.
			dialog.dismiss();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			getToast("连接异常，请重试");
			try {
				new String(responseBody, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			try {
				String ret = new String(responseBody, "UTF-8");
				JSONObject json = JSON.parseObject(ret);
				if (json == null) {
					return;
				}
				if (json.containsKey("result")) {
					// An empty "[]" result falls through to the server's result_msg. Otherwise
					// only the first element of the parsed array is used.
					if (!"[]".equals(json.getString("result"))) {
						userBean = JSON
								.parseArray(json.getString("result"),
										UserBean.class).get(0);
						if (userBean != null) {
							if (auto_save_password.isChecked()) {
								isKeepPassWord = true;
							} else {
								isKeepPassWord = false;
							}
							// Preferences are written only after a user was parsed, so a failed
							// login leaves the saved values untouched.
							SharedPreferences.Editor sharedata = sharedPrefs.edit();
							sharedata.putString("sAccount", userName);
							if (isKeepPassWord) {
								sharedata.putString("spassword", passWord);
							} else {
								// When the box is unchecked, any stored password is removed, not
								// just left unread.
								sharedata.remove("spassword");
							}
							sharedata.putBoolean("isKeepUsername",
									isKeepPassWord);
							sharedata.commit();

							// The TOKEN comes from the top level of the response, not from the
							// result array.
							userBean.setTOKEN(json.getString("TOKEN"));
							MyApplication.getInstance().setUserBean(userBean);
							// Static flag read elsewhere, set so that another screen knows the
							// user changed.
							ThreeFragment.update = true;
							// 给后台发送设备标识
							new XGPushUtil(LoginActivity.this).registerPush();
							finish();
						} else {
							getToast(json.getString("result_msg"));
						}
					} else {
						getToast(json.getString("result_msg"));
					}
				} else {
					getToast(json.getString("result_msg"));
				}
			} catch (Exception e) {
				getToast("登录失败");
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示提示信息
	 * 
	 */
	private void getToast(String s) {
		// A single Toast is reused, so a new message replaces the shown text instead of queueing
		// another toast.
		if (toast == null) {
			toast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
		} else {
			toast.setText(s);
		}
		toast.show();
	}

	@Override
	protected void onRestart() {
		// 当界面从后台返回到前台 判断界面上的内容是否更新
		if (null != login_edit_account
				&& MyApplication.getInstance().getUserBean() != null) {
			login_edit_account.setText(MyApplication.getInstance()
					.getUserBean().getAAC002());
		}
		super.onRestart();
	}

	// ///////////////////////////根据布局大小切换logo显示/////////////////////////////////////
	private class MainHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Only BIGGER shows the logo. Every other arg1 value hides it.
			if (msg.arg1 == BIGGER) { // 布局变大，显示logo
				login_logo.setVisibility(View.VISIBLE);
			} else { // 布局变小，隐藏logo
				login_logo.setVisibility(View.GONE);
			}
		}
	}
}
