/*
 * Opens a server payment page in a WebView built in code. onCreate creates a ProgressWebView, adds
 * it to the content container, enables JavaScript, DOM storage and mixed content, then builds one
 * of two URLs from the intent extras and the user's AAC001, percent-encodes it and loads it. SSL
 * certificate errors stop the load. onDestroy detaches and destroys the view.
 */
package com.nordatix.android.gzrenshe.ywbl;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.ProgressWebView;

public class PayWebviewActivity extends Activity {

    LinearLayout rlContainer;
    private ProgressWebView webview = null;
    WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_webview);

        rlContainer = findViewById(R.id.content);
        // 实例化一个LayoutParams布局引擎，
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        // 实例化webView
        webview = new ProgressWebView(this);
        // The view fills the container in both directions.
        webview.setLayoutParams(params);
        // 设置显示容器,并显示
        rlContainer.addView(webview);

        // Scrollbars are drawn over the content, so they take no layout width.
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webSettings = webview.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(false);
        webSettings.setDomStorageEnabled(true);
        //调用js脚本
        webSettings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= 21) {

            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // ScJfdUtil sends "1" from Query2 and "2" from Query. Any other value, including a missing
        // extra, takes the else branch.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            String encodeUrl = CommonUtils.getUrl() + "jsp/shbx/grwt/grjfxxcx/ghzf.jsp?" + "payitemCode=PJ18001805B000016714&computeId=22&userId=" + MyApplication.getInstance().getUserBean().getAAC001() + "&customInfo=busiCode=" + getIntent().getStringExtra("AAZ288") + "|query_item1=" + getIntent().getStringExtra("BAE001YHJK");
            // Characters in the allowed set stay literal and everything else is percent-encoded.
            // For example, "busiCode=X|query_item1=Y" becomes "busiCode=X%7Cquery_item1=Y",
            // because "|" is not in the set. "%" is kept, so existing escapes are not encoded
            // twice.
            String url = Uri.encode(encodeUrl, ":/-![].,%?&=");
            webview.loadUrl(url);
        } else {
            // This branch adds AAC002 as query_item2 and a fixed query_item3=1 to customInfo.
            String encodeUrl = CommonUtils.getUrl() + "jsp/shbx/grwt/grjfxxcx/ghzf.jsp?" + "payitemCode=PJ18001805B000026566&computeId=22&userId=" + MyApplication.getInstance().getUserBean().getAAC001() + "&customInfo=busiCode=" + getIntent().getStringExtra("AAZ288") + "|query_item1=" + getIntent().getStringExtra("BAE001YHJK") + "|query_item2=" + getIntent().getStringExtra("AAC002") + "|query_item3=1";
            String url = Uri.encode(encodeUrl, ":/-![].,%?&=");
            webview.loadUrl(url);

        }

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时取消加载
                handler.cancel();

            }
        });

    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                PayWebviewActivity.this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The view is removed from its parent before destroy, and super.onDestroy runs only after
        // the WebView is released.
        if (webview != null) {
            ViewGroup parent = (ViewGroup) webview.getParent();
            if (parent != null) {
                parent.removeView(webview);
            }
            webview.removeAllViews();
            webview.destroy();
        }

        super.onDestroy();
    }

}
