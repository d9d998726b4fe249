/*
 * Shows one announcement in detail. onCreate binds the title, category, time and WebView widgets,
 * then calls query, which opens a loading dialog and requests rsdt_query_one with the systemid
 * extra from the launching Intent. The AsyncGet callback dismisses the dialog when the call ends,
 * parses the first record of the result array into mGgxxBean, and only then calls init, which
 * fills the text views and renders the record's HTML body. Every failure path ends in a short
 * toast instead of closing the page.
 */
package com.nordatix.android.gzrenshe.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.GgxxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 公告详情页,按systemid查询公告内容
 */
public class NewsContentActivity extends Activity {
    private LinearLayout comment;
    private TextView title;
    private TextView lb;
    private TextView time;
    /**
     * Despite its name this is the WebView that renders the announcement body.
     */
    private WebView context;
    private LinearLayout img;
    private ImageView imageView;
    /**
     * Stays null until a successful response; init reads it, so init may only run after it is set.
     */
    private GgxxBean mGgxxBean;
    private MyProgressDialog dialog;
    private Toast toast;
    private TextView tvScreenName;
    private TextView tvText;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_body);

        title = findViewById(R.id.title);
        lb = findViewById(R.id.lb);
        time = findViewById(R.id.time);
        context = findViewById(R.id.context);
        img = findViewById(R.id.img);
        //systemid由Intent传入
        query();
    }


    /**
     * Ignores which view was tapped and always finishes the activity.
     */
    public void onClick(View view) {
        finish();
    }

    /**
     * 公告内容通过systemId查询
     */
    private void query() {
        dialog = new MyProgressDialog(this, getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        try {
            // If the extra is missing, getStringExtra returns null and that null is passed on as
            // the SYSTEMID value.
            CommonUtils.getInstance().Api_Reader_Notoken(this, "rsdt_query_one", "SYSTEMID", getIntent().getStringExtra("systemid"), new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void init() {
        title.setText(mGgxxBean.getBTITLE());
        lb.setText(mGgxxBean.getBSTATE());
        time.setText(mGgxxBean.getCREATEDATE());

        WebView webView = context;
        WebSettings settings = webView.getSettings();
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);  //滚动条在WebView内侧显示

        settings.setBuiltInZoomControls(false);//不显示放大缩小按钮
        settings.setSupportZoom(false);//不支持放大缩小功能

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);  //提高渲染的优先级

        settings.setUseWideViewPort(false); //不使用宽viewport
        settings.setJavaScriptEnabled(false); // 禁用javascript

        webView.setBackgroundColor(Color.WHITE);
        // With a null base URL, relative links have no origin to resolve against; the injected
        // style caps img and body at 100% width so wide images shrink to fit the screen instead of
        // scrolling sideways.
        webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>" + mGgxxBean.getCONTEXT() + "</body></html>", "text/html", "UTF-8", null);
    }


    private void getToast(String str) {
        // One Toast is reused, so a new message replaces the one on screen instead of queueing
        // behind it.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
        }
        toast.show();
    }

    class AsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            dialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            getToast("获取公告内容失败");
            try {
                new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            try {
                String content = new String(responseBody, "UTF-8");// content为json
                JSONObject reStr = JSON.parseObject(content);
                if (reStr == null)
                    return;
                if (reStr.containsKey("result")) {
                    // An empty array "[]" means no record; otherwise only element 0 is used, even
                    // if more come back.
                    if (!"[]".equals(reStr.getString("result"))) {
                        mGgxxBean = JSON.parseArray(reStr.getString("result"), GgxxBean.class).get(0);
                        if (mGgxxBean != null) {
                            init();
                        }
                    } else {
                        getToast("没有查询到公告内容:" + reStr.getString("result_msg"));
                    }
                } else {
                    getToast(reStr.getString("result_msg"));
                }
            } catch (Exception e) {
                getToast("获取公告内容失败");
                e.printStackTrace();
            }
        }

    }

    private void init2() {

    }
}
