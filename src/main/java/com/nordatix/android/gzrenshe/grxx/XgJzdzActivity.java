/*
 * Screen for editing the user's residential address (JZDZ). onCreate fills the edit box from the
 * shared UserBean. sub() rejects a blank entry; otherwise it shows a modal progress dialog and
 * writes the trimmed text as AAE006 for the user's AAC001 under code RS000140. AsyncGet handles
 * the reply. When result_msg contains 成功, it stores the new address in the same UserBean object,
 * sets GrxxXgActivity.update and closes the screen; other replies show a toast.
 */
package com.nordatix.android.gzrenshe.grxx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.UserBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 功能：修改居住地址页面
 */
public class XgJzdzActivity extends Activity {

	private EditText editText;

	private Toast toast;
	private UserBean userBean;
	private MyProgressDialog dialog;
	/**
	 * Trimmed address captured in sub() and kept in a field, so onSuccess can copy the exact value
	 * that was sent into the UserBean.
	 */
	private String editTextStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xg_jzdz);

		editText = (EditText) this.findViewById(R.id.editText);

		userBean = MyApplication.getInstance().getUserBean();
		editText.setText(userBean.getJZDZ());
	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back:
			this.finish();
			break;
		case R.id.sub:
			sub();
			break;
		}

	}

	private void sub() {

		editTextStr = editText.getText().toString().trim();
		if ("".equals(editTextStr.trim())) {
			getToast("请填写居住地址");
		} else {

			// The progress dialog is stored before the request, so AsyncGet.onFinish can dismiss
			// it when the call ends.
			dialog = new MyProgressDialog(this, this.getResources().getString(R.string.xlistview_header_hint_loading));
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);

			try {
				// Two field names come first, then their values in the same order: AAC001
				// identifies the person and AAE006 carries the new address.
				CommonUtils.getInstance().Api_Write(this, "RS000140", "AAC001", "AAE006", userBean.getAAC001(), editTextStr, new AsyncGet());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	class AsyncGet extends AsyncHttpResponseHandler {

		@Override
		public void onFinish() {
			super.onFinish();
			dialog.dismiss();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			getToast("修改居住地址失败");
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
				if (json.containsKey("result")) {
					if (json.getString("result_msg").contains("成功")) {
						// Updates the cached bean in place instead of reloading it. The static
						// flag tells GrxxXgActivity that its data changed.
						userBean.setJZDZ(editTextStr);
						GrxxXgActivity.update = true;
						XgJzdzActivity.this.finish();
					} else {
						getToast(json.getString("result_msg"));
					}
				} else {
					getToast(json.getString("result_msg"));
				}
			} catch (Exception e) {
				getToast("修改居住地址失败");
				e.printStackTrace();
			}

		}

	}

	/**
	 * Reuses a single Toast: it is created on first use and afterwards only its text is replaced.
	 */
	private void getToast(String str) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
		} else {
			toast.setText(str);
		}
		toast.show();
	}

}
