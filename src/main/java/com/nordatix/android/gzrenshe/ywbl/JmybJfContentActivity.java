/*
 * Shows the logged-in user's profile beside a list of family members passed in by the previous
 * screen, and fetches one combined medical-insurance payment total for those members. onCreate
 * reads the intent extras, binds the views, loads the user's photo and then calls XqQuery.
 * XqQuery's reply lands in XqAsyncGet. Only a parsed, non-null YlaoJfBean reaches Init, which
 * builds one row per member and reveals title2 and submit. The submit click passes that bean's
 * fields, with JFDC and JFND, to ScJfdUtil.Query2. Every failure path either toasts or shows a
 * blocking dialog, and both end by finishing the activity.
 */
package com.nordatix.android.gzrenshe.ywbl;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.JiatcyBean;
import com.nordatix.android.gzrenshe.bean.YlaoJfBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class JmybJfContentActivity extends Activity {

    private ArrayList<JiatcyBean> mJiatcyBeen;
    private LinearLayout content,je;
    private TextView t1, t2, t3, t4,cyt1,cyt2,cyt3,cyt4,hj,yy;
    private View view;
    private SpannableString spannableString;
    private Toast toast;
    private MyProgressDialog dialog;
    private YlaoJfBean mYlaoJfBeen;
    private AlertDialog mAlertDialog;
    private ImageView tx;
    private String jeStr,JFND,JFDC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jmyb_jf_content);
        content = findViewById(R.id.content);
        // Expects a serializable ArrayList of JiatcyBean under the "JiatcyBean" extra. This one
        // list supplies both the ID numbers sent in XqQuery and the number of rows that jtcyInit
        // builds.
        mJiatcyBeen = (ArrayList<JiatcyBean>) getIntent().getSerializableExtra("JiatcyBean");
        // jeStr is shown unchanged as the amount in every member row; no per-member amount is
        // computed here.
        jeStr=getIntent().getStringExtra("je");
        // JFND and JFDC are sent in XqQuery and again to Query2 on submit; JFND is also displayed
        // in yy.
        JFND=getIntent().getStringExtra("JFND");
        JFDC=getIntent().getStringExtra("JFDC");
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        t3 = findViewById(R.id.t3);
        t4 = findViewById(R.id.t4);
        yy = findViewById(R.id.yy);
        hj = findViewById(R.id.hj);
        tx = (ImageView) findViewById(R.id.txImg);

        // These labels are read once from the application-wide user bean at creation and are not
        // refreshed later.
        t1.setText("姓名：" + MyApplication.getInstance().getUserBean().getAAC003());
        t2.setText("性别：" + MyApplication.getInstance().getUserBean().getAAC004());
        t3.setText("身份证号：" + MyApplication.getInstance().getUserBean().getAAC002());
        t4.setText("出生日期：" + MyApplication.getInstance().getUserBean().getAAC006());

        RequestOptions requestOptions = new RequestOptions();
        // The placeholder and the error image are both R.drawable.tx, so a photo that is loading,
        // missing or fails to load all show the same default picture.
        requestOptions.centerCrop().placeholder(R.drawable.tx).error(R.drawable.tx).priority(Priority.HIGH);

        Glide.with(this)
                .load(MyApplication.getInstance().getUserBean().getPHOTO())
                .apply(requestOptions)
                .into(tx);

        // Started last, so every view the callbacks write to is already bound.
        XqQuery();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Reads mYlaoJfBeen, which is set only by a successful reply. That is the same
                // path that calls Init and makes submit visible.
                new ScJfdUtil(this).Query2(JFDC, JFND,mYlaoJfBeen.getJFRS(),mYlaoJfBeen.getAAE020() ,mYlaoJfBeen.getAAZ288());
                break;

            default:
                break;
        }
    }


    private void XqQuery() {
        // Kept in a field so that XqAsyncGet.onFinish can dismiss it.
        dialog = new MyProgressDialog(this, getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        // A tap outside does not close the progress dialog; only onFinish does.
        dialog.setCanceledOnTouchOutside(false);
        // The total is for the members ticked on the previous screen: their ID numbers, joined by ",".
        StringBuilder aac002s = new StringBuilder();
        for (JiatcyBean bean : mJiatcyBeen) {
            // A comma goes before every ID except the first. For example, members with IDs A, B
            // and C give "A,B,C", one member gives "A", and an empty list gives "".
            aac002s.append(aac002s.length() == 0 ? "" : ",").append(bean.getAAC002());
        }
        try {
            // Sends the user's own AAC001 together with JFDC, JFND and the joined ID list. The
            // reply is handled asynchronously by XqAsyncGet.
            CommonUtils.getInstance().Jmyljf(this, "RS000671", MyApplication.getInstance().getUserBean().getAAC001(),JFDC,JFND,aac002s.toString(), new XqAsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onFinish runs after either onSuccess or onFailure, so the progress dialog is dismissed on
     * both paths.
     */
    class XqAsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            dialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // getToast also finishes the activity, so a failed request closes this screen.
            getToast("获取居民医疗缴费失败");
            String content = null;
            try {
                content = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String content = null;

            try {
                content = new String(responseBody, "UTF-8");
                JSONObject jsonObject = JSON.parseObject(content);
                // A body that parses to null returns without a dialog or toast, leaving the screen
                // with no member rows.
                if (jsonObject == null) {
                    return;
                }

//判断从服务端获取的信息是否为指定实体
                if (jsonObject.containsKey("result")) {

                    // A result that is literally "[]" means nothing was found; the server's
                    // result_msg is shown, and its OK button finishes the activity.
                    if (jsonObject == null || "[]".equals(jsonObject.getString("result"))) {
                        showNoticeDialog(jsonObject.getString("result_msg"));
                    } else {
                        // Any parse exception here falls to the catch below, which toasts and
                        // finishes.
                        mYlaoJfBeen = JSON.parseObject(jsonObject.getString("result"), YlaoJfBean.class);
                        if (mYlaoJfBeen != null) {
                            Init();
                        } else {
                            showNoticeDialog(jsonObject.getString("result_msg"));
                        }
                    }

                } else {
                    showNoticeDialog(jsonObject.getString("result_msg"));
                }

            } catch (Exception e) {
                getToast("获取居民医疗缴费失败");
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化
     */
    private void Init() {
        // Rows are built before the year and total are set and the hidden views are revealed, so
        // submit appears only once everything is filled.
        jtcyInit();
        yy.setText(JFND);
        // The same AAE020 value shown as the total is later sent to Query2.
        hj.setText(mYlaoJfBeen.getAAE020());
        findViewById(R.id.title2).setVisibility(View.VISIBLE);
        findViewById(R.id.submit).setVisibility(View.VISIBLE);
    }

    private void jtcyInit() {
        // Clearing first means a second call replaces the rows instead of appending duplicates.
        content.removeAllViews();
        for (int i = 0; i < mJiatcyBeen.size(); i++) {
            view = null;
            // Each iteration inflates a fresh row. The cyt fields and je are overwritten every
            // time, so after the loop they point only at the last row.
            view = LayoutInflater.from(this).inflate(R.layout.jmyb_jf_item, null);

            cyt1 = view.findViewById(R.id.t1);
            cyt2 = view.findViewById(R.id.t2);
            cyt3 = view.findViewById(R.id.t3);
            cyt4 = view.findViewById(R.id.t4);
            je = view.findViewById(R.id.je);

            je.setVisibility(View.VISIBLE);

            // The span covers the first 3 characters, which are exactly "姓名:", so only the label
            // is darkened and the name keeps the default colour; the 5 on the next line matches
            // "个人属性:" the same way.
            getText("姓名:  " + mJiatcyBeen.get(i).getAAC003(), 3, cyt1);
            getText("个人属性:  " + mJiatcyBeen.get(i).getGRSX(), 5, cyt2);
            cyt3.setText(mJiatcyBeen.get(i).getAAC002());
            cyt4.setText(jeStr);
            content.addView(view);

        }

    }




    /**
     * A single Toast is reused, so rapid messages replace its text instead of stacking. It always
     * finishes the activity afterwards.
     */
    private void getToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), string,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
        finish();
    }

    /**
     * The dialog cannot be cancelled by the back key or an outside tap. Its only button dismisses
     * it and finishes the activity.
     */
    private void showNoticeDialog(String string) {
        /**
         * 设置自定义的标题栏
         */
        TextView titleView = new TextView(this);
        titleView.setText("提示");
        titleView.setTextSize(18);
        titleView.setPadding(50, 20, 10, 0);
        titleView.setTextColor(Color.parseColor("#03aa00"));

        /**
         * 定义个AlertDialog的Builder
         */
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCustomTitle(titleView)
                .setMessage(string)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int whichButton) {
                                dialog.dismiss();
                                finish();
                            }
                        });
        /**
         * 设置当对话框显示时，点击屏幕其他区域时对话框不会自动关闭
         */
        mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        // getButton is called after show because the dialog's buttons are created when it is
        // shown.
        mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#009688"));
    }

    public void MoreClick(View view) {

    }

    /**
     * Colours characters [0, size) with #363636. size must not exceed str's length, or setSpan
     * throws.
     */
    private void getText(String str, int size, TextView tv) {
        spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);

    }

}
