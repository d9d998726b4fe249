/*
 * Lets the current user cancel their identity confirmation. onCreate shows the cached user's
 * confirmation status and a warning. The submit button opens a confirmation dialog, and only its
 * positive button calls sub, which shows a progress dialog and sends service code RS000100 with
 * the user's AAC001. A reply whose result_msg contains 成功 clears the cached user, raises
 * ThreeFragment.update and closes the screen; any other outcome only shows a toast.
 */
package com.nordatix.android.gzrenshe.grxx;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

public class QxSfrdActivity extends Activity {

    private TextView certStatusText,ts;
    private MyProgressDialog dialog;
    private UserBean userBean;
    /**
     * AAC001 stays null when no user is cached, and sub still passes it on.
     */
    private String AAC001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jb_sfrd);
        userBean = MyApplication.getInstance().getUserBean();

        certStatusText = (TextView) findViewById(R.id.t1);
        ts = (TextView) findViewById(R.id.ts);
        ts.setTextColor(Color.RED);
        ts.setText("重要提示：\n" +
                "        如果您忘记支付密码可以取消身份认定，再重新进行申请身份认定流程。\n" +
                "        取消身份认定后，将关闭APP上的医保账户支付等需要身份认定的功能，必须重新进行申请身份认定流程成功后方可使用。");

        // Without a cached user the status text keeps its layout default.
        if (userBean != null) {
            AAC001 = userBean.getAAC001();
            certStatusText.setText(userBean.getSFRZZT());
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sub:
                // The request runs only after the positive button is pressed; the negative button
                // just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认取消吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sub();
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
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 提交
     */
    private void sub() {
        try {
            // The progress dialog is shown before the request starts, and AsyncGet.onFinish
            // dismisses it when the request ends.
            dialog = new MyProgressDialog(this, this.getResources().getString(R.string.xlistview_header_hint_loading));
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            CommonUtils.getInstance().Api_Write(this, "RS000100", AAC001, new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the cancellation response with the same rules as the submit handler in
     * JbSjhdzActivity: success is judged only by result_msg containing 成功.
     */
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
                if (json == null) {
                } else {
                    if (json.containsKey("result_msg")) {
                        // On success, the cached user is cleared and the static update flag is set
                        // before finish, so the confirmation status shown on this screen is not
                        // reused.
                        if (json.getString("result_msg").contains("成功")) {
                            getToast( json.getString("result_msg"));
                            MyApplication.getInstance().setUserBean(null);
                            ThreeFragment.update = true;
                            finish();
                        } else {
                            // Any other message from the server is shown as is, and the screen
                            // stays open so the user can try again.
                            getToast(json.getString("result_msg"));
                        }
                    } else {
                        getToast("操作失败");
                    }
                }

            } catch (Exception e) {
                getToast("操作失败");
                e.printStackTrace();
            }
        }

    }

    /**
     * One Toast is reused, so each new message replaces the one already on screen.
     */
    private Toast toast;
    private void getToast(String st) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT);
        } else {
            toast.setText(st);
        }
        toast.show();
    }
}
