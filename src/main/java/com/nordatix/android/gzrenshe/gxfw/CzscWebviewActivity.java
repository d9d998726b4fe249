/*
 * Shows a page on the app's server inside a ProgressWebView that is built in code. The page's
 * server-relative path comes from the WORKURL extra and the heading from the title extra.
 * onDestroy detaches and destroys the web view.
 */
package com.nordatix.android.gzrenshe.gxfw;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.ProgressWebView;

/**
 * 服务器上的网页（操作手册、帮助）：WORKURL 为页面在服务器上的路径，title 为标题
 */
public class CzscWebviewActivity extends Activity {

    private ProgressWebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_czsc_webview);

        ((TextView) findViewById(R.id.editText2)).setText(getIntent().getStringExtra("title"));
        LinearLayout content = (LinearLayout) findViewById(R.id.content);
        // The web view is created here rather than in the layout, and added to the content
        // container, so onDestroy can remove it and destroy it.
        webview = new ProgressWebView(this);
        webview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在本页打开
        webview.setWebViewClient(new WebViewClient());

        // 路径相对服务器地址，去掉开头的 /
        String path = getIntent().getStringExtra("WORKURL");
        // The intent must carry WORKURL. Only one leading slash is removed: "/help.html" becomes
        // "help.html" and "//a" becomes "/a", and the result is appended to CommonUtils.getUrl().
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        webview.loadUrl(CommonUtils.getUrl() + path);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is taken out of its parent before destroy() so the view tree no longer
        // holds it.
        ViewGroup parent = (ViewGroup) webview.getParent();
        if (parent != null) {
            parent.removeView(webview);
        }
        webview.destroy();
        super.onDestroy();
    }
}
