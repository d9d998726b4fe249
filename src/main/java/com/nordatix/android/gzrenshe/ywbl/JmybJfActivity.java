/*
 * Shows the logged-in user's profile and photo, then builds a payment selection from three service
 * calls. jtxxQuery (RS000650, keyed on the user's ID number) fetches the household, and its
 * success path calls jtxxInit. jtxxInit calls jtcyQuery (RS000660, keyed on AAB401), which renders
 * one checkbox row per member. DcQuery (RS000670) runs at the same time and fills the spinner with
 * payment levels. On submit, the ticked members, the selected level's amount and code, and the
 * first level's JFND go to JmybJfContentActivity. Errors from the member and level calls open a
 * notice dialog whose OK button usually closes the screen.
 */
package com.nordatix.android.gzrenshe.ywbl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.JfdcBean;
import com.nordatix.android.gzrenshe.bean.JiatcyBean;
import com.nordatix.android.gzrenshe.bean.JiatxxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 居民医保个人缴费
 */

public class JmybJfActivity extends Activity {
	private LinearLayout content;
	private Spinner mSpinner;
	private ArrayAdapter<String> adapter;
	private Intent intent;
	private TextView t1,t2,t3,t4,xm,dz;
	private TextView tz,tzdh,cyt1,cyt2,cyt3;
	private CheckBox checkBox;
	private LinearLayout more_btn;
	private MyProgressDialog dialog,jtcyDialog,dcDialog;
	/**
	 * First household record from the RS000650 reply; null until that reply succeeds, and the
	 * query button checks it before opening the details dialog.
	 */
	private JiatxxBean mJiatxxBeen;
	/**
	 * mJiatcyBeen is the full member list in row order; XzmJiatcyBeen holds only the ticked
	 * members, starts empty and is kept in step by each row's checkbox listener.
	 */
	private ArrayList<JiatcyBean> mJiatcyBeen,XzmJiatcyBeen=new ArrayList<JiatcyBean>();
	/**
	 * Payment levels; index i matches spinner position i because jfdcInit builds the spinner
	 * labels from this list in the same order.
	 */
	private ArrayList<JfdcBean> mJfdcBeen;
	private ArrayList<String> strArrcplx=new ArrayList<String>();
	/**
	 * Amount (DCJE) and code (DCBH) of the level last reported by the spinner listener.
	 */
	private String jeStr,DCBH;
	/**
	 * Shared by both showNoticeDialog overloads; each call replaces the reference with the newest
	 * dialog.
	 */
	private AlertDialog mAlertDialog;
	private View view;
	private Toast toast;
	private ImageView tx;
	private SpannableString spannableString;
	private RelativeLayout empty;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jmyb_jf);


		content = (LinearLayout)findViewById(R.id.content);
		empty=(RelativeLayout)findViewById(R.id.empty);
		mSpinner = (Spinner)findViewById(R.id.spin);
		intent=new Intent();
		t1=(TextView)findViewById(R.id.t1);
		t2=(TextView)findViewById(R.id.t2);
		t3=(TextView)findViewById(R.id.t3);
		t4=(TextView)findViewById(R.id.t4);
		xm=(TextView)findViewById(R.id.xm);

		dz=(TextView)findViewById(R.id.dz);
		tx=(ImageView)findViewById(R.id.txImg);
		t1.setText("姓名："+MyApplication.getInstance().getUserBean().getAAC003());

		t2.setText("性别："+MyApplication.getInstance().getUserBean().getAAC004());

		t3.setText("身份证号："+MyApplication.getInstance().getUserBean().getAAC002());

		t4.setText("出生日期："+MyApplication.getInstance().getUserBean().getAAC006());


		RequestOptions options = new RequestOptions()


				.centerCrop()
				.placeholder(R.drawable.tx)
				.error(R.drawable.tx)
				.priority(Priority.HIGH);

		Glide.with(this).load(MyApplication.getInstance().getUserBean().getPHOTO()).apply(options).into(tx);

		// The household and level queries start together, each with its own progress dialog; the
		// member query only starts once the household reply arrives.
		jtxxQuery();
		DcQuery();
		// position indexes straight into mJfdcBeen, so the first level's values are stored when
		// the spinner reports its initial selection after the adapter is set.
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				jeStr=mJfdcBeen.get(position).getDCJE();
				DCBH=mJfdcBeen.get(position).getDCBH();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Dispatches by view id: back closes the screen, query shows the household details, submit
	 * starts the payment screen.
	 */
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.back:
				JmybJfActivity.this.finish();
				break;
			case R.id.query:
				// The household details need a household from jtxxQuery.
				if(mJiatxxBeen!=null){
					showNoticeDialog();
				}else{
					getToast("没有查询到家庭信息");
				}
				break;
			case R.id.submit:
				// Only the level list is checked here; JFND is always read from element 0 of that
				// list, whichever level is selected.
				if(mJfdcBeen!=null){
					intent.setClass(JmybJfActivity.this,JmybJfContentActivity.class);
					// Only the ticked members (XzmJiatcyBeen) go on to be paid for.
					intent.putExtra("JiatcyBean",XzmJiatcyBeen);
					intent.putExtra("je",jeStr);
					intent.putExtra("JFDC",DCBH);
					intent.putExtra("JFND",mJfdcBeen.get(0).getJFND());
					startActivity(intent);
				}else{
					getToast("获取缴费档次失败");
				}

				break;

		}
	}



	/**
	 * 家庭信息查询
	 */
	private void jtxxQuery() {
		// Clears any member rows left from an earlier query before a new household lookup.
		content.removeAllViews();

		// 初始化对象


			dialog = new MyProgressDialog(JmybJfActivity.this,
					getResources().getString(
							R.string.xlistview_header_hint_loading));

			// Dismissed in jtxxAsyncGet.onFinish, which runs after either success or failure.
			dialog.show();

			dialog.setCanceledOnTouchOutside(false);

			try {
				CommonUtils.getInstance().jtcy(JmybJfActivity.this, "RS000650","AAC002",MyApplication.getInstance().getUserBean().getAAC002(), new jtxxAsyncGet());
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	/**
	 * Handles the RS000650 reply; failures only show a toast and the empty placeholder, so the
	 * screen stays open.
	 */
	class jtxxAsyncGet extends AsyncHttpResponseHandler{


		@Override
		public void onFinish() {
			super.onFinish();
			dialog.dismiss();

		}

		@Override
		public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
			getToast("获取家庭信息失败");
			empty.setVisibility(View.VISIBLE);
			try {
				String body=new String(bytes,"UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onSuccess(int i, Header[] headers, byte[] bytes) {

			try {
				// The body is a JSON object whose "result" string holds an array; a literal "[]"
				// means no household, and a missing "result" key shows the server's result_msg
				// instead.
				String body = new String(bytes, "UTF-8");
				JSONObject result = JSON.parseObject(body);
				if(result!= null) {
					if (result.containsKey("result")) {
						if (!"[]".equals(result.getString("result"))) {


							// Only the first household in the array is used.
							mJiatxxBeen =  JSON
									.parseArray(result.getString("result"),
											JiatxxBean.class).get(0);


							if(mJiatxxBeen != null ) {

								jtxxInit();

							}else{
								getToast("没有查询到家庭信息");
								empty.setVisibility(View.VISIBLE);

							}
						}else{
							getToast("没有查询到家庭信息");
							empty.setVisibility(View.VISIBLE);

						}

					} else {
						getToast(result.getString("result_msg"));
						empty.setVisibility(View.VISIBLE);
					}
				}else return;
			} catch (Exception e) {
				getToast("获取家庭信息失败");
				empty.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}

	}
	}
	/**
	 * 家庭信息绑定
	 */
	private void jtxxInit(){
		xm.setText(mJiatxxBeen.getAAB400());
		dz.setText(mJiatxxBeen.getAAE006());



		// AAB401 from the household record is the key for the member query, which is why the
		// member query must wait for this reply.
		jtcyQuery(mJiatxxBeen.getAAB401()) ;
	}


	/**
	 * 家庭成员查询
	 */
	private void jtcyQuery(String AAB401) {
		// Removes old rows so a repeated member query does not stack duplicates.
		content.removeAllViews();

		// 初始化对象


			jtcyDialog = new MyProgressDialog(JmybJfActivity.this,
					getResources().getString(
							R.string.xlistview_header_hint_loading));

			jtcyDialog.show();

			jtcyDialog.setCanceledOnTouchOutside(false);

			try {
				CommonUtils.getInstance().jtcy(JmybJfActivity.this, "RS000660","AAB401",AAB401, new jtcyAsyncGet());
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	/**
	 * Handles the RS000660 reply; unlike the household handler, errors go through
	 * showNoticeDialog, whose OK button closes the activity.
	 */
	class jtcyAsyncGet extends AsyncHttpResponseHandler{


		@Override
		public void onFinish() {
			super.onFinish();
			jtcyDialog.dismiss();

		}

		@Override
		public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
			showNoticeDialog("获取家庭信息失败");
			empty.setVisibility(View.VISIBLE);
			try {
				String body=new String(bytes,"UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onSuccess(int i, Header[] headers, byte[] bytes) {

			try {
				String body = new String(bytes, "UTF-8");
				JSONObject result = JSON.parseObject(body);
				if(result!= null) {
					if (result.containsKey("result")) {
						// For example, a "result" of "[]" skips parsing and shows result_msg in
						// the closing dialog.
						if (!"[]".equals(result.getString("result"))) {


							mJiatcyBeen =  (ArrayList<JiatcyBean>) (JSON
									.parseArray(result.getString("result"),
											JiatcyBean.class));


							if(mJiatcyBeen != null ) {

								jtcyInit();

							}else{
								showNoticeDialog(result.getString("result_msg"));
								empty.setVisibility(View.VISIBLE);

							}
						}else{
							showNoticeDialog(result.getString("result_msg"));
							empty.setVisibility(View.VISIBLE);

						}

					} else {
						showNoticeDialog(result.getString("result_msg"));
						empty.setVisibility(View.VISIBLE);
					}
				}else return;
			} catch (Exception e) {
				showNoticeDialog("获取家庭信息失败");
				empty.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}

	}
	}
	/**
	 *家庭成员绑定
	 */
	private void jtcyInit(){
		// The section title and submit button appear only once member rows exist.
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		findViewById(R.id.submit).setVisibility(View.VISIBLE);
		content.removeAllViews();
		// One inflated row per member; cyt1..cyt3 and checkBox are overwritten each pass and end
		// up pointing at the last row.
		for(int i=0;i<mJiatcyBeen.size();i++) {
			view = null;
			view = LayoutInflater.from(this).inflate(R.layout.jmyb_jf_item, null);
			cyt1 = (TextView) view.findViewById(R.id.t1);
			cyt2 = (TextView) view.findViewById(R.id.t2);
			cyt3 = (TextView) view.findViewById(R.id.t3);
			checkBox=(CheckBox) view.findViewById(R.id.checkBox);

				// The second argument is the label length, so only the label is coloured: "姓名:" is
				// 3 chars and "个人属性:" is 5 chars.
				getText("姓名:  "+mJiatcyBeen.get(i).getAAC003(),3,cyt1);
				getText("个人属性:  "+mJiatcyBeen.get(i).getGRSX(),5,cyt2);
				cyt3.setText(mJiatcyBeen.get(i).getAAC002());

			// 复选框的id即成员在列表中的下标
			checkBox.setId(i);
			// Rows are appended in list order, matching the checkbox ids set above.
			content.addView(view);
			// Ticking adds the member instance taken from mJiatcyBeen. Unticking uses
			// remove(Object), which drops the first equal element, here the same instance added
			// earlier.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked == true) {
						XzmJiatcyBeen.add(mJiatcyBeen.get(buttonView.getId()));

					} else {
						XzmJiatcyBeen.remove(mJiatcyBeen.get(buttonView.getId()));

					}

				}
			});

		}



	}
	/**
	 * 缴费档次查询
	 */
	private void DcQuery() {
		// 初始化对象


		dcDialog = new MyProgressDialog(JmybJfActivity.this,
				getResources().getString(
						R.string.xlistview_header_hint_loading));

		// May be shown while the household dialog is still up, since both queries start in
		// onCreate.
		dcDialog.show();

		dcDialog.setCanceledOnTouchOutside(false);

		try {
			// Uses Api_Write rather than jtcy, and passes no user key.
			CommonUtils.getInstance().Api_Write(JmybJfActivity.this, "RS000670","", new DcAsyncGet());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Handles the RS000670 reply; any failure opens the closing notice dialog.
	 */
	class DcAsyncGet extends AsyncHttpResponseHandler{


		@Override
		public void onFinish() {
			super.onFinish();
			dcDialog.dismiss();

		}

		@Override
		public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
			showNoticeDialog("获取缴费档次失败");
			try {
				String body=new String(bytes,"UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onSuccess(int i, Header[] headers, byte[] bytes) {

			try {
				String body = new String(bytes, "UTF-8");
				JSONObject result = JSON.parseObject(body);
				if(result!= null) {
					if (result.containsKey("result")) {


							 // Here "result" is a nested object whose "row" field holds the level
							 // array, unlike the two household replies, where "result" is the
							 // array itself.
							 JSONObject JfdcBeans =  JSON.parseObject(result.getString("result"));
							 if(JfdcBeans!=null){
								 // An empty "row" array shows result_msg instead of filling the
								 // spinner.
								 if(!"[]".equals(JfdcBeans.getString("row"))) {

									 mJfdcBeen = (ArrayList<JfdcBean>) (JSON
											 .parseArray(JfdcBeans.getString("row"),
													 JfdcBean.class));


									 if (mJfdcBeen != null) {

										 jfdcInit();

									 } else {
										 showNoticeDialog(result.getString("result_msg"));


									 }
								 }else{
									 showNoticeDialog(result.getString("result_msg"));

								 }

							 }else{
								 showNoticeDialog(result.getString("result_msg"));

							 }

					} else {
						showNoticeDialog(result.getString("result_msg"));
					}
				}else return;
			} catch (Exception e) {
				showNoticeDialog("获取缴费档次失败");
				e.printStackTrace();
			}

	}
	}
	/**
	 *缴费档次绑定
	 */
	private void jfdcInit(){
		// Cleared first so a repeated fill does not duplicate the labels.
		strArrcplx.clear();
		for (JfdcBean item:mJfdcBeen){

			strArrcplx.add(item.getDCMC());

		}
		// Labels are the DCMC names; spinner_item styles the closed spinner and the platform
		// layout styles the dropdown list.
		adapter = new  ArrayAdapter<String>(this,
				R.layout.spinner_item, strArrcplx);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mSpinner.setAdapter(adapter);
	}
	public void MoreClick(View view) {

	}

	/**
	 * 弹出提示
	 */
	private void getToast(String mgs) {
		// One Toast is reused: a new message replaces the text of the current toast rather than
		// queueing another.
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), mgs,
					Toast.LENGTH_SHORT);

		} else {

			toast.setText(mgs);
		}
		toast.show();
	}
	/**
	 * Fills the six household fields into a custom dialog; the t7 view acts as its close button.
	 */
	private void showNoticeDialog() {
		// 构建对话框
		View view = LayoutInflater.from(this).inflate(R.layout.jiatxx_dialog, null);
		TextView t1 = (TextView) view.findViewById(R.id.t1);
		TextView t2 = (TextView) view.findViewById(R.id.t2);
		TextView t3 = (TextView) view.findViewById(R.id.t3);
		TextView t4 = (TextView) view.findViewById(R.id.t4);
		TextView t5 = (TextView) view.findViewById(R.id.t5);
		TextView t6 = (TextView) view.findViewById(R.id.t6);
		TextView mquxiao = (TextView) view.findViewById(R.id.t7);
		// Requires mJiatxxBeen from a successful family-info reply; onClick checks it.
		t1.setText(mJiatxxBeen.getAAB401());
		t2.setText(mJiatxxBeen.getAAB400());
		t3.setText(mJiatxxBeen.getBCC347());
		t4.setText(mJiatxxBeen.getAAE006());
		t5.setText(mJiatxxBeen.getCAC028());
		t6.setText(mJiatxxBeen.getJTSX());


		// Can be dismissed by back or an outside touch, unlike the message dialog below.
		mAlertDialog = new AlertDialog.Builder(this).setView(view).create();
		mAlertDialog.setCanceledOnTouchOutside(true);
		mAlertDialog.setCancelable(true);
		mAlertDialog.show();
		mquxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
	}

	/**
	 * Colours chars 0..idx dark grey; idx must not exceed mText's length, or setSpan throws
	 * IndexOutOfBoundsException.
	 */
	private void getText(String mText, int idx, TextView mView) {
		spannableString = new SpannableString(mText);
		spannableString.setSpan(new ForegroundColorSpan(Color
						.parseColor("#363636")), 0, idx,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mView.setText(spannableString);

	}

	/**
	 * 弹出提示
	 */

	private void showNoticeDialog(final String txt) {
		// 构建对话框
		TextView t = new TextView(this);
		// Custom green title replacing the default dialog title.
		t.setText("提示");
		t.setTextSize(18);
		t.setPadding(50, 20, 10, 0);
		t.setTextColor(Color.parseColor("#03aa00"));
		// OK dismisses and then finishes the activity unless txt contains "必须大于等于". For example,
		// "获取缴费档次失败" closes the screen, while a message with that phrase leaves the user on it.
		mAlertDialog = new AlertDialog.Builder(this)
				.setCustomTitle(t)
				.setMessage(txt)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if(!txt.contains("必须大于等于")){
									JmybJfActivity.this.finish();
								}

							}

						}).create();

		// 点击对话框以外的区域是否让对话框消失
		mAlertDialog.setCanceledOnTouchOutside(false);
		// 设置对话框是可取消的
		mAlertDialog.setCancelable(false);
		// The dialog cannot be cancelled, so OK is the only way out; show() must run before
		// getButton below, since the button does not exist until the dialog is shown.
		mAlertDialog.show();
		// 重置Button按钮的颜色
		mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
				0xff009688);
	}
}
