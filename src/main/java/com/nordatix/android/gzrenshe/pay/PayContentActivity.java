/*
 * Shows the details of a payment target and takes an amount to pay it. On create it requests the
 * details with the user's ids, the intent's "AAZ823" extra and the password held in
 * PayUtil.password; AsyncGet fills two labels from the reply, or shows a dialog that closes the
 * screen on an error reply. The amount field is trimmed as it is typed so it stays a valid amount,
 * and the submit button is enabled only while the field holds text. Submitting sends the payment
 * with the same ids and password; subAsyncGet then opens PayJgActivity with the result and
 * finishes this screen, or toasts the error and leaves the form for another try.
 */
package com.nordatix.android.gzrenshe.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.PayContentBean;
import com.nordatix.android.gzrenshe.bean.PayJgBean;
import com.nordatix.android.gzrenshe.payPassword.PayUtil;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayContentActivity extends Activity {
    /**
     * Filled by AsyncGet from the details reply and null until then, or for good if that request
     * fails, so each reader checks it first.
     */
    private PayContentBean mPayContentBean;
    /**
     * Result of a successful payment, handed on to PayJgActivity as an intent extra.
     */
    private PayJgBean mPayJgBean;
    private TextView ckb519Label,aae240Label;
    private Toast toast;
    private AlertDialog mAlertDialog;
    private Button sub;
    /**
     * Created anew by each sub() call and dismissed in subAsyncGet.onFinish, so it is null before
     * the first submit.
     */
    private MyProgressDialog dialog;
    private EditText editText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_content);
        ckb519Label = (TextView)findViewById(R.id.t1);
        aae240Label = (TextView)findViewById(R.id.t2);
        sub = (Button) findViewById(R.id.sub);
        editText = (EditText) findViewById(R.id.editText);
        // The labels stay empty until AsyncGet handles the details reply.
        query();

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables submit whenever the field holds any text; whether that text is a valid
                // amount is checked again on click.
                if(s.length() != 0){
                    sub.setEnabled(true);
                }else{
                    sub.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int length = text.length();
                // Empty or valid text is left as it is, so the trimming below never runs on an
                // empty string.
                if ("".equals(text) || isNumber(s.toString())) {
                    return;
                }
                // Drops the last character and moves the cursor to the end. setText fires this
                // watcher again, so trimming repeats until the text is valid or empty. For
                // example, a third decimal turns "12.345" into "12.34", and typing "1" after "0"
                // turns "01" back into "0".
                editText.setText(text.substring(0, --length));
                editText.setSelection(editText.getText().toString().length());
            }
        });
    }

    public void onClick(View view){
        switch (view.getId()){
            case  R.id.back:
                finish();
                break;
            case R.id.sub:
                // Only a valid amount starts the payment; any other text shows a toast asking for
                // a proper amount.
                if (isNumber(editText.getText().toString()))
                sub();
                else getToast("请输入正常的金额");
                break;
            default:
                break;
        }
    }

    /**
     * Accepts a non-negative decimal with no leading zero and at most two decimal places. "0",
     * "15", "0.5" and "12.30" pass, and so does "5." because the fraction may have no digits.
     * "012", ".5" and "1.234" fail. The empty string returns false before any matching.
     */
    public static boolean isNumber(String str) {
        if ("".equals(str)){
            return false;
        }
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
        Matcher match = pattern.matcher(str);
        if (!match.matches()) {
            return false;
        }
        return true;
    }

    private void query(){
        try {
            // The request carries AAC001 and SBKH from the user bean, the AAZ823 passed in the
            // starting intent, and the password that PayUtil stored when it was accepted.
            CommonUtils.getInstance().Api_Write(this,"RS000750","AAC001","AAZ500",
                    "AAZ823","PAYPASSWORD", MyApplication.getInstance().getUserBean().getAAC001(),
                    MyApplication.getInstance().getUserBean().getSBKH(), getIntent().getStringExtra("AAZ823"),
                    PayUtil.password,new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sub(){
        // Shown before the request and dismissed only in subAsyncGet.onFinish, which runs after
        // both success and failure.
        dialog = new MyProgressDialog(this, getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        try {
            // The amount is sent exactly as typed, after isNumber has checked it, together with
            // the same ids and stored password as the details request.
            CommonUtils.getInstance().Pay(this,"appScanPayment",
                    MyApplication.getInstance().getUserBean().getAAC001(),
                    MyApplication.getInstance().getUserBean().getSBKH(), getIntent().getStringExtra("AAZ823"), editText.getText().toString(),
                    PayUtil.password, new subAsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init(){
        // Needs mPayContentBean to be non-null; its only caller checks this first.
        ckb519Label.setText(mPayContentBean.getCKB519());
        aae240Label.setText(mPayContentBean.getAAE240());
    }

    /**
     * One Toast is reused, so a new message replaces the current one instead of queueing behind
     * it.
     */
    private void getToast(String s){
        if (toast == null){
            toast = Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT);
        }else {
            toast.setText(s);
        }
        toast.show();
    }


    /* 提示框 */
    private void showNoticeDialog(String msg) {
        TextView tv = new TextView(this);
        tv.setText("提示");// 标题
        tv.setTextSize(18);// 字号
        tv.setPadding(50, 20, 10, 0);
        tv.setTextColor(Color.parseColor("#03aa00"));
        mAlertDialog =new AlertDialog.Builder(this).setCustomTitle(tv).setMessage(msg)
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int i) {
                        dialog1.dismiss();
                        finish();
                    }
                }).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        // Back and outside touches are both disabled, so OK is the only way out, and it finishes
        // the activity; any details error shown here therefore closes the screen.
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        Button button = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setTextColor(0xff009688);
    }

    /**
     * Handles the details reply. It dismisses no dialog, because query() shows none.
     */
    class AsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statu, Header[] headers, byte[] bytes, Throwable throwable) {
            // A failed details request only shows a toast, so the screen stays open with empty
            // labels and a usable form.
            getToast("获取失败");
            String responseByte;
            try {
                responseByte = new String(bytes, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statu, Header[] headers, byte[] bytes) {
            String responseByte;
            try {
                responseByte = new String(bytes, "UTF-8");
                JSONObject jsonObject = JSON.parseObject(responseByte);
                // A body that parses to null ends here with no message at all.
                if (jsonObject == null)
                    return;
                // A reply without a "result" key is an error reply, and its result_msg is shown in
                // the closing dialog.
                if (jsonObject.containsKey("result")){
                    mPayContentBean = JSON.parseObject(jsonObject.getString("result"),PayContentBean.class);
                    if (mPayContentBean != null){
                            //显示
                        init();
                    }else {
                        showNoticeDialog("获取失败:"+jsonObject.getString("result_msg"));
                    }
                }else {
                    showNoticeDialog(jsonObject.getString("result_msg"));
                }
            } catch (Exception e) {
                // Any parse failure, including a body that is not JSON, also closes the screen
                // through the dialog.
                showNoticeDialog("获取失败");
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the payment reply. Every outcome except success leaves the user on this screen to
     * try again.
     */
    class subAsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            // Dismisses the progress dialog from sub() whether the payment succeeded or failed.
            dialog.dismiss();
            super.onFinish();
        }

        @Override
        public void onFailure(int statu, Header[] headers, byte[] bytes, Throwable throwable) {
            getToast("支付失败");
            String responseByte;
            try {
                responseByte = new String(bytes, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statu, Header[] headers, byte[] bytes) {
            String responseByte;
            try {
                responseByte = new String(bytes, "UTF-8");
                JSONObject jsonObject = JSON.parseObject(responseByte);
                if (jsonObject == null)
                    return;
                if (jsonObject.containsKey("result")){
                    mPayJgBean = JSON.parseObject(jsonObject.getString("result"),PayJgBean.class);
                    if (mPayJgBean != null){
                        // The merchant name from query() replaces the reply's; if the details never
                        // arrived, the reply's own stands, since the payment went through.
                        if (mPayContentBean != null)
                            mPayJgBean.setCKB519(mPayContentBean.getCKB519());
                        // Passes the result to PayJgActivity and finishes this screen, so going
                        // back from the result does not return to the form.
                        Intent intent = new Intent();
                        intent.putExtra("mPayJgBean",mPayJgBean);
                        intent.setClass(PayContentActivity.this,PayJgActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                       // Unlike errors in the details reply, payment errors only show a toast, so
                       // the entered amount stays for another try.
                       getToast("支付失败:"+jsonObject.getString("result_msg"));
                    }
                }else {
                    getToast(jsonObject.getString("result_msg"));
                }
            } catch (Exception e) {
                getToast("支付失败");
                e.printStackTrace();
            }
        }
    }
}
