/*
 * Looks up the signed-in user's electronic social security card signing record and stores the
 * returned yab301 value on the shared user bean. query shows a non-cancellable loading dialog and
 * sends the request through CommonUtils.sign_info with the user's AAC002 and AAC003. The inner
 * AsyncGet handler receives the response, and its onFinish dismisses the same dialog field that
 * query created, so query must run before any callback arrives. Errors from the server or from
 * parsing end in a notice dialog rather than a thrown exception.
 */
package com.nordatix.android.gzrenshe.essc;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.nordatix.android.gzrenshe.util.Tool;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 电子社保卡签发,获取YAB301
 */

public class SingNoQuery {

    /**
     * Used both to build the dialog and to show notice dialogs from the callbacks.
     */
    private Context context;
    //----添加转圈提示
    private MyProgressDialog dialog;

    public SingNoQuery(Context context) {
        this.context = context;
    }

    public void query() {
        try {

            //----添加转圈提示
            //显示进度框
            dialog = new MyProgressDialog(context, context.getResources().getString(R.string.xlistview_header_hint_loading));
            dialog.show();
            // 点击进度框外部不可取消
            dialog.setCanceledOnTouchOutside(false);

            CommonUtils.getInstance().sign_info(context, "RS000065", "5133000001", "", MyApplication.getInstance().getUserBean().getAAC002(), MyApplication.getInstance().getUserBean().getAAC003(), new AsyncGet());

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
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            Tool.getInstance().showNoticeDialog("获取电子社保卡领卡结果,请重试", context, false);
            try {
                // If responseBody is null the String constructor throws, and the catch only logs
                // it.
                String content = new String(responseBody, "UTF-8");
                System.out.println("-----content-----" + content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            try {
                String content = new String(responseBody, "UTF-8");// content为json
                JSONObject reStr = JSON.parseObject(content);
                System.out.println("----content----" + content);
                if (reStr == null)
                    return;
                // Success needs all three: a result_state key, its value equal to "0", and a
                // result key; anything else shows result_msg.
                if (reStr.containsKey("result_state") && "0".equals(reStr.getString("result_state")) && reStr.containsKey("result")) {
                    // Every square bracket is removed so a one-element array such as
                    // [{"yab301":...}] becomes a bare object that parseObject accepts.
                    JSONObject signInfo = JSON.parseObject(reStr.getString("result").replace("[", "").replace("]", ""));
                    MyApplication.getInstance().getUserBean().setAab034(signInfo.getString("yab301"));
                } else {
                    Tool.getInstance().showNoticeDialog(reStr.getString("result_msg"), context, false);
                }
            } catch (Exception e) {
                Tool.getInstance().showNoticeDialog("获取电子社保卡领卡结果,请重试", context, false);
                e.printStackTrace();
            }
        }

    }
}
