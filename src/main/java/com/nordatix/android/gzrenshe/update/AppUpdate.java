/*
 * Asks the server for the latest app version, sending the installed version name, and compares the
 * first returned entry with the installed one. When the server version is higher it constructs
 * UpdateAppManager with that entry. Equal or lower versions, empty results and any error end with
 * nothing shown. Both version strings are turned into integers by getIntVersion before comparing.
 */
package com.nordatix.android.gzrenshe.update;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class AppUpdate {

    private Toast toast;
    private Activity context;
    /**
     * Version entry from the last successful response.
     */
    private UpVersions mUpVersions;

    public AppUpdate(Activity context){
        this.context = context;
    }

    public void updateQuery () {
        try {
            CommonUtils.getInstance().appUpdate(context, MyApplication.getInstance().getVerName(),new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取整数版本号
    private int getIntVersion (String version) {
        int versionNumber = 0;
        String[] vers = version.split("\\.");
        //权重
        int[] Weights = {100000, 1000, 1, 1, 1};
        // More than five parts or a non-numeric part throws, which onSuccess catches, so no update
        // is offered.
        for (int i = 0; i < vers.length; i++) {
            versionNumber += Integer.valueOf(vers[i]) * Weights[i];
        }
        return versionNumber;
    }

    private void getToast (String message) {
        if(toast==null){
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }else{
            toast.setText(message);
        }
        toast.show();
    }


    class AsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // 请求失败回调函数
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
                if (mJSONObject == null) {
                    return;
                }
                if (mJSONObject.containsKey("result")) {
                    String queryResult = mJSONObject.getString("result");
                    if(!"[]".equals(queryResult)) {
                        // Only the first entry of the result array is compared.
                        mUpVersions = JSON.parseArray(queryResult, UpVersions.class).get(0);
                        // Strictly greater: installed 1.2.0 (102000) against server 1.3.0 (103000)
                        // offers the update, while equal versions do not.
                        if(
                            (mUpVersions != null) && (getIntVersion(MyApplication.getInstance().getVerName()) < getIntVersion(mUpVersions.getVERSION()))
                        ) {
                            new UpdateAppManager(context, mUpVersions);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
