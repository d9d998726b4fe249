/*
 * Lets the signed-in user change a six-digit payment password after requesting a verification code
 * for the phone number on their user bean. onCreate copies the user bean's fields into strings
 * that both requests reuse. Tapping the code button sends the code request and starts a worker
 * thread that counts down once per second, passing messages to the handler, which updates the
 * button label. sub validates the inputs, shows a progress dialog and sends the change request.
 * The two response handlers read result_msg from the JSON reply, and the counter i is shared by
 * the worker thread, the handler and the code callbacks.
 */
package com.nordatix.android.gzrenshe.grxx;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 类功能：修改支付密码
 */
public class XgZfPasswordActivity extends Activity {

    /**
     * sub reads edit1, edit2 and edit3 as the old password, the new password and its confirmation.
     */
    private EditText edit1, edit2, edit3, inputCodeEt;
    private Button requestCodeBtn;
    private String oldPwd, newPwd, confirmPwd, CodeStr;
    private Toast toast;

    private UserBean userBean;
    private MyProgressDialog dialog;
    /**
     * Both come from getCAC028: phoneNums feeds the length check and the code request, and CAC028
     * is sent with the password change.
     */
    private String  phoneNums ,CAC028;
    /**
     * Countdown seconds. The worker thread decrements it, the UI thread reads it, and the response
     * callbacks and onDestroy set it to -1. -1 ends the countdown early, and the reset message puts
     * it back to 60.
     */
    volatile int i = 60;
    /**
     * They start as empty strings, so the requests still get non-null arguments when no user bean
     * is present.
     */
    private String AAC001 = "", AAZ500 = "", AAC002 = "", ZFMM = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xg_zf_password);
        edit1 = findViewById(R.id.edit1);
        edit2 = findViewById(R.id.edit2);
        edit3 = findViewById(R.id.edit3);
        inputCodeEt = findViewById(R.id.edit_yzm);
        requestCodeBtn = findViewById(R.id.btn_yzm);
        // If the bean is null, phoneNums stays null and every click then fails the 11-character
        // check.
        userBean = MyApplication.getInstance().getUserBean();
        if (userBean != null) {
            phoneNums = userBean.getCAC028();
            CAC028 = userBean.getCAC028();
            AAC001 = userBean.getAAC001();
            // AAZ500 is filled from getSBKH, not from a getter of the same name.
            AAZ500 = userBean.getSBKH();
            AAC002 = userBean.getAAC002();
        }

    }

    public void onClick(View v) {
        // The check runs before the switch, so it gates every button routed through this method.
        if (!judgePhoneNums(phoneNums)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_yzm:

                requestCode(phoneNums);

                // The button stays unclickable until the -8 message re-enables it, so a second
                // countdown thread cannot start while one is running.
                requestCodeBtn.setClickable(false);
                // Shows the starting value, 60, before the worker's first tick arrives.
                requestCodeBtn.setText("重新发送(" + i + ")");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Sends one -9 tick per second. From 60 the button shows 60 down to 1, and
                        // after about 60 s the -8 message restores it. A callback or onDestroy
                        // setting i to -1 ends the loop within one sleep.
                        for (; i > 0; i--) {
                            handler.sendEmptyMessage(-9);
                            if (i <= 0) {
                                handler.sendEmptyMessage(-8);
                                break;
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                        // Resets the button once the loop ends, whether it ran down to 0 or was
                        // cut short by i = -1.
                        handler.sendEmptyMessage(-8);
                    }
                }).start();

                break;
            case R.id.sub:
                sub();
                break;
            default:
                break;

        }
    }

    public void backonClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        i = -1;// 离开页面时结束倒计时
        super.onDestroy();
    }

    /**
     * 判断手机号是否有效
     */
    private boolean judgePhoneNums(String phoneNums) {
        // For example, a stored 11-character number passes, while null, an empty string or a
        // 10-character value shows the toast and returns false.
        if (isMatchLength(phoneNums, 11)) {
            return true;
        }
        getToast("手机号码输入有误");
        return false;
    }

    /**
     * 判断一个字符串的位数
     */
    public static boolean isMatchLength(String str, int length) {
        if (str == null || str.isEmpty()) {
            return false;
        } else {
            // Null and empty are rejected before length() is called, so a null input gives false
            // instead of an exception.
            return str.length() == length ? true : false;
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches("[1][3578]\\d{9}");
    }

    private void requestCode(String phoneNums) {
        try {
            // The reply goes to requestCodeAsyncGet. If building the request throws, the exception
            // is only printed and the countdown started by onClick keeps running.
            CommonUtils.getInstance().Api_Write(this, "RS000060", "AAC001", "CAC028", AAC001,
                    phoneNums, new requestCodeAsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 提交
     */
    private void sub() {
        oldPwd = edit1.getText().toString();
        newPwd = edit2.getText().toString();
        confirmPwd = edit3.getText().toString();
        CodeStr = inputCodeEt.getText().toString();

        // The checks run in this order and only the first failure is shown. The match check
        // compares the raw text, so "123456" and "123456 " count as different.
        if ("".equals(oldPwd.trim())) {
            getToast("请输入原密码");
        } else if ("".equals(newPwd.trim())) {
            getToast("请输入新密码");
        } else if ("".equals(confirmPwd.trim())) {
            getToast("请确认新密码");
        } else if (!newPwd.equals(confirmPwd)) {
            getToast("两次密码输入不一致");
        } else if ("".equals(CodeStr.trim())) {
            getToast("请输入验证码");
        } else {
            // The length rule applies to the trimmed old and new values and is checked last. For
            // example, "12345" reaches this point and shows "密码为6位".
            if (oldPwd.trim().length() != 6 || newPwd.trim().length() != 6) {
                getToast("密码为6位");
                return;
            }
            try {
                // A new dialog is created for each submit, and XgAsyncGet.onFinish dismisses it.
                dialog = new MyProgressDialog(XgZfPasswordActivity.this, "正在修改...");
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                CommonUtils.getInstance().XgPaypassword(this, "RS999990", CAC028, CodeStr, newPwd
                        , AAC001, AAZ500, oldPwd, AAC002, new XgAsyncGet());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void getToast(String toast1) {
        // One Toast is reused, so a new message replaces the one on screen instead of queuing
        // behind it.
        if (toast == null) {
            toast = Toast.makeText(XgZfPasswordActivity.this.getApplicationContext(), toast1, Toast.LENGTH_SHORT);
        } else {
            toast.setText(toast1);
        }
        toast.show();
    }


    /**
     * The handler is built with the activity on the main thread, so messages from the worker are
     * handled on that thread and may touch the button.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                // The worker decrements i after sending each message, so the label normally reads
                // 60, 59, … once per second.
                requestCodeBtn.setText("重新发送(" + i + ")");
            } else if (msg.what == -8) {

                requestCodeBtn.setText("获取验证码");
                requestCodeBtn.setClickable(true);
                // Restores the counter so the next tap counts down from 60 again.
                i = 60;
            }
        }
    };

    class requestCodeAsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();

        }

        @Override
        public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers,
                              byte[] responseBody) {
            try {
                JSONObject json = JSON.parseObject(new String(responseBody, "UTF-8"));
                // A body that parses to null changes nothing, and the countdown keeps running.
                if (json == null) {
                } else {
                    if (json.containsKey("result_msg")) {
                        // A message containing "成功" leaves the countdown running. Any other
                        // message is shown, and i = -1 ends the loop within one sleep, so the
                        // button is re-enabled.
                        if (json.getString("result_msg").contains("成功")) {
                        } else {
                            getToast(json.getString("result_msg"));
                            i = -1;
                        }
                    } else {
                        getToast("获取验证码失败");
                        i = -1;
                    }
                }
            } catch (Exception ex) {
                // Decoding or parsing errors are handled like a failed request: a toast, then the
                // countdown stops.
                getToast("获取验证码失败");
                i = -1;
                ex.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers,
                              byte[] responseBody, Throwable error) {
            // A network failure also stops the countdown so the user can ask again.
            getToast("连接异常，请重试");
            i = -1;
            try {

                new String(responseBody, "UTF-8");


            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    class XgAsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            // onFinish runs after both success and failure, so the dialog is closed on either
            // path.
            dialog.dismiss();
        }

        @Override
        public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers,
                              byte[] responseBody) {
            try {
                JSONObject json = JSON.parseObject(new String(responseBody, "UTF-8"));
                if (json == null) {

                } else {
                    if (json.containsKey("result_msg")) {
                        // On success the stored user is dropped and the activity closes, so the
                        // next screen needs a fresh user bean.
                        if (json.getString("result_msg").contains("成功")) {
                            getToast(json.getString("result_msg"));
                            //清除当前登录用户
                            MyApplication.getInstance().setUserBean(null);
                            // Sets the static flag ThreeFragment.update to true before finishing.
                            ThreeFragment.update = true;
                            finish();
                        } else {
                            getToast(json.getString("result_msg"));
                        }

                    } else {
                        // A reply without result_msg counts as a failure.
                        getToast("操作失败");
                    }
                }
            } catch (Exception ex) {
                getToast("操作失败");
                ex.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers,
                              byte[] responseBody, Throwable error) {
            // The request error is shown as the generic "操作失败".
            getToast("操作失败");
            try {
                new String(responseBody, "UTF-8");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

}
