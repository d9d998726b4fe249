/*
 * Loads the list of application types and lets the user pick one to continue with. query shows a
 * progress dialog and reads the list through CommonUtils with an empty parameter. AsyncGet parses
 * the reply into YdjySbBean objects, and init inflates one row per type. Tapping a row opens
 * YdjyInfoActivity with that type's LXBM, LXMC, SFJZ and CLMC and closes this screen. The tj
 * button opens a help page in CzscWebviewActivity.
 */
package com.nordatix.android.gzrenshe.ywbl;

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
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.YdjySbBean;
import com.nordatix.android.gzrenshe.gxfw.CzscWebviewActivity;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class YdjyXzActivity extends Activity {

    private LinearLayout content;
    private TextView t1, t2, tit1;
    private View view;
    private ArrayList<YdjySbBean> mYdjySbBeen;
    private Toast toast;
    private TextView editText2;
    private Intent intent;
    private RelativeLayout empty;
    private LinearLayout more_btn;
    private MyProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the layout of YdjySbActivity; the editText2 and tit1 texts are set below to fit
        // this screen.
        setContentView(R.layout.activity_ydjysb);

        content = (LinearLayout) findViewById(R.id.content);
        editText2 = (TextView) findViewById(R.id.editText2);
        tit1 = (TextView) findViewById(R.id.tit1);
        empty = (RelativeLayout) findViewById(R.id.empty);
        editText2.setText("异地就医备案申请");
        tit1.setText("帮助");
        // Used only for the help page launch; row clicks build their own Intent.
        intent = new Intent();

        query();
    }

    /**
     * 事件处理
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back://顶部图标返回  关闭当前窗口  事件
                finish();
                break;
            case R.id.tj:
                try {
                    // The help page is given as a path under the extra WORKURL, with its title
                    // under title.
                    intent.putExtra("WORKURL", "/jsp/shbx/wx//app/tishi_main.jsp");
                    intent.putExtra("title", "帮助");
                    intent.setClass(YdjyXzActivity.this, CzscWebviewActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void query() {
        // Old rows are removed before the request. The empty view is not hidden here, as query is
        // only called once, from onCreate.
        content.removeAllViews();
        String title = YdjyXzActivity.this.getResources().getString(R.string.xlistview_header_hint_loading);
        dialog = new MyProgressDialog(this, title);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        try {
            CommonUtils.getInstance().Api_Reader(this, "RS000793", "", new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class AsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            // Closes the progress dialog after success and failure alike.
            dialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取申请类别失败");
            empty.setVisibility(View.VISIBLE);
            try {
                String res = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String res = new String(responseBody, "UTF-8");
                JSONObject object = JSON.parseObject(res);
                // A reply that is not a JSON object returns with nothing shown.
                if (object == null) return;
                if (object.containsKey("result")) {
                    // A result of exactly [] shows the placeholder instead of being parsed.
                    if ("[]".equals(object.getString("result"))) {
                        empty.setVisibility(View.VISIBLE);
                        return;
                    }
                    mYdjySbBeen = (ArrayList<YdjySbBean>) JSON.parseArray(object.getString("result"), YdjySbBean.class);
                    if (mYdjySbBeen != null) {
                        init();
                    } else {
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    getToast(object.getString("result_msg"));
                    empty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                getToast("获取申请类别失败");
                empty.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    }

    private void init() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        content.removeAllViews();
        for (int i = 0; i < mYdjySbBeen.size(); i++) {
            view = null;
            view = LayoutInflater.from(this).inflate(R.layout.zczl_item, null);
            t1 = (TextView) view.findViewById(R.id.t1);
            t2 = (TextView) view.findViewById(R.id.t2);
            more_btn = (LinearLayout) view.findViewById(R.id.more_btn);
            t1.setText(mYdjySbBeen.get(i).getLXMC());
            // The clickable area's id becomes the row index, for example 0 for the first row, so
            // the listener can find its record.
            more_btn.setId(i);
            content.addView(view);
            more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(YdjyXzActivity.this, YdjyInfoActivity.class);
                    // The record is read from mYdjySbBeen at click time, using the index stored as
                    // the view id.
                    intent.putExtra("LXBM", mYdjySbBeen.get(v.getId()).getLXBM());
                    intent.putExtra("LXMC", mYdjySbBeen.get(v.getId()).getLXMC());
                    intent.putExtra("SFJZ", mYdjySbBeen.get(v.getId()).getSFJZ());
                    intent.putExtra("CLMC", mYdjySbBeen.get(v.getId()).getCLMC());
                    startActivity(intent);
                    // Finishing here means going back from the next screen skips this type list.
                    finish();
                }
            });
        }
    }

    public void MoreClick(View v) {
    }

    /**
     * Reuses one Toast, so a new message replaces the shown text instead of queueing.
     */
    private void getToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }


}
