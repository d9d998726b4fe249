/*
 * Asks the server to create a payment slip and, if it gets one, opens PayWebviewActivity to pay
 * it. Query and Query2 each record a type, show a progress dialog and send a request with a
 * different service code and set of arguments. Both share one XqAsyncGet handler. A reply holding
 * a non-empty result becomes a ScjfdBean whose AAZ288 and BAE001YHJK, with the type and the user's
 * IDs, go into the launch intent. Other replies show result_msg in a dialog. Because this class
 * holds only a Context, its failures toast or show a dialog but close nothing.
 */
package com.nordatix.android.gzrenshe.ywbl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.bean.ScjfdBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class ScJfdUtil {

    /**
     * JmybJfContentActivity passes itself here. The progress dialog, alert dialog and launch
     * intent are all built on this context.
     */
    Context context;
    private Toast toast;
    private MyProgressDialog dialog;
    private AlertDialog mAlertDialog;
    private ScjfdBean mScjfdBean;
    /**
     * Set by the query method that was called, "2" for Query and "1" for Query2, and read in
     * onSuccess. Because it is a single field, each instance should run one request at a time.
     */
    private String type="";

    public ScJfdUtil(Context context) {
        this.context = context;
    }

    /**
     * Sends the user's AAC001 with ZZAG and NF; the reply takes the same path as Query2's.
     */
    public void Query(String ZZAG, String NF) {
        type="2";
        dialog = new MyProgressDialog(context, "正在生成缴费单...");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        try {
            CommonUtils.getInstance().ScJfd(context, "RS000551", MyApplication.getInstance().getUserBean().getAAC001(), ZZAG, NF, new XqAsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends both of the user's IDs plus the year, dcdd and the jfrs, AAE020 and AAZ288 values
     * taken from YlaoJfBean.
     */
    public void Query2(String dcdd, String NF,String jfrs,String AAE020,String AAZ288) {
        type="1";
        dialog = new MyProgressDialog(context, "正在生成缴费单...");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        try {
            CommonUtils.getInstance().ScJfd2(context, "RS000690", MyApplication.getInstance().getUserBean().getAAC001(), MyApplication.getInstance().getUserBean().getAAC002(), dcdd, NF,jfrs ,AAE020 ,AAZ288 ,new XqAsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class XqAsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            // Dismisses the dialog created by the most recent query call.
            dialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Unlike the activity's version, this getToast only shows the message.
            getToast("生成缴费单失败");
            String content = null;
            try {
                content = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String content = null;

            try {
                content = new String(responseBody, "UTF-8");
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject == null) {
                    return;
                }

//判断从服务端获取的信息是否为指定实体
                if (jsonObject.containsKey("result")) {

                    // A literal "[]" result means no slip was produced, so result_msg is shown
                    // instead.
                    if (jsonObject == null || "[]".equals(jsonObject.getString("result"))) {
                        showNoticeDialog(jsonObject.getString("result_msg"));
                    } else {
                        mScjfdBean = JSON.parseObject(jsonObject.getString("result"), ScjfdBean.class);
                        if (mScjfdBean != null) {

                            Intent intent=new Intent();
                            intent.setClass(context,PayWebviewActivity.class);
                            // PayWebviewActivity uses type to choose its URL template, and AAC002
                            // is used only when type is not "1".
                            intent.putExtra("type",type);
                            intent.putExtra("AAC001", MyApplication.getInstance().getUserBean().getAAC001());
                            intent.putExtra("AAC002", MyApplication.getInstance().getUserBean().getAAC002());
                            // AAZ288 and BAE001YHJK come from the new slip, not from the values
                            // passed into Query2.
                            intent.putExtra("AAZ288",mScjfdBean.getAAZ288());
                            intent.putExtra("BAE001YHJK",mScjfdBean.getBAE001YHJK());

                            context.startActivity(intent);
                        } else {
                            showNoticeDialog(jsonObject.getString("result_msg"));
                        }
                    }

                } else {
                    showNoticeDialog(jsonObject.getString("result_msg"));
                }

            } catch (Exception e) {
                // Parse errors and a failed startActivity both end up here.
                getToast("生成缴费单失败");
                e.printStackTrace();
            }
        }
    }

    private void getToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(context, string,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }

    /**
     * Its button only dismisses the dialog, leaving the calling screen open.
     */
    private void showNoticeDialog(String string) {
        /**
         * 设置自定义的标题栏
         */
        TextView titleView = new TextView(context);
        titleView.setText("提示");
        titleView.setTextSize(18);
        titleView.setPadding(50, 20, 10, 0);
        titleView.setTextColor(Color.parseColor("#03aa00"));

        /**
         * 定义个AlertDialog的Builder
         */
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setMessage(string)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int whichButton) {
                                dialog.dismiss();
                            }
                        });
        /**
         * 设置当对话框显示时，点击屏幕其他区域时对话框不会自动关闭
         */
        mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        // getButton works only after show, because the buttons are created when the dialog is
        // shown.
        mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#009688"));
    }


}
