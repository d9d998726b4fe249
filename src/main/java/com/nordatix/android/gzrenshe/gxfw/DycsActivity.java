/*
 * Loads the current user's retirement-benefit estimate options from the server and lets them pick
 * three values that are passed on to DycsContentActivity. Query shows a progress dialog and sends
 * request "RS000271" keyed by the user's AAC001. AsyncGet parses the reply into mDycsBean and the
 * mROWBeen rows, then Init builds the three spinner adapters and their default selections. The
 * spinner listeners keep YJTXNY, HXJFSF and HXJFFS up to date, and onClick sends them as extras
 * only when the rules checkbox is ticked. Errors go through showNoticeDialog, whose OK button
 * closes the activity unless the message contains "必须大于等于".
 */
package com.nordatix.android.gzrenshe.gxfw;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.DycsBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 养老待遇测算
 */

public class DycsActivity extends Activity {
	private MyProgressDialog dialog;
	private Intent intent;
	private AlertDialog mAlertDialog;
	private CheckBox checkBox;
	private TextView t1;
	private Spinner mSpinner, mSpinner2, mSpinner3;
	private Toast toast;
	private DycsBean mDycsBean;
	private ArrayAdapter<String> adapter;
	/**
	 * Display names for the first spinner, in the same order as mROWBeen, so a spinner position
	 * indexes both lists.
	 */
	private ArrayList<String> strArrtxny = new ArrayList<>();
	private ArrayList<String> strArrjsfs = new ArrayList<>();
	private ArrayList<String> strArrjssf = new ArrayList<>();
	/**
	 * Current selections sent to DycsContentActivity as strings; they stay null until Init or a
	 * spinner listener sets them.
	 */
	private String YJTXNY, HXJFSF, HXJFFS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dycs);
		mSpinner = findViewById(R.id.spin1);
		mSpinner2 = findViewById(R.id.spin2);
		mSpinner3 = findViewById(R.id.spin3);
		checkBox = findViewById(R.id.checkBox);
		// Runs after the spinners are bound, because Init, reached from the response callback,
		// sets their adapters.
		Query();
		t1 = findViewById(R.id.t1);
		t1.setText("本功能只适用于参加企业职工养老保险的在职参保人员对企业养老退休待遇进行测算操作。计算规则如下：\n"
				+ "1、测算如果发现数据不正确，需要去社保局核对参保缴费信息；\n"
				+ "2、测算操作请选择退休日期，后续缴费身份以及后续缴费方式；\n"
				+ "3、测算方法是根据个人的现在参保缴费情况，结合预测未来缴费信息相结合，并按现在的退休待遇政策计算；\n"
				+ "4、未公布的社平工资按最近几年的增幅预测。\n" + "5、基于上述原因，仅供参考。");
		intent = new Intent();
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				// The first spinner's adapter is built from mROWBeen in Init, so position indexes
				// the same row; position 3 reads the fourth row's YJTXNY.
				YJTXNY = mROWBeen.get(position).getYJTXNY();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		mSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				// Stores a 1-based code: position 0 ("职工") becomes "1" and position 1 ("个体")
				// becomes "2", matching the DQJFSF - 1 selection in Init.
				HXJFSF = (position + 1) + "";
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		mSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				// Stores the 0-based position as the code, so "按当前缴费指数进行缴费" at position 2 becomes
				// "2".
				HXJFFS = position + "";
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.query:
			// The checkbox confirms the rules in t1 were read; if it is unticked, only a toast is
			// shown and nothing is launched.
			if (checkBox.isChecked()) {
				// The same Intent is reused on every click, so each putExtra overwrites the values
				// from the previous launch.
				intent.setClass(this,DycsContentActivity.class);
				intent.putExtra("YJTXNY",YJTXNY);
				intent.putExtra("HXJFSF",HXJFSF);
				intent.putExtra("HXJFFS",HXJFFS);
				startActivity(intent);
			} else
				getToast("请阅读规则并勾选");
			break;
		default:
			break;
		}

	}

	private void Query() {
		dialog = new MyProgressDialog(this, getResources().getString(R.string.xlistview_header_hint_loading));
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		try {
			// AsyncGet drives the rest of the setup; an exception here is only printed, so no
			// notice dialog appears on this path.
			CommonUtils.getInstance().Api_Write(this, "RS000271", MyApplication.getInstance().getUserBean().getAAC001(),
					new AsyncGet());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class AsyncGet extends AsyncHttpResponseHandler {

		@Override
		public void onFinish() {
			// onFinish runs after either success or failure, so the progress dialog is always
			// dismissed here rather than in each branch.
			super.onFinish();
			if (dialog != null)
				dialog.dismiss();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// This message lacks "必须大于等于", so pressing OK closes the activity.
			showNoticeDialog("获取退休年月失败");
			try {
				new String(responseBody, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
				// 服务器返回的字符串信息
				JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
				if (jsonObject == null)
					return;
				// A result_state of "0" marks success; any other value, or a missing key, shows
				// result_msg instead.
				if (jsonObject.containsKey("result_state") && "0".equals(jsonObject.getString("result_state"))) {
					// An empty result array "[]" means there are no rows, so the server message is
					// shown and Init is skipped.
					if (jsonObject == null || "[]".equals(jsonObject.getString("result"))) {
						showNoticeDialog(jsonObject.getString("result_msg"));
						return;
					}
					// The same result string is parsed twice: once into DycsBean for ZCTXNY and
					// DQJFSF, and again to pull out its ROW array as the spinner rows.
					mDycsBean = JSON.parseObject(jsonObject.getString("result"), new TypeReference<DycsBean>() {
					});
					mROWBeen = JSON.parseObject(JSON.parseObject(jsonObject.getString("result")).getString("ROW"),
							new TypeReference<ArrayList<DycsBean.ROWBean>>() {
							});
					if (mDycsBean != null) {
						Init();
					} else
						showNoticeDialog(jsonObject.getString("result_msg"));
				} else
					showNoticeDialog(jsonObject.getString("result_msg"));
			} catch (Exception e) {
				showNoticeDialog("获取退休年月失败");
				e.printStackTrace();
			}
		}
	}

	private ArrayList<DycsBean.ROWBean> mROWBeen;

	private void Init() {
		// Clearing first lets Init run again without duplicating entries.
		strArrtxny.clear();
		int select = 0;
		for (int i = 0; i < mROWBeen.size(); i++) {
			strArrtxny.add(mROWBeen.get(i).getTXNYMC());
			// Preselects the row whose YJTXNY equals ZCTXNY. If none match, select stays 0; if
			// several match, the last one wins.
			if (mDycsBean.getZCTXNY().equals(mROWBeen.get(i).getYJTXNY()))
				select = i;
		}
		adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, strArrtxny);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(adapter);
		mSpinner.setSelection(select);
		strArrjsfs.clear();
		strArrjsfs.add("职工");
		strArrjsfs.add("个体");
		adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, strArrjsfs);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner2.setAdapter(adapter);
		// DQJFSF is 1-based, so "1" selects index 0 ("职工"). HXJFSF is also set directly so it
		// holds a value before the listener reports a selection.
		mSpinner2.setSelection(Integer.valueOf(mDycsBean.getDQJFSF()) - 1);
		HXJFSF = Integer.valueOf(mDycsBean.getDQJFSF()) + "";

		strArrjssf.clear();
		strArrjssf.add("后续不缴费");
		strArrjssf.add("按当前缴费基数缴费");
		strArrjssf.add("按当前缴费指数进行缴费");
		strArrjssf.add("按社平工资60%进行缴费");
		strArrjssf.add("按社平工资80%进行缴费");
		strArrjssf.add("按社平工资100%进行缴费");
		strArrjssf.add("按社平工资300%进行缴费");
		adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, strArrjssf);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner3.setAdapter(adapter);
		// Defaults to index 2, "按当前缴费指数进行缴费", and sets HXJFFS to the matching code "2".
		mSpinner3.setSelection(2);
		HXJFFS = "2";
	}

	private void getToast(String s) {
		// A single Toast is reused, so a new message replaces the text of one still showing
		// instead of queuing another.
		if (null == toast) {
			toast = Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT);
		} else {
			toast.setText(s);
		}
		toast.show();
	}

	private void showNoticeDialog(final String text) {
		TextView custom_Title = new TextView(this);
		custom_Title.setText("提示");
		custom_Title.setTextSize(18f);
		custom_Title.setPadding(50, 20, 10, 0);
		custom_Title.setTextColor(Color.parseColor("#03aa00"));
		mAlertDialog = new AlertDialog.Builder(this).setCustomTitle(custom_Title).setMessage(text)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Only messages containing "必须大于等于" keep the activity open after OK; every
						// other message finishes it.
						if (!text.contains("必须大于等于"))
							finish();
					}
				}).create();
		// With both cancel options off, the OK button is the only way to close the dialog.
		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.setCancelable(false);
		mAlertDialog.show();
		mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xff009688);
	}
}
