/*
 * Shows one person's contribution details, chosen by payment month. On start, onCreate fills in
 * the personal details from the application's user bean and loads the photo with Glide. It then
 * calls NyQuery, whose NyAsyncGet parses result.ROW into JfdcBean months, and NyInit puts them
 * into the spinner. Choosing a real month calls XqQuery, and XqAsyncGet parses the reply into
 * mYlaoJfBeen. YlaoJfInit then fills the detail rows and shows the more_lin block, and the submit
 * button passes two of that bean's fields to ScJfdUtil. Each query stores a new progress dialog in
 * the shared dialog field, and the handler's onFinish dismisses it. Any notice dialog ends the
 * screen when its button is pressed.
 */
package com.nordatix.android.gzrenshe.ywbl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.JfdcBean;
import com.nordatix.android.gzrenshe.bean.YlaoJfBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class GtYbJfActivity extends Activity {
    private LinearLayout more_lin;
    private Intent intent;
    private TextView t1, t2, t3, t4, t5, t6, t11, t12, t13, t14, t15, t16, t17, xm, dz;
    private ImageView tx;
    /**
     * Holds the months returned by the server, with a placeholder at index 0. Spinner positions
     * index it directly because strArrJfny is built in the same order.
     */
    private ArrayList<JfdcBean> mJfnyBeen;
    private Spinner mSpinner2;
    private ArrayList<String> strArrJfny = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private AlertDialog mAlertDialog;
    /**
     * Shared by both queries. Each query overwrites it with a new dialog, so onFinish dismisses
     * whichever dialog was shown last.
     */
    private MyProgressDialog dialog;
    /**
     * The details of the month loaded most recently. The submit button reads its BAE001 and AAZ288
     * values.
     */
    private YlaoJfBean mYlaoJfBeen;
    /**
     * The selected month value. It is "0" while the placeholder entry is selected.
     */
    private String JFNYStr;
    private TextView tz;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gtyb_jf);
        more_lin = (LinearLayout) findViewById(R.id.more_lin);
        mSpinner2 = (Spinner) findViewById(R.id.spin2);
        intent = new Intent();
        t1 = (TextView) findViewById(R.id.t1);
        t2 = (TextView) findViewById(R.id.t2);
        t3 = (TextView) findViewById(R.id.t3);
        t4 = (TextView) findViewById(R.id.t4);
        t5 = (TextView) findViewById(R.id.t5);
        t6 = (TextView) findViewById(R.id.t6);

        xm = (TextView) findViewById(R.id.xm);
        dz = (TextView) findViewById(R.id.dz);

        tx = (ImageView) findViewById(R.id.txImg);
        t1.setText("姓名：" + MyApplication.getInstance().getUserBean().getAAC003());
        t2.setText("性别：" + MyApplication.getInstance().getUserBean().getAAC004());
        t3.setText("身份证号：" + MyApplication.getInstance().getUserBean().getAAC002());
        t4.setText("出生日期：" + MyApplication.getInstance().getUserBean().getAAC006());
        t4.setText("出生日期：" + MyApplication.getInstance().getUserBean().getAAC006());

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.tx)//图片加载出来前，显示的图片
                .error(R.drawable.tx)//图片加载失败后，显示的图片
                .priority(Priority.HIGH);
        // Loads the user's photo into a center-cropped view. The default tx drawable is shown
        // while loading and also if loading fails.
        Glide.with(this).load(MyApplication.getInstance().getUserBean().getPHOTO()).apply(options).into(tx);
        // The month request starts before the selection listener is attached. Its reply fills the
        // spinner after onCreate has returned.
        NyQuery();
        mSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position can be used as an index because NyInit builds the labels from
                // mJfnyBeen in the same order, placeholder first.
                JFNYStr = mJfnyBeen.get(position).getJFNY();
                // The details and 提交 of the last month go until this month's details arrive.
                more_lin.setVisibility(View.GONE);
                // The "0" placeholder sends no detail request. This covers the initial selection
                // of position 0 after the adapter is set, as well as the user choosing the prompt
                // again.
                if (!"0".equals(JFNYStr)) {
                    XqQuery();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Sends the BAE001 and AAZ288 values from the month details loaded most recently
                // to ScJfdUtil.
                new ScJfdUtil(this).Query(mYlaoJfBeen.getBAE001(), mYlaoJfBeen.getAAZ288());
                break;
        }
    }

    public void MoreClick(View view) {
    }

    /**
     * 请求缴费年月
     */
    private void NyQuery() {
        dialog = new MyProgressDialog(this, getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        // The progress dialog cannot be dismissed by a touch outside it, so it stays up until the
        // handler's onFinish dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        //请求服务器
        try {
            // The call lists two field names, followed by their two values in the same order: the
            // user's AAC001 and "310".
            CommonUtils.getInstance().Api_Write(this, "RS000521",
                    "AAC001", "AAE140",
                    MyApplication.getInstance().getUserBean().getAAC001(), "310", new NyAsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 缴费年月
     */
    private void NyInit() {
        JfdcBean jfBean = new JfdcBean();
        jfBean.setJFNY("0");
        jfBean.setJFMC("请选择缴费年月");
        // The placeholder is inserted at index 0, so the spinner opens on a prompt and the real
        // months move to positions 1 through n.
        mJfnyBeen.add(0, jfBean);
        // The label list is cleared before it is refilled, so a second call does not leave
        // duplicate entries.
        strArrJfny.clear();
        for (JfdcBean jfBean1 : mJfnyBeen) {
            strArrJfny.add(jfBean1.getJFMC());
        }
        //适配器
        adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, strArrJfny);
        //设置样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        mSpinner2.setAdapter(adapter);
    }

    /**
     * 获取缴费详情
     */
    private void XqQuery() {
        dialog = new MyProgressDialog(this, getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        //请求服务器
        try {
            // Four field names are followed by four values in matching order. JFDC is sent as
            // "80", and JFNY is the month chosen in the spinner.
            CommonUtils.getInstance().Api_Write(this, "RS000541",
                    "AAC001", "AAE140", "JFDC", "JFNY",
                    MyApplication.getInstance().getUserBean().getAAC001(), "310",
                    "80", JFNYStr, new XqAsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化缴费详情
     */
    private void YlaoJfInit() {
        // The detail views are looked up on each call. This runs only after a month's details have
        // been parsed.
        t11 = (TextView) findViewById(R.id.t11);
        t12 = (TextView) findViewById(R.id.t12);
        t13 = (TextView) findViewById(R.id.t13);
        t14 = (TextView) findViewById(R.id.t14);
        t15 = (TextView) findViewById(R.id.t15);
        t16 = (TextView) findViewById(R.id.t16);
        t17 = (TextView) findViewById(R.id.t17);

        t11.setText(mYlaoJfBeen.getAAE180());
        t12.setText(mYlaoJfBeen.getCAE269());
        t13.setText(mYlaoJfBeen.getCAE270());
        t14.setText(mYlaoJfBeen.getJFYS());
        t15.setText(mYlaoJfBeen.getNCJNJE());
        t16.setText(mYlaoJfBeen.getMYJNJE());
        t17.setText(mYlaoJfBeen.getAAE020());
        // The detail block and its submit button appear only once the fields have been filled, and
        // they stay hidden again on the next month selection.
        more_lin.setVisibility(View.VISIBLE);
    }

    private void getToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 提示
     */
    private void showNoticeDialog(String msg) {
        // A custom TextView stands in for the title so that its size, padding and green color can
        // be set.
        TextView t = new TextView(this);
        t.setText("提示");
        t.setTextSize(18);
        t.setPadding(50, 20, 10, 0);
        t.setTextColor(Color.parseColor("#03aa00"));

        mAlertDialog = new AlertDialog.Builder(this)
                .setCustomTitle(t)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Pressing OK closes the dialog and also finishes the activity, so every
                        // notice dialog ends this screen.
                        finish();
                    }
                })
                .create();
        // The dialog cannot be closed by tapping outside it or by pressing back, which leaves OK,
        // and with it finish(), as the only way out.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xFF009688);
    }

    /**
     * 请求缴费年月
     */
    class NyAsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            // onFinish runs after both success and failure, so the progress dialog is dismissed in
            // either case.
            dialog.dismiss();
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Without the list of months the screen cannot be used, so this failure shows a notice
            // that closes the activity.
            showNoticeDialog("获取缴费年月失败");
            try {
                String msg = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            try {
                String s = new String(bytes, "UTF-8");
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject == null) {
                    return;
                }
                // A month list counts as a success only when result_state is "0". The result field
                // is itself a JSON object whose ROW field holds the array of months.
                if (jsonObject.containsKey("result_state") && "0".equals(jsonObject.getString("result_state"))) {
                    JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                    // A missing result or an empty ROW array shows the server's message, and that
                    // notice then closes the screen.
                    if (result == null || "[]".equals(result.getString("ROW"))) {
                        showNoticeDialog(jsonObject.getString("result_msg"));
                    } else {
                        mJfnyBeen = (ArrayList<JfdcBean>) JSON.parseArray(result.getString("ROW"), JfdcBean.class);
                        if (mJfnyBeen != null) {
                            NyInit();
                        } else {
                            showNoticeDialog(jsonObject.getString("result_msg"));
                        }
                    }
                } else {
                    showNoticeDialog(jsonObject.getString("result_msg"));
                }
            } catch (Exception e) {
                showNoticeDialog("获取缴费年月失败");
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求获取缴费详情
     */
    class XqAsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            dialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed detail request only shows a toast, so the user stays on the screen and can
            // pick another month.
            getToast("获取个体医疗缴费失败");
            try {
                String msg = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            try {
                String s = new String(bytes, "UTF-8");
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject == null) {
                    return;
                }
                // Unlike the month reply, success here is decided by whether a result key is
                // present, not by result_state.
                if (jsonObject.containsKey("result")) {
                    if (jsonObject == null || "[]".equals(jsonObject.getString("result"))) {
                        showNoticeDialog(jsonObject.getString("result_msg"));
                    } else {
                        // The result is parsed as a single object, not as an array, because one
                        // month has one set of details.
                        mYlaoJfBeen = JSON.parseObject(jsonObject.getString("result"), YlaoJfBean.class);
                        if (mYlaoJfBeen != null) {
                            YlaoJfInit();
                        } else {
                            showNoticeDialog(jsonObject.getString("result_msg"));
                        }
                    }
                } else {
                    showNoticeDialog(jsonObject.getString("result_msg"));
                }
            } catch (Exception e) {
                // A reply that cannot be parsed is handled like a network failure, with a toast
                // and without closing the screen.
                getToast("获取个体医疗缴费失败");
                e.printStackTrace();
            }
        }
    }
}
