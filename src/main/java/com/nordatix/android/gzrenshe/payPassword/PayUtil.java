/*
 * Gets the payment password when needed and loads payment data for PayActivity. query() with an
 * empty password opens a PassValitationPopwindow over the given image view; its callback stores
 * the entry in the static password field and calls query() again, which sends the request.
 * PayContentActivity reads the same static password for its own requests. A good reply passes the
 * parsed PayBean and the password to PayActivity.init, so the context must be a PayActivity.
 * Errors show a dialog that cancels the timer and finishes that activity.
 */
package com.nordatix.android.gzrenshe.payPassword;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.PayBean;
import com.nordatix.android.gzrenshe.pay.PayActivity;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Timer;

public class PayUtil {
    private Context mContext;
    private PayBean mPayBean;
    private MyProgressDialog dialog;
    private  ImageView mIvQrCode;
    /**
     * Empty means no password has been accepted yet, and query() then asks the user for one.
     */
    public static String password = "";
    private AlertDialog mAlertDialog;
    /**
     * Passed in by the caller and cancelled in showNoticeDialog; a cancelled Timer accepts no
     * further tasks.
     */
    private Timer timer;


    public PayUtil(Context context,ImageView ivQrCode,Timer timer){
        mContext = context;
        mIvQrCode = ivQrCode;
        this.timer = timer;
    }
    private PassValitationPopwindow mPopup;
    /**
     * The parameter shadows the static field, so the callback writes the field through the class
     * name before passing the same value back in.
     */
    public void query(String password){
        try {
            if ("".equals(password)){
                mPopup = new PassValitationPopwindow(mContext, mIvQrCode,
                        new PassValitationPopwindow.OnInputNumberCodeCallback() {
                            @Override
                            public void onSuccess(String password) {
                                PayUtil.password = password;
                                // For a non-empty entry, this call takes the request branch.
                                query(password);
                                mPopup.dismiss();
                            }
                        });
            }else {
                // The progress dialog is created only on this branch. AsyncGet.onFinish dismisses
                // it, so AsyncGet is used only from here.
                dialog = new MyProgressDialog(mContext, mContext.getResources().getString(R.string.xlistview_header_hint_loading));
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                CommonUtils.getInstance().Api_Write(mContext,"appGet2DimensionalCode","AAC001","AAZ500",
                        "PAYPASSWORD", MyApplication.getInstance().getUserBean().getAAC001(),
                        MyApplication.getInstance().getUserBean().getSBKH(),password,new AsyncGet());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoticeDialog(String msg) {
        // Cancels the caller's timer first so that no further scheduled runs happen while the
        // blocking dialog is up or after the activity finishes.
        if (timer != null)
            timer.cancel();
        TextView tv = new TextView(mContext);
        tv.setText("提示");// 标题
        tv.setTextSize(18);// 字号
        tv.setPadding(50, 20, 10, 0);
        tv.setTextColor(Color.parseColor("#03aa00"));
        mAlertDialog =new AlertDialog.Builder(mContext).setCustomTitle(tv).setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        ((Activity)mContext).finish();
                    }
                }).create();
        // Back and outside touches are disabled, so OK is the only way out, and it finishes the
        // activity behind mContext.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        Button button = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setTextColor(0xff009688);
    }

    class AsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            dialog.dismiss();
            super.onFinish();
        }

        @Override
        public void onFailure(int statu, Header[] headers, byte[] bytes, Throwable throwable) {
            // A failed request ends in the same closing dialog as an error reply.
            showNoticeDialog("获取失败");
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
                    mPayBean = JSON.parseObject(jsonObject.getString("result"),PayBean.class);
                    // Hands the data and the accepted password to the owning PayActivity. For any
                    // other context the cast throws, and the catch below shows the dialog instead.
                    if (mPayBean != null){
                        //显示
                        ((PayActivity)mContext).init(mPayBean,password);
                    }else {
                        // A result that parses to null keeps the stored password, unlike a reply
                        // with no result key at all.
                        showNoticeDialog(jsonObject.getString("result_msg"));
                    }
                }else {
                    // A refused password is not kept, so the popup asks for it again next time.
                    password = "";
                    showNoticeDialog(jsonObject.getString("result_msg"));
                }
            } catch (Exception e) {
                showNoticeDialog("获取失败");
                e.printStackTrace();
            }
        }
    }

}
