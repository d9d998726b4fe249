/*
 * Screen that cancels the logged-in user's identity authentication. onCreate reads the shared
 * UserBean from MyApplication, shows its SFRZZT status under a fixed notice, and keeps its AAC001.
 * Pressing the sub view calls sub(), which shows a modal progress dialog and sends a write request
 * with code RS000100 and that AAC001. AsyncGet handles the reply on this activity. When result_msg
 * contains 成功, the shared UserBean is cleared, ThreeFragment.update is raised and the screen
 * closes; every other outcome only shows a toast.
 */
package com.nordatix.android.gzrenshe.grxx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.UserBean;
import com.nordatix.android.gzrenshe.fragment.ThreeFragment;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 功能：身份取消页面
 */
public class SbkGsActivity extends Activity {

    private TextView certStatusText;
    private TextView ts;

    private Toast toast;
    /**
     * Customer id copied from the UserBean in onCreate and sent as the only business value of
     * RS000100.
     */
    private String AAC001;
    private UserBean userBean;
    private MyProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jb_sfrd);

        userBean = MyApplication.getInstance().getUserBean();

        certStatusText = (TextView) this.findViewById(R.id.t1);
        ts = (TextView) this.findViewById(R.id.ts);
        ts.setText("重要提示：\n" +
                "      身份认证取消成功后，该账号的认证状态在甘孜人社个人网上服务大厅、甘孜人社APP、甘孜人社微信公众同时生效，请注意账户安全，勿随意在他人社保上登录。");


        // The user bean may be absent; then the status keeps its layout text and AAC001 stays null.
        if (userBean != null) {
            AAC001 = userBean.getAAC001();
            certStatusText.setText(userBean.getSFRZZT());
        }

    }

    /**
     * Dispatches by view id: back closes the screen and sub starts the cancellation request. Any
     * other id does nothing.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back:
                this.finish();
                break;
            case R.id.sub:
                sub();
                break;
        }

    }

    private void sub() {


        try {
            // The dialog field must be set before the request goes out, because AsyncGet.onFinish
            // dismisses whatever dialog is stored here.
            dialog = new MyProgressDialog(this, this.getResources().getString(R.string.xlistview_header_hint_loading));
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);

            CommonUtils.getInstance().Api_Write(this, "RS000100", AAC001, new AsyncGet());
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
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("操作失败");
            try {
                new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            try {
                JSONObject json = JSON.parseObject(new String(responseBody, "UTF-8"));
                // A null parse result ends the handler without any message. onFinish still
                // dismisses the dialog.
                if (json == null) return;
                if (json.containsKey("result_msg")) {
                    // Success is judged by the message text containing 成功, not by the HTTP status.
                    // The server's own message is shown on both branches.
                    if (json.getString("result_msg").contains("成功")) {
                        getToast(json.getString("result_msg"));

                        // Clears the cached user for the whole application and flags ThreeFragment
                        // through its static update field, so the change reaches beyond this
                        // activity.
                        MyApplication.getInstance().setUserBean(null);

                        ThreeFragment.update = true;

                        SbkGsActivity.this.finish();
                    } else {
                        getToast(json.getString("result_msg"));
                    }
                } else {
                    getToast("操作失败");
                }
            } catch (Exception e) {
                getToast("操作失败");
                e.printStackTrace();
            }

        }

    }

    /**
     * Keeps one Toast per activity. The first call creates it and later calls only replace its
     * text, so quick successive messages overwrite each other instead of queueing.
     */
    private void getToast(String str) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
        }
        toast.show();
    }

}
