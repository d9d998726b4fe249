/*
 * Serves one screen for four phone-related account actions, chosen by the "type" intent extra:
 * binding a number, unbinding it, resetting the login password, and applying for identity
 * confirmation. onCreate fills identifiers from the cached UserBean and shows only the rows the
 * chosen mode needs. onClick checks the phone text, then either requests a verification code and
 * starts a resend countdown, or calls sub to post the form. The countdown thread, the code-request
 * handler and onDestroy share the volatile counter i, and the UI-thread handler redraws the button
 * from it. A successful submit clears the cached user, raises ThreeFragment.update and closes the
 * screen.
 */
package com.nordatix.android.gzrenshe.grxx;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * 手机号
 */
public class JbSjhdzActivity extends Activity{

    private TextView editText2; //标题
    private EditText inputPhoneEt, inputCodeEt, edit_zfmm, edit_sfz, edit_sbkh;
    private Button requestCodeBtn,commitBtn;
    /**
     * phoneNums is read in onClick before either button is handled, so sub posts the same number
     * that passed the length check on that click.
     */
    private String phoneNums,type,CodeStr;
    private MyProgressDialog dialog;
    private LinearLayout sfzLin,sbkhLin,zfmmLin;
    private TextView ts;

    private UserBean userBean;

    /**
     * Seconds left on the resend countdown. The countdown thread decrements it, the response
     * handlers and onDestroy set it to -1 to stop early, and the handler resets it to 60.
     */
    volatile int i = 60;// 倒数计时

    /**
     * These start empty so the emptiness checks in onClick and sub have a value when no user is
     * cached; onCreate overwrites them from the UserBean when one exists.
     */
    private String AAC001 = "",AAC002 = "",SBKH= "",ZFMM= "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jb_sjh);

        // type picks both the labels here and the endpoint in sub; a missing or unrecognised value
        // leaves the layout defaults, and sub then matches no endpoint branch.
        type = getIntent().getStringExtra("type");

        inputPhoneEt = (EditText) findViewById(R.id.edit_phone);
        inputCodeEt = (EditText) findViewById(R.id.edit_yzm);
        edit_zfmm = (EditText) findViewById(R.id.edit_zfmm);
        edit_sfz = (EditText) findViewById(R.id.edit_sfz);
        sfzLin = (LinearLayout) findViewById(R.id.sfzLin);
        edit_sbkh = (EditText) findViewById(R.id.edit_sbkh);
        sbkhLin = (LinearLayout) findViewById(R.id.sbkhLin);
        zfmmLin = (LinearLayout) findViewById(R.id.zfmmLin);
        editText2 = (TextView) findViewById(R.id.editText2);
        ts = (TextView) findViewById(R.id.ts);
        requestCodeBtn = (Button) findViewById(R.id.btn_yzm);
        commitBtn = (Button) findViewById(R.id.sub);

        // The cached user may be null, for example when nobody is logged in; the identifiers then
        // stay empty, and sub takes the ID number from edit_sfz instead.
        userBean = MyApplication.getInstance().getUserBean();

        if(userBean != null){
            inputPhoneEt.setText(userBean.getCAC028());
            AAC001 = userBean.getAAC001();
            AAC002 = userBean.getAAC002();
            SBKH = userBean.getSBKH();
        }

