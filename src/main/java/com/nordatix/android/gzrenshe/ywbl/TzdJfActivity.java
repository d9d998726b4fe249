/*
 * Shows the signed-in user's profile header and a list of collection notices from the server, one
 * row per notice, and opens a detail screen for the tapped row. onCreate fills the header from the
 * application's UserBean and calls query. query shows a blocking progress dialog and sends the
 * request with an AsyncGet callback. AsyncGet parses the JSON "result" array into mTzdJfBeen and
 * calls init to build the rows, or reveals the empty view, and its onFinish closes the dialog. The
 * static update flag lets the detail screen ask for a reload, which onResume performs once and
 * then clears.
 */
package com.nordatix.android.gzrenshe.ywbl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.TzdJfBean;
import com.nordatix.android.gzrenshe.bean.UserBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/*
 * 通知单缴费 列表
 * */
public class TzdJfActivity extends Activity {

    private View view;
    private LinearLayout content;
    private TextView editText2, t1, t2, t3, t4, t11, t12, tz;
    private SpannableString spannableString;
    private LinearLayout more_btn;
    private RelativeLayout empty;
    private MyProgressDialog dialog;
    private ArrayList<TzdJfBean> mTzdJfBeen;
    private Intent intent;
    private UserBean userBean;
    private ImageView tx;
    private Toast toast;

    /**
     * TzdJfContentActivity sets this to true after starting a payment or after a successful
     * cancel. Because it is static it is shared across both activities, and onResume reloads once
     * and resets it to false.
     */
    public static boolean update = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzdz);
        content = (LinearLayout) findViewById(R.id.content);
        editText2 = (TextView) findViewById(R.id.editText2);
        empty = (RelativeLayout) findViewById(R.id.empty);
        editText2.setText("按征集通知单缴费");
        userBean = MyApplication.getInstance().getUserBean();
        // The fallback object lets the getter calls below run even when the application holds no
        // user.
        if (userBean == null) {
            userBean = new UserBean();
        }
        intent = new Intent();

        t1 = (TextView) findViewById(R.id.t1);
        t2 = (TextView) findViewById(R.id.t2);
        t3 = (TextView) findViewById(R.id.t3);
        t4 = (TextView) findViewById(R.id.t4);
        tx = (ImageView) findViewById(R.id.txImg);
        t1.setText("姓名：" + userBean.getAAC003());
        t2.setText("性别：" + userBean.getAAC004());
        t3.setText("身份证号：" + userBean.getAAC002());
        t4.setText("出生日期：" + userBean.getAAC006());
        // Placeholder and error use the same default drawable, so that avatar shows while the
        // photo loads and stays if loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop().placeholder(R.drawable.tx)
                .error(R.drawable.tx)
                .priority(Priority.HIGH);
        Glide.with(this).load(userBean.getPHOTO()).apply(requestOptions)
                .into(tx);
        query();
    }

    /**
     * Only the back view is handled here; any other id falls through without effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    private void query() {
        // Clearing first means a reload from onResume replaces the old rows instead of appending
        // to them.
        content.removeAllViews();
        // The dialog is stored in a field so that AsyncGet.onFinish can dismiss it; outside
        // touches cannot close it.
        dialog = new MyProgressDialog(this, getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        try {
            // 通知单缴费   AAC001  用户id
            CommonUtils.getInstance().Api_Reader(this, "RS000470", userBean.getAAC001(), new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        content.removeAllViews();
        // Builds one inflated row per parsed notice; t11, t12 and more_btn are reassigned for each
        // row, so afterwards they only point at the last row.
        for (int i = 0; i < mTzdJfBeen.size(); i++) {
            view = null;
            view = LayoutInflater.from(this).inflate(R.layout.tzd_jf_item, null);
            t11 = (TextView) view.findViewById(R.id.t11);
            t12 = (TextView) view.findViewById(R.id.t12);
            more_btn = (LinearLayout) view.findViewById(R.id.more_btn);

            // The count 4 equals the length of the label 通知单号, so only the label is tinted and the
            // value after the separators is not; 金额 below uses 2 for the same reason.
            getText("通知单号\r\r\r" + mTzdJfBeen.get(i).getAAZ288(), 4, t11);
            getText("金额\r\r\r" + mTzdJfBeen.get(i).getAAE019(), 2, t12);

            // The row index is stored as the button's id, and MoreClick reads it back through
            // view.getId() to pick the matching bean.
            more_btn.setId(i);
            content.addView(view);

        }
    }

    /**
     * Tints characters 0 to count-1 of str dark gray. For "金额\r\r\r50" with count 2, only "金额" is
     * tinted. A count larger than str's length makes setSpan throw.
     */
    private void getText(String str, int count, TextView textview) {
        spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }

    /**
     * Reuses the single Intent field, so every key is written again on each click and the values
     * from the tapped row replace those from any earlier tap; "hj" passes the amount the detail
     * screen shows as its total.
     */
    public void MoreClick(View view) {
        intent.setClass(this, TzdJfContentActivity.class);
        // 通知单号
        intent.putExtra("AAZ288", mTzdJfBeen.get(view.getId()).getAAZ288());
        intent.putExtra("BAE001YHJK", mTzdJfBeen.get(view.getId()).getBAE001YHJK());
        // 所参险种
        intent.putExtra("XZLB", mTzdJfBeen.get(view.getId()).getXZLB());
        // user_id
        intent.putExtra("AAC001", userBean.getAAC001());
        // 身份证号
        intent.putExtra("AAC002", mTzdJfBeen.get(view.getId()).getAAC002());
        intent.putExtra("hj", mTzdJfBeen.get(view.getId()).getAAE019());
        startActivity(this.intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (update) {
            query();
            update = false;
        }
    }


    /**
     * Keeps one Toast instance, so a new message replaces the text already on screen instead of
     * queuing behind it.
     */
    private void getToast(String string) {
        if (this.toast == null) {
            this.toast = Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT);

        } else {
            this.toast.setText(string);
        }

        this.toast.show();
    }

    class AsyncGet extends AsyncHttpResponseHandler {

        /**
         * Runs after both onSuccess and onFailure, so the loading dialog closes on either outcome.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            dialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取通知单缴费失败");
            // Both the toast and the empty view are shown on a network or HTTP failure.
            empty.setVisibility(View.VISIBLE);
            try {
                String s = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String str = new String(responseBody, "UTF-8");
                JSONObject jsonobject = JSON.parseObject(str);
                if (null == jsonobject) {
                    return;
                }
                if (jsonobject.containsKey("result")) {
                    // Adding "" turns a null result into "null", so only a literal empty array
                    // "[]" takes the empty-view branch.
                    if (!"[]".equals(jsonobject.getString("result") + "")) {
                        mTzdJfBeen = (ArrayList<TzdJfBean>) JSON.parseArray(jsonobject.getString("result"), TzdJfBean.class);
                        if (mTzdJfBeen != null) {
                            init();
                        } else {
                            empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                    }

                } else {
                    // 不包含 result 的时候 弹消息
                    getToast(jsonobject.getString("result_msg"));
                    empty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Covers parse errors, including a "result" value that is not a JSON array of
                // TzdJfBean.
                getToast("获取通知单缴费失败");
                empty.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    }
}
