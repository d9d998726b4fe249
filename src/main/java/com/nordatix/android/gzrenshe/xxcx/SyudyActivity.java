/*
 * Shows the signed-in user's maternity benefit records, with one inflated syudy_item row per
 * record. onCreate reuses the activity_cbxx layout with its own title and calls query. query
 * clears the rows, opens a progress dialog and sends service code RS000370 with the user's AAC001
 * through CommonUtils.Api_Reader, handing the reply to an AsyncGet. On success, the "result" array
 * becomes mSyudyBeen and init fills nine text fields per row. An empty or missing result, a parse
 * error, an HTTP failure or a send error shows the empty view. All but the empty-list cases also
 * raise a toast.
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
import com.nordatix.android.gzrenshe.bean.SyudyBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class SyudyActivity extends Activity {

    private LinearLayout content;
    private TextView editText2;
    private View view;
    private TextView t1, t2, t3, t4, t5, t6, t7, t8, t9;
    private LinearLayout more_btn;
    private RelativeLayout empty;
    private Toast toast;
    private MyProgressDialog dialog;
    private Intent intent;

    /**
     * Handles only the back view, which finishes the activity; other ids fall through with no
     * action.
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
        editText2.setText("生育待遇查询");
        intent = new Intent();
        query();
    }

    //查询信息
    private void query() {
        content.removeAllViews();
        // The dialog is recreated for each query, and the field is shared with AsyncGet.onFinish
        // and the catch below, which both dismiss it.
        dialog = new MyProgressDialog(this, getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        // Touching outside does not close the dialog; it is dismissed in onFinish, or below when
        // the request cannot be sent.
        dialog.setCanceledOnTouchOutside(false);
        try {
            // The reply comes back later through the AsyncGet passed here, not as a return value.
            CommonUtils.getInstance().Api_Reader(this, "RS000370", MyApplication.getInstance().getUserBean().getAAC001(), new AsyncGet());
        } catch (Exception e) {
            // A send error gets the same toast and empty view as a failed reply.
            getToast("获取生育待遇失败");
            empty.setVisibility(View.VISIBLE);
            dialog.dismiss();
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
                // The body is decoded as UTF-8 before fastjson parses it into an object.
                String resultStr = new String(responseBody, "UTF-8");
                JSONObject mJsonObject = JSON.parseObject(resultStr);
                // A null parse result returns without rows, toast or empty view.
                if (mJsonObject == null) {
                    return;
                }
                // A missing "result" key means the server sent only a message. That message is
                // toasted below and the empty view is shown.
                if (mJsonObject.containsKey("result")) {
                    // Only the exact text "[]" counts as no records here; any other text goes on
                    // to parseArray.
                    if (!"[]".equals(mJsonObject.getString("result"))) {
                        // If parsing or the ArrayList cast throws, the catch below reports the
                        // failure and shows the empty view.
                        mSyudyBeen = (ArrayList<SyudyBean>) JSON.parseArray(mJsonObject.getString("result"), SyudyBean.class);
                        if (mSyudyBeen != null) {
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
                getToast("获取生育待遇失败");
                empty.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Network and HTTP errors give the same toast and empty view as a bad reply; the
            // decoded body is not used afterwards.
            getToast("获取生育待遇失败");
            empty.setVisibility(View.VISIBLE);
            try {
                String resultStr = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the records of the latest successful reply, and init reads it.
     */
    private ArrayList<SyudyBean> mSyudyBeen;//生育待遇查询
    /**
     * Rebuilds content from mSyudyBeen. For example, two records leave exactly two rows, because
     * the old rows are removed first.
     */
    private void init() {
        content.removeAllViews();
        for (int i = 0; i < mSyudyBeen.size(); i++) {
            view = null;
            // The row is inflated without a parent, so content supplies default layout parameters
            // when it is added.
            view = LayoutInflater.from(this).inflate(R.layout.syudy_item, null);
            // These view fields are reassigned on each pass, so after the loop they refer only to
            // the last row.
            t1 = view.findViewById(R.id.t1);
            t2 = view.findViewById(R.id.t2);
            t3 = view.findViewById(R.id.t3);
            t4 = view.findViewById(R.id.t4);
            t5 = view.findViewById(R.id.t5);
            t6 = view.findViewById(R.id.t6);
            t7 = view.findViewById(R.id.t7);
            t8 = view.findViewById(R.id.t8);
            t9 = view.findViewById(R.id.t9);
            more_btn = view.findViewById(R.id.more_btn);
            t1.setText(mSyudyBeen.get(i).getAAB004());
            t2.setText(mSyudyBeen.get(i).getSYRQ());
            t3.setText(mSyudyBeen.get(i).getDYFFZT());
            t4.setText(mSyudyBeen.get(i).getBLSYDYSHRQ());
            t5.setText(mSyudyBeen.get(i).getFFJE());
            t6.setText(mSyudyBeen.get(i).getAAE133());
            t7.setText(mSyudyBeen.get(i).getAAE010());
            t8.setText(mSyudyBeen.get(i).getAAE195());
            t9.setText(mSyudyBeen.get(i).getDYFFFS());
            // The button's id becomes the record index; for example, the first row's button gets
            // id 0.
            more_btn.setId(i);
            content.addView(view);
        }
    }

    /**
     * One Toast instance is reused, so a new message replaces the text of one still showing.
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