        // Only reset mode shows the ID-number row, and only confirmation mode shows the
        // card-number and payment-password rows; binding and unbinding differ only in whether the
        // phone field can be edited.
        if ("绑定".equals(type)) {
            editText2.setText("手机号绑定");
            commitBtn.setText("绑定手机号");
            inputPhoneEt.setEnabled(true);
        } else if ("解绑".equals(type)) {
            editText2.setText("取消绑定手机");
            commitBtn.setText("取消绑定手机");
            inputPhoneEt.setEnabled(false);
        } else if ("重置".equals(type)) {
            editText2.setText("重置密码");
            commitBtn.setText("重置");
            inputPhoneEt.setEnabled(true);

            sfzLin.setVisibility(View.VISIBLE);

            ts.setText("提示\n　　本功能用于重置登录密码为初始密码（社保卡号后6位）。请完善上面的信息进行重置操作。\n");
        }else if ("已认定".equals(type)) {
            // The phone field is locked only when a cached user has a non-empty number, so a user
            // without one can enter it here.
            if (userBean != null && !"".equals(userBean.getCAC028())) {
                inputPhoneEt.setEnabled(false);
            }
            editText2.setText("身份认定申请");
            commitBtn.setText("申请身份认定");

            sbkhLin.setVisibility(View.VISIBLE);
            zfmmLin.setVisibility(View.VISIBLE);

            ts.setTextColor(Color.RED);
            ts.setText("重要提示：\n" +
                    "      申请身份认定后，在定点门诊、药店，医院用社保卡和输入卡密码进行认定。\n" +
                    "      身份认定成功后，可在APP上使用医保账户支付，实现不带社保卡支付医保个人账户，请妥善保管好您的社保卡和APP支付密码\n" +
                    "      身份认定成功后，该账号的认证状态在惠民通个人网上服务大厅、惠民通APP、惠民通微信公众同时生效，请注意账户安全，勿随意在他人设备上登录。");
        }
    }

    public void onClick(View view) {
        // The length rule applies to both buttons, so a 10-character entry shows a toast and
        // neither the code request nor the submit runs.
        phoneNums = inputPhoneEt.getText().toString();
        if (!judgePhoneNums(phoneNums)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_yzm:
                // In reset mode the ID number comes from the form, not the cached user, and is
                // uppercased in the field first so lowercase letters are sent as capitals.
                if ("重置".equals(type)) {
                    edit_sfz.setText(edit_sfz.getText().toString().toUpperCase());
                    AAC002 = edit_sfz.getText().toString();
                }
                if("重置".equals(type) && "".equals(AAC002.trim())){
                    getToast("请输入身份证号码");
                    return;
                }
                // The countdown starts whether or not the request was dispatched. Only the
                // response handlers and onDestroy can end it early, by setting i to -1.
                requestCode(phoneNums);
                requestCodeBtn.setClickable(false);
                requestCodeBtn.setText("重新发送(" + i + ")");
                // The loop posts -9 once a second so the handler redraws the label with the
                // current i. When i reaches 0, or is forced to -1, the loop ends and posts -8,
                // which re-enables the button and resets i to 60. For example, if a failed request
                // sets i to -1 mid-count, the for test fails on its next check and the button is
                // restored within about a second.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (; i > 0; i--) {
                            handler.sendEmptyMessage(-9);
                            // This branch fires only if another thread lowered i between the for
                            // test and this line.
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
                        handler.sendEmptyMessage(-8);
                    }
                }).start();
                break;
            case R.id.sub:
                sub();
                break;
        }
    }

    /**
     * 重置倒计时
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                requestCodeBtn.setText("重新发送(" + i + ")");
            } else if (msg.what == -8) {
                requestCodeBtn.setText("获取验证码");
                requestCodeBtn.setClickable(true);
                // Resetting here means the next request starts a full 60-second count, whether
                // this count ran out or was stopped early.
                i = 60;
            }
        }
    };

    public void backonClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Setting i to -1 makes the countdown loop exit at its next check, so it stops posting
        // messages after the screen is gone.
        i = -1;// 离开页面时结束倒计时
        super.onDestroy();
    }

    /**
     * 判断手机号码是否合理
     *
     * @param phoneNums
     */
    private boolean judgePhoneNums(String phoneNums) {
        // Only the length is checked, so any 11 characters pass, whether or not they are digits.
        if (isMatchLength(phoneNums, 11)) {
            return true;
        }
        getToast("手机号码输入有误");
        return false;
    }

    /**
     * 判断一个字符串的位数
     *
     * @param str
     * @param length
     */
    public static boolean isMatchLength(String str, int length) {
        // The result is true only for exactly length characters; with length 11, "13800000000"
        // passes, while "" and a 12-character string fail.
        if (str.isEmpty()) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }

    /**
     * 需要发送验证码
     *
     * @param phone
     */
    private void requestCode(String phone) {
        try {
            // An exception thrown while starting the request is only logged, so the countdown that
            // onClick starts still runs the full 60 seconds.
            CommonUtils.getInstance().requestCode(this, type,"RS000060","AAC001","CAC028", AAC001, phone, AAC002, new requestCodeAsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *提交
     */
    private void sub(){
        // Without a cached user, AAC001 is sent empty and the ID number is read, uppercased, from
        // the form.
        if(userBean == null){
            AAC001 = "";
            edit_sfz.setText(edit_sfz.getText().toString().toUpperCase());
            AAC002  =  edit_sfz.getText().toString();
        }
        if("已认定".equals(type)){
            SBKH = edit_sbkh.getText().toString();
            ZFMM = edit_zfmm.getText().toString();
        }else{
            SBKH = "1";
            ZFMM = "111111";
        }
        CodeStr = inputCodeEt.getText().toString();
        // The checks run in order and the first failure shows its toast and sends nothing; the
        // password must also be exactly 6 characters after trimming, so "12345" is rejected.
        if("".equals(AAC002.trim())){
            getToast("请输入身份证号码");
        }else if("".equals(SBKH.trim())){
            getToast("请输入社保卡号");
        }else if("".equals(ZFMM.trim())){
            getToast("请输入支付密码");
        }else if("".equals(CodeStr.trim())){
            getToast("请输入验证码");
        }else if(ZFMM.trim().length() != 6){
            getToast("支付密码为6位");
        }else{
            try {
                // The progress dialog is shown before the request is sent and is dismissed in
                // AsyncGet.onFinish.
                dialog = new MyProgressDialog(this, this.getResources().getString(R.string.xlistview_header_hint_loading));
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                // All four modes send the same arguments to a different path; only the
                // confirmation call adds the card number and payment password.
                if ("绑定".equals(type) ) {
                    CommonUtils.getInstance().bindPhone(this, "api/user/bindPhone.i","RS000061", AAC001, phoneNums, CodeStr, AAC002,"","",new AsyncGet());
                } else if ("解绑".equals(type)) {
                    CommonUtils.getInstance().bindPhone(this, "api/user/unbindPhone.i","RS000061", AAC001, phoneNums, CodeStr, AAC002, "","",new AsyncGet());
                } else if ("重置".equals(type)) {
                    CommonUtils.getInstance().bindPhone(this, "api/user/resetPwd.i","RS000061", AAC001, phoneNums, CodeStr, AAC002, "","",new AsyncGet());
                }else if("已认定".equals(type)){
                    CommonUtils.getInstance().bindPhone(this,"api/user/applySfrd.i","RS000061", AAC001, phoneNums, CodeStr, AAC002, SBKH, ZFMM, new AsyncGet());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the submit response: success is judged only by whether result_msg contains 成功, and
     * any other reply or a parse error shows a message and keeps the screen open.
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
                // A body that parses to null shows no message, and the screen stays open.
                if (json == null) {
                } else {
                    if (json.containsKey("result_msg")) {
                        if (json.getString("result_msg").contains("成功")) {
                            getToast( json.getString("result_msg"));
                            // Clearing the cached user and raising the static ThreeFragment.update
                            // flag happen before finish.
                            MyApplication.getInstance().setUserBean(null);
                            ThreeFragment.update = true;
                            finish();
                        } else {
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
     * Handles the code-request response: a result_msg containing 成功 leaves the countdown running,
     * and every other outcome sets i to -1 to stop it and re-enable the button.
     */
    class requestCodeAsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("连接异常，请重试");
            i = -1;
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
                        if (json.getString("result_msg").contains("成功")) {
                        }else{
                            getToast(json.getString("result_msg"));
                            i = -1;
                        }
                    } else {
                        getToast("获取验证码失败");
                        i = -1;
                    }
                }

            } catch (Exception e) {
                getToast("获取验证码失败");
                i = -1;
                e.printStackTrace();
            }
        }

    }

    /**
     * One Toast is reused, so a new message replaces the one on screen instead of queuing behind
     * it.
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
