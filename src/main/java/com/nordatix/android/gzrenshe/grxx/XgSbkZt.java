/*
 * Screen that reports the social security card as temporarily lost, or releases that report.
 * onCreate takes the shared UserBean, or a new empty one when none is cached. init() then shows
 * the phone, card number and card state. The card state decides whether the button reads as a loss
 * report with a reason row (optid sbkGs) or as a release with the row hidden (optid sbkJg). xg()
 * sends optid with AAC002, AAC003 and the reason text. XgAsyncGet handles the reply: a result_msg
 * containing 成功 clears the cached UserBean, raises ThreeFragment.update and closes the screen.
 */
package com.nordatix.android.gzrenshe.grxx;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.UserBean;
import com.nordatix.android.gzrenshe.fragment.ThreeFragment;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.nordatix.android.gzrenshe.util.Tool;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 功能：修改社保卡状态
 */
public class XgSbkZt extends Activity {

	private TextView phoneText;
	private TextView cardNumberText;
	private TextView cardStatusText;
	private EditText reasonEdit;
	private LinearLayout gsyy;
	private Button sub;

	private Toast toast;
	private UserBean userBean;
	private MyProgressDialog dialog;
	private AlertDialog mAlertDialog;
	/**
	 * Operation code chosen once in init() from the card state. Every xg() call on this screen
	 * sends it unchanged.
	 */
	private String optid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xg_sbk_zt);

		userBean = MyApplication.getInstance().getUserBean();
		if (userBean == null) {
			// A new UserBean is used when none is cached, so init() and xg() can call its getters
			// without null checks.
			userBean = new UserBean();
		}

		init();
	}

	private void init() {

		phoneText = (TextView) this.findViewById(R.id.t1);
		cardNumberText = (TextView) this.findViewById(R.id.t2);
		cardStatusText = (TextView) this.findViewById(R.id.t3);
		reasonEdit = (EditText) this.findViewById(R.id.t4);
		sub = (Button) findViewById(R.id.sub);
		gsyy = (LinearLayout) findViewById(R.id.gsyy);

		phoneText.setText(userBean.getCAC028());
		// The card number passes through Tool.getTxt before display, while the phone and state are
		// shown as stored.
		cardNumberText.setText(Tool.getTxt(userBean.getSBKH()));
		cardStatusText.setText(userBean.getSBKZT());

		// Only the exact text 正常 selects the loss report. Any other state, including null, selects
		// the release. For example, state 正常 gives button text 临时挂失 and optid sbkGs, and anything
		// else gives 解除挂失 and sbkJg.
		if ("正常".equals(userBean.getSBKZT())) {
			sub.setText("临时挂失");
			gsyy.setVisibility(View.VISIBLE);
			optid = "sbkGs";
		} else {
			sub.setText("解除挂失");
			// The reason row is hidden when releasing, but the reason text is still sent in the request.
			gsyy.setVisibility(View.GONE);
			optid = "sbkJg";
		}

	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.sub:
			xg();
			break;
		default:
			break;
		}

	}

	private void xg() {

		try {
			// The dialog is stored before the request is made, so XgAsyncGet.onFinish dismisses it
			// once the call ends.
			dialog = new MyProgressDialog(this, "正在执行...");
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);

			CommonUtils.getInstance().sbkZt(this, optid, userBean.getAAC002(), userBean.getAAC003(), reasonEdit.getText().toString(), new XgAsyncGet());
		} catch (Exception e) {
			e.printStackTrace();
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
				// A reply without result_msg, or one that throws during parsing, shows the generic
				// failure toast and leaves the screen open.
				if (json.containsKey("result_msg")) {
					if (json.getString("result_msg").contains("成功")) {
						getToast("操作成功");
						// Clearing the cached user and raising ThreeFragment's static flag means
						// the old card state is no longer held application-wide after a change.
						MyApplication.getInstance().setUserBean(null);
						ThreeFragment.update = true;
						XgSbkZt.this.finish();
					} else {
						getToast(json.getString("result_msg"));
					}
				} else {
					getToast("操作失败");
				}
			} catch (Exception e) {
				getToast("操作失败");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keeps one Toast per activity: it is made on first use, and later calls only replace its
	 * text.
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
	 * The title is a TextView so its size, padding and colour can be styled. The positive button's
	 * colour is set after show(), because getButton has no button before the dialog is shown.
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
