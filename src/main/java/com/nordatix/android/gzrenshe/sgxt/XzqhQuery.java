/*
 * Requests the administrative region code for the current user, keyed by the user bean's AAC002
 * value, and stores the returned yab301 field in the user bean through setAab034. When built with
 * isIntent true it then opens CxjmYlbxActivity. Failures or a non-zero result_state show a notice
 * dialog, which receives !isIntent as its last argument.
 */
package com.nordatix.android.gzrenshe.sgxt;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.Tool;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 获取行政区划代码
 */

public class XzqhQuery {

    private Context context;
    /**
     * Chooses whether a successful lookup starts the next activity; it is also passed inverted to
     * every notice dialog.
     */
    private boolean isIntent;

    public XzqhQuery(Context context,boolean isIntent){
        this.context = context;
        this.isIntent = isIntent;
    }

    public void query () {
        try {
            // A missing user bean throws here and is only logged, so no dialog appears and no
            // callback runs.
            CommonUtils.getInstance().Api_Write(context,"CKK-Q-001","AAC002","",MyApplication.getInstance().getUserBean().getAAC002(), "",new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //异步Get请求
    class AsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // 请求失败回调函数
            Tool.getInstance().showNoticeDialog("获取行政区划代码失败,无法查询相关内容,请重试", context ,!isIntent);
            try {
                new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JSONObject mJSONObject = JSON.parseObject(new String(
                        responseBody, "UTF-8"));
                // A null parse result ends silently, with no dialog and no navigation.
                if (mJSONObject == null) {
                    return;
                }
                if (mJSONObject.containsKey("result_state") && "0".equals(mJSONObject.getString("result_state"))
                        && mJSONObject.containsKey("result")) {
                    // Strips the brackets so a one-element array such as [{...}] parses as a
                    // single object.
                    String result = mJSONObject.getString("result").replace("[", "").replace("]", "");
                    JSONObject publicObject = JSON.parseObject(result);
                    // The region code is written to the user bean before any navigation starts.
                    MyApplication.getInstance().getUserBean().setAab034(publicObject.getString("yab301"));
                    if(isIntent) {
                        Intent intent = new Intent();
                        intent.setClass(context, CxjmYlbxActivity.class);
                        context.startActivity(intent);
                    }
                }else {
                    // Shows the server's result_msg when result_state is not "0" or result is
                    // missing.
                    Tool.getInstance().showNoticeDialog(mJSONObject.getString("result_msg"), context ,!isIntent);
                }
            } catch (Exception e) {
                // Covers decode and parse errors, including a result that is not a single object
                // once the brackets are stripped.
                Tool.getInstance().showNoticeDialog("获取行政区划代码失败,无法查询相关内容,请重试", context ,!isIntent);
                e.printStackTrace();
            }
        }

    }

}
