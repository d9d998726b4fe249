/*
 * Shows the pension calculation for the choices made in DycsActivity. Query sends RS000272 with
 * the user's AAC001 and the YJTXNY, HXJFSF and HXJFFS extras, and shows a progress dialog while it
 * waits. On success, AsyncGet parses the result into DycsContentBean and Init copies fifteen of
 * its fields into text views, then reveals the content. Failures show a notice dialog instead. The
 * dialog closes in onFinish.
 */
package com.nordatix.android.gzrenshe.gxfw;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.DycsContentBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.nordatix.android.gzrenshe.util.Tool;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 养老待遇测算结果：按 DycsActivity 选择的退休年月、后续缴费身份和后续缴费方式测算
 */

public class DycsContentActivity extends Activity {
	private MyProgressDialog dialog;
	private LinearLayout content;
	/**
	 * Init fills these views in order, t1 with the retirement date through t15 with the last
	 * amount field.
	 */
	private TextView t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15;
	private DycsContentBean mDycsContentBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dycs_content);
		// The container is made visible only by Init, after a successful reply.
		content = findViewById(R.id.content);
		t1 = findViewById(R.id.t1);
		t2 = findViewById(R.id.t2);
		t3 = findViewById(R.id.t3);
		t4 = findViewById(R.id.t4);
		t5 = findViewById(R.id.t5);
		t6 = findViewById(R.id.t6);
		t7 = findViewById(R.id.t7);
		t8 = findViewById(R.id.t8);
		t9 = findViewById(R.id.t9);
		t10 = findViewById(R.id.t10);
		t11 = findViewById(R.id.t11);
		t12 = findViewById(R.id.t12);
		t13 = findViewById(R.id.t13);
		t14 = findViewById(R.id.t14);
		t15 = findViewById(R.id.t15);
		Query();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	private void Query() {
		dialog = new MyProgressDialog(this, getResources().getString(R.string.xlistview_header_hint_loading));
		dialog.show();
		// Touches outside the dialog do not close it; only onFinish does.
		dialog.setCanceledOnTouchOutside(false);
		try {
			// The keys and their values are passed in the same order, so AAC001 pairs with the
			// user's AAC001 and each extra name pairs with the extra read under it.
			CommonUtils.getInstance().Api_Write(this, "RS000272", "AAC001", "YJTXNY", "HXJFSF", "HXJFFS",
					MyApplication.getInstance().getUserBean().getAAC001(), getIntent().getStringExtra("YJTXNY"),
					getIntent().getStringExtra("HXJFSF"), getIntent().getStringExtra("HXJFFS"), new AsyncGet());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class AsyncGet extends AsyncHttpResponseHandler {

		@Override
		public void onFinish() {
			super.onFinish();
			// onFinish follows both success and failure, so the dialog closes either way.
			if (dialog != null)
				dialog.dismiss();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			Tool.getInstance().showNoticeDialog("获取测算结果失败", DycsContentActivity.this, true);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
				// The reply bytes are decoded as UTF-8 before JSON parsing.
				JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
				// A reply that parses to null leaves the page blank with no message.
				if (jsonObject == null)
					return;
				// result 是一个对象，字段见 DycsContentBean
				if ("0".equals(jsonObject.getString("result_state")) && jsonObject.containsKey("result")
						&& !"[]".equals(jsonObject.getString("result"))) {
					// The result is used only when result_state is "0", the result key is present
					// and its value is not "[]"; any other reply shows result_msg instead.
					mDycsContentBean = JSON.parseObject(jsonObject.getString("result"), DycsContentBean.class);
					Init();
				} else
					Tool.getInstance().showNoticeDialog(jsonObject.getString("result_msg"), DycsContentActivity.this, true);
			} catch (Exception e) {
				// A reply that fails to decode or parse gets the same message as a network
				// failure.
				Tool.getInstance().showNoticeDialog("获取测算结果失败", DycsContentActivity.this, true);
				e.printStackTrace();
			}
		}
	}

	private void Init() {
		t1.setText(mDycsContentBean.getTXRQ());
		t2.setText(mDycsContentBean.getCBNY());
		t3.setText(mDycsContentBean.getLJNX());
		t4.setText(mDycsContentBean.getJZQJFNX());
		t5.setText(mDycsContentBean.getJFZS());
		t6.setText(mDycsContentBean.getSPGZ());
		t7.setText(mDycsContentBean.getDWJFJE());
		t8.setText(mDycsContentBean.getGRJFJE());
		t9.setText(mDycsContentBean.getLJZHJE());
		t10.setText(mDycsContentBean.getJCYLJ());
		t11.setText(mDycsContentBean.getGRZHLJ());
		t12.setText(mDycsContentBean.getGDXYLJ());
		t13.setText(mDycsContentBean.getZFBL());
		t14.setText(mDycsContentBean.getZFYLJ());
		t15.setText(mDycsContentBean.getYFYLJ());
		// The values become visible only after all fifteen views are filled.
		content.setVisibility(View.VISIBLE);
	}
}
