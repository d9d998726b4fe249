/*
 * Shows the fee lines of one collection notice and lets the user pay or cancel it. onCreate shows
 * the total passed in the "hj" extra and calls query, which fetches the lines for the AAZ288 extra
 * through AsyncGet. AsyncGet calls init, which renders one row per line and then reveals the
 * submit and submit2 buttons. submit forwards the notice identifiers to PayWebviewActivity, and
 * submit2 asks for confirmation before quxiao sends the cancel request, handled by quxiaoAsyncGet.
 * Both paths set TzdJfActivity.update so the list reloads when it resumes, and both network calls
 * share the single dialog field for their loading indicator.
 */
package com.nordatix.android.gzrenshe.ywbl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.TzdJfContentBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/*
 * 通知单缴费  详情
 * */

public class TzdJfContentActivity extends Activity {

    private View view;
    private LinearLayout content;
    private TextView t1, t2, t3, t4, t5, t6, t7, hj;
    private ArrayList<TzdJfContentBean> mTzdJfContentBeen;
    private SpannableString spannableString;
    private MyProgressDialog dialog;
    private LinearLayout more_btn;
    private Intent intent;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzd_jf_content);
        content = (LinearLayout) findViewById(R.id.content);
        intent = new Intent();

        hj= (TextView) findViewById(R.id.hj);
        // The total comes from the list screen's "hj" extra, not from the lines fetched below.
        hj.setText(getIntent().getStringExtra("hj"));

        query();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                Intent intent = new Intent();
                intent.setClass(this, PayWebviewActivity.class);
                // Type "1" is sent only when XZLB is exactly "居民". Any other value, or a missing
                // extra, sends "2".
                if ("居民".equals(getIntent().getStringExtra("XZLB"))) {
                    intent.putExtra("type", "1");
                } else {
                    intent.putExtra("type", "2");
                }
                /**
                 * AAC001
                 * AAC002
                 * AAZ288
                 * BAE001YHJK
                 */
                intent.putExtra("AAC001", getIntent().getStringExtra("AAC001"));
                intent.putExtra("AAC002", getIntent().getStringExtra("AAC002"));
                intent.putExtra("AAZ288", getIntent().getStringExtra("AAZ288"));
                intent.putExtra("BAE001YHJK", getIntent().getStringExtra("BAE001YHJK"));
                startActivity(intent);
                // finish() only schedules the close, so setting the flag afterwards still takes
                // effect before TzdJfActivity's onResume runs.
                finish();
                TzdJfActivity.update = true;
                break;
            case R.id.submit2:
                // Cancelling is not sent at once: only the positive button calls quxiao, and the
                // negative button just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认取消吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        quxiao();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            default:

                break;
        }
    }

    private void query() {
        content.removeAllViews();
        // query and quxiao both assign this one field, so each handler's onFinish dismisses
        // whichever dialog was created last.
        dialog = new MyProgressDialog(this, getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        // The notice number comes from the AAZ288 extra set by TzdJfActivity.MoreClick; if the
        // call throws synchronously, the exception is only logged and the dialog stays open.
        try {
            // 通知单缴费-查询个人费用信息   RS000480
            CommonUtils.getInstance().tzdjf(this, "RS000480",getIntent().getStringExtra("AAZ288"), new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        content.removeAllViews();
        for (int i = 0; i < mTzdJfContentBeen.size(); i++) {
            view = null;
            // Each row is inflated fresh; the t1–t7 and more_btn fields end up pointing only at
            // the last row's views.
            view = LayoutInflater.from(this).inflate(R.layout.qfxx_item, null);
            t1 = (TextView) view.findViewById(R.id.t1);
            t2 = (TextView) view.findViewById(R.id.t2);
            t3 = (TextView) view.findViewById(R.id.t3);
            t4 = (TextView) view.findViewById(R.id.t4);
            t5 = (TextView) view.findViewById(R.id.t5);
            t6 = (TextView) view.findViewById(R.id.t6);
            t7 = (TextView) view.findViewById(R.id.t7);
            more_btn = (LinearLayout) view.findViewById(R.id.more_btn);

            getText("缴费基数\r\r\r" + mTzdJfContentBeen.get(i).getAAE180(), 4, t1);
            getText("姓名\r\r\r" + mTzdJfContentBeen.get(i).getAAC003(), 2, t2);
            getText("开始年月\r\r\r" + mTzdJfContentBeen.get(i).getCAE269(), 4, t3);
            getText("终止年月\r\r\r" + mTzdJfContentBeen.get(i).getCAE270(), 4, t4);
            getText("应缴金额\r\r\r" + mTzdJfContentBeen.get(i).getAAE020(), 4, t5);
            // The count 5 matches the five characters of 利息滞纳金; every other label here is four
            // characters, except 姓名 with 2.
            getText("利息滞纳金\r\r\r" + mTzdJfContentBeen.get(i).getCAE268(), 5, t6);
            getText("险种类型\r\r\r" + mTzdJfContentBeen.get(i).getAAE140(), 4, t7);
            more_btn.setId(i);
            content.addView(view);
        }
        // This class makes the pay and cancel buttons visible only here, after at least an attempt
        // to render rows, so an empty or failed fetch never shows them from this code.
        findViewById(R.id.submit).setVisibility(View.VISIBLE);
        findViewById(R.id.submit2).setVisibility(View.VISIBLE);
    }

    private void quxiao() {
        dialog = new MyProgressDialog(this, getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        // The field names are passed first and their values second, in the same order: AAC001
        // pairs with the user id extra and AAZ288 with the notice number extra.
        try {
            // 通知单缴费-取消征集通知单   RS000481
            CommonUtils.getInstance().Api_Write(this, "RS000481", "AAC001", "AAZ288"
                    , getIntent().getStringExtra("AAC001") , getIntent().getStringExtra("AAZ288") ,new quxiaoAsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same label tinting as in TzdJfActivity: the first count characters are colored, and count
     * must not exceed str's length.
     */
    private void getText(String str, int count, TextView textview) {
        spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(spannableString);
    }


    /**
     * A single reused Toast, so a cancel result shown right after a fetch error replaces it rather
     * than waiting.
     */
    private void getToast(String string) {
        if (this.toast == null) {
            this.toast = Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT);

        } else {
            this.toast.setText(string);
        }

        this.toast.show();
    }


    class quxiaoAsyncGet extends AsyncHttpResponseHandler {

        /**
         * Closes the dialog created by quxiao on success or failure, provided no later query has
         * replaced the field.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            dialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("取消征集通知单失败");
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
                // The cancel is done when result_msg contains "成功" or result_state is "0".
                if (jsonobject.containsKey("result_msg") || jsonobject.containsKey("result_state")) {
                    // The cancel counts as done when result_state is "0" or result_msg contains
                    // "成功". With state "0" the && short-circuits and result_msg is never read.
                    // {"result_state":"1","result_msg":"取消成功"} also succeeds, while
                    // {"result_state":"1","result_msg":"失败"} shows "失败". A response with neither
                    // key does nothing.
                    if (!"0".equals(jsonobject.getString("result_state")) && !jsonobject.getString("result_msg").contains("成功")) {

                        getToast(jsonobject.getString("result_msg"));
                    } else {
                        // The list screen reloads on its next onResume, and this screen closes
                        // without showing a message.
                        TzdJfActivity.update = true;
                        finish();
                    }
                }

            } catch (Exception e) {
                // Also reached when result_state is not "0" and result_msg is absent, because
                // contains is then called on null.
                getToast("获取通知单缴费失败");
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
            getToast("获取通知单缴费失败");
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
                // Unlike the list screen, there is no empty view here; a missing or empty result
                // only produces a toast and leaves the buttons as they were.
                if (jsonobject.containsKey("result")) {
                    // null + "" gives "null", so only a literal "[]" counts as no data at this
                    // step.
                    if (!"[]".equals(jsonobject.getString("result") + "")) {
                        mTzdJfContentBeen = (ArrayList<TzdJfContentBean>) JSON.parseArray(jsonobject.getString("result"), TzdJfContentBean.class);
                        if (mTzdJfContentBeen != null) {
                            init();
                        } else {
                            getToast("没有查询到通知单缴费");
                        }
                    } else {
                        getToast("没有查询到通知单缴费");
                    }
                } else {
                    // 不包含 result 的时候 弹消息
                    getToast(jsonobject.getString("result_msg"));
                }
            } catch (Exception e) {
                getToast("获取通知单缴费失败");
                e.printStackTrace();
            }
        }
    }
}
