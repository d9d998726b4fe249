/*
 * Shows a payment QR code and keeps it current. onCreate asks PayUtil for a code, and PayUtil
 * calls back into init with the result. init draws the code and, on its first call only, schedules
 * a repeating timer that asks PayUtil again with the password from the last callback. The Timer is
 * shared with PayUtil and is cancelled in onDestroy, which stops the refresh.
 */
package com.nordatix.android.gzrenshe.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.PayBean;
import com.nordatix.android.gzrenshe.payPassword.PayUtil;
import com.nordatix.android.gzrenshe.util.Tool;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 付款码：把 PayUtil 取到的 aaz823 显示成二维码，定时重新获取；“扫一扫”打开 ActivityScanerCode。
 */
public class PayActivity extends Activity {
    /** 付款码的刷新间隔（毫秒） */
    static long refreshPeriod = 60 * 1000;
    private ImageView ivQrCode;
    private Timer timer;
    private PayUtil payUtil;
    private String password;
    /**
     * Set by the first init call so that later callbacks, including those from refreshes, don't
     * schedule more tasks.
     */
    private boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ivQrCode = (ImageView) findViewById(R.id.ivQrCode);
        timer = new Timer();
        payUtil = new PayUtil(this, ivQrCode, timer);
        // 没有保存的支付密码时 PayUtil 先弹出密码输入框
        payUtil.query(PayUtil.password);
    }

    /**
     * PayUtil 取到付款码后调用：显示二维码，第一次时开始定时刷新。
     */
    public void init(PayBean payBean, String password) {
        // A result that arrives after the activity has begun finishing is dropped instead of
        // drawn.
        if (isFinishing()) {
            return;
        }
        // Kept so that the timed refresh can query with the same password without asking for it
        // again.
        this.password = password;
        try {
            int size = Tool.dip2px(this, 240);
            ivQrCode.setImageBitmap(createQrCode(payBean.getAaz823(), size));
        } catch (WriterException e) {
            Tool.getInstance().getToast("生成付款码失败", this);
            e.printStackTrace();
        }
        if (!refreshing) {
            refreshing = true;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the query is posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            payUtil.query(PayActivity.this.password);
                        }
                    });
                }
            }, refreshPeriod, refreshPeriod);
        }
    }

    private Bitmap createQrCode(String text, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // The matrix is size by size pixels with a one-module quiet zone; for example, 240dp is
        // 720 pixels at density 3.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Fills row by row: pixel (x, y) goes to index y * size + x, black for set modules
                // and white elsewhere.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.scan:
                startActivity(new Intent(this, ActivityScanerCode.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
