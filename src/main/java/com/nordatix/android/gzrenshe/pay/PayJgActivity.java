/*
 * Displays a payment result: seven fields of the PayJgBean passed as the "mPayJgBean" extra fill
 * text views t1 to t7 once, in onCreate, and the back view closes the screen.
 */
package com.nordatix.android.gzrenshe.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.PayJgBean;

/**
 * 支付结果：显示 PayContentActivity 交来的 PayJgBean（extra "mPayJgBean"）。
 */
public class PayJgActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_jg);
        // The extra is cast straight to PayJgBean and read field by field, so the caller must put
        // a PayJgBean under this key.
        PayJgBean bean = (PayJgBean) getIntent().getSerializableExtra("mPayJgBean");
        ((TextView) findViewById(R.id.t1)).setText(bean.getCKB519());
        ((TextView) findViewById(R.id.t2)).setText(bean.getAKB066());
        ((TextView) findViewById(R.id.t3)).setText(bean.getCKE884());
        ((TextView) findViewById(R.id.t4)).setText(bean.getAAE240());
        ((TextView) findViewById(R.id.t5)).setText(bean.getAAC003());
        ((TextView) findViewById(R.id.t6)).setText(bean.getAAZ500());
        ((TextView) findViewById(R.id.t7)).setText(bean.getAAE036());
    }

    /**
     * Only the back view is handled; clicks from any other view are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
