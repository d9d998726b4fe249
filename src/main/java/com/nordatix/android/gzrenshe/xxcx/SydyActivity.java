/*
 * Shows the signed-in user's unemployment benefit records as a stack of inflated rows. onCreate
 * loads the shared activity_cbxx layout, sets the title and calls query. query clears the rows,
 * shows a progress dialog and sends service code RS000340 with the user's AAC001 through
 * CommonUtils.Api_Reader, passing a new AsyncGet. AsyncGet decodes the reply as UTF-8 JSON. A
 * non-empty "result" array is stored in mSydyBeen, and init turns each record into one sydy_item
 * row; other outcomes show the empty view. onFinish closes the dialog when the request ends.
 */
package com.nordatix.android.gzrenshe.xxcx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.SydyBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class SydyActivity extends Activity {

    private LinearLayout content;
    private TextView editText2;
    private View view;
    private TextView t1, t2, t3, t4, t5, t6, t7, t8, t9,t10;
    private LinearLayout more_btn;
    private RelativeLayout empty;
    private Toast toast;
    private MyProgressDialog dialog;
    private Intent intent;

    /**
     * Only the view with id back is handled, and it closes this screen; clicks from any other id
     * do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbxx);
        content = findViewById(R.id.content);
        editText2 = findViewById(R.id.editText2);
        empty = findViewById(R.id.empty);
        editText2.setText("失业待遇查询");
        intent = new Intent();
        query();
    }

    //查询信息
    private void query() {
        content.removeAllViews();
        // A new dialog is built on each query, and this field is the one AsyncGet.onFinish later
        // dismisses.
        dialog = new MyProgressDialog(this, getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        try {
            // The call returns before the reply arrives, and the result is delivered later to
            // AsyncGet; an exception thrown while sending is printed to the log.
            CommonUtils.getInstance().Api_Reader(this, "RS000340", MyApplication.getInstance().getUserBean().getAAC001(), new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class AsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            dialog.dismiss();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String resultStr = new String(responseBody, "UTF-8");
                JSONObject mJsonObject = JSON.parseObject(resultStr);
                // A null parse result returns early, leaving the rows cleared and the empty view
                // as it was.
                if (mJsonObject == null) {
                    return;
                }
                // There are three outcomes. A result holding records fills the rows, and a result
                // of "[]" shows the empty view. A reply without a "result" key shows the empty
                // view and also toasts the server's result_msg.
                if (mJsonObject.containsKey("result")) {
                    if (!"[]".equals(mJsonObject.getString("result"))) {
                        // The cast relies on the list type fastjson returns; if parsing or the
                        // cast throws, the catch below shows the failure toast and the empty view.
                        mSydyBeen = (ArrayList<SydyBean>) JSON.parseArray(mJsonObject.getString("result"), SydyBean.class);
                        if (mSydyBeen != null) {
                            init();
                        } else {
                            empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    getToast(mJsonObject.getString("result_msg"));
                    empty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Decoding, parsing, casting and row-building errors all end here with one generic
                // message.
                getToast("获取失业待遇失败");
                empty.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Network and HTTP errors get the same message and empty view as an unreadable reply;
            // the decoded body is not used afterwards.
            getToast("获取失业待遇失败");
            empty.setVisibility(View.VISIBLE);
            try {
                String resultStr = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Holds the records from the latest successful reply; init reads it, so it has to be set
     * before init runs.
     */
    private ArrayList<SydyBean> mSydyBeen;//失业待遇查询
    /**
     * Clears content and then adds one row per record in list order. For example, a list of three
     * adds rows 0, 1 and 2, so content ends with exactly three children.
     */
    private void init() {
        content.removeAllViews();
        for (int i = 0; i < mSydyBeen.size(); i++) {
            view = null;
            // Each row is inflated without a parent, so content applies its own default layout
            // parameters when the row is added.
            view = LayoutInflater.from(this).inflate(R.layout.sydy_item, null);
            // t1 to t10, view and more_btn are reassigned on every pass, so after the loop they
            // refer only to the last row.
            t1 = view.findViewById(R.id.t1);
            t2 = view.findViewById(R.id.t2);
            t3 = view.findViewById(R.id.t3);
            t4 = view.findViewById(R.id.t4);
            t5 = view.findViewById(R.id.t5);
            t6 = view.findViewById(R.id.t6);
            t7 = view.findViewById(R.id.t7);
            t8 = view.findViewById(R.id.t8);
            t9 = view.findViewById(R.id.t9);
            t10 = view.findViewById(R.id.t10);
            more_btn = view.findViewById(R.id.more_btn);
            t1.setText(mSydyBeen.get(i).getDYFFZT());
            t2.setText(mSydyBeen.get(i).getAJC090());
            t3.setText(mSydyBeen.get(i).getDYXXKSNY());
            t4.setText(mSydyBeen.get(i).getDYXXZZNY());
            t5.setText(mSydyBeen.get(i).getBLSYDYSHRQ());
            t6.setText(mSydyBeen.get(i).getYFSYJ());
            t7.setText(mSydyBeen.get(i).getYFDYYS());
            t8.setText(mSydyBeen.get(i).getAAE133());
            t9.setText(mSydyBeen.get(i).getAAE010());
            t10.setText(mSydyBeen.get(i).getAAE195());
            // The row's more_btn takes the record index as its id; for example, the third row's
            // button gets id 2, so a handler can tell rows apart through getId().
            more_btn.setId(i);
            content.addView(view);
        }
    }


    /**
     * One Toast is kept and its text is replaced, so quick successive messages overwrite each
     * other instead of queueing.
     */
    private void getToast(String str) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
        }
        toast.show();
    }

    public void MoreClick(View v) {
    }

}
