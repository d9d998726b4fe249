/*
 * Loads and displays one policy article. onCreate binds the title, category and time text views
 * and a WebView, then query sends a request built from the "optid" and "systemid" intent extras.
 * The AsyncGet handler parses the JSON "result" array, keeps its first element in mZczlContentBean
 * and calls init, which fills the text views and renders the article HTML. A progress dialog is
 * opened before the request and closed in the handler's onFinish. Messages go through one reused
 * Toast.
 */
package com.nordatix.android.gzrenshe.zczl;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.ZczlContentBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 政策专栏
 */

public class ZczlContentActivity extends AppCompatActivity {

    private TextView title,lb,time;
    private WebView context;
    /**
     * Set only in AsyncGet.onSuccess, so init reads a bean that a successful response has just
     * parsed.
     */
    private ZczlContentBean mZczlContentBean;

    private MyProgressDialog dialog;
    private Toast toast;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.news_body2 );

        title = (TextView) findViewById( R.id.title );
        lb = (TextView) findViewById( R.id.lb );
        time = (TextView) findViewById( R.id.time );
        context = (WebView) findViewById( R.id.context );

        // The request is sent after the views are bound because the response callback writes
        // straight into them.
        query(  );
    }

    /**
     * Finishes the activity whatever view is passed in.
     */
    public void onClick( View v ){
        finish();
    }
    /**
     * 获取内容
     */
    private void query(){
        // A new dialog is created per query and is dismissed in AsyncGet.onFinish; outside touches
        // cannot close it while loading.
        dialog=new MyProgressDialog(ZczlContentActivity.this,getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // The request uses the optid extra as the operation and sends the systemid extra under the
        // SYSTEMID key; exceptions raised while issuing it are only printed.
        try {

            //政策详情
            CommonUtils.getInstance().Api_Reader_Notoken( this,getIntent().getStringExtra("optid"), "SYSTEMID", getIntent().getStringExtra("systemid"),new AsyncGet( ) );

        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    private void init2(){




    }

    private void init(){

        title.setText( mZczlContentBean.getBTITLE() );
        lb.setText( mZczlContentBean.getYWXXLX() );
        time.setText( mZczlContentBean.getCREATEDATE() );


        // The WebView has zoom and JavaScript off and draws its scrollbars over the content.
        WebSettings mWebSettings = context.getSettings();
        context.setScrollBarStyle( View.SCROLLBARS_INSIDE_OVERLAY );
        mWebSettings.setBuiltInZoomControls( false );//是否显示缩放按钮，默认false
        mWebSettings.setSupportZoom( false );  //是否支持缩放
        mWebSettings.setRenderPriority( WebSettings.RenderPriority.HIGH );//提高渲染的优先级
        mWebSettings.setUseWideViewPort( false );
        //设置是否能与javascript交互
        mWebSettings.setJavaScriptEnabled( false );
        context.setBackgroundColor( Color.WHITE );
        // The article body is inserted raw into an HTML page whose viewport meta and CSS cap
        // images and the body at 100% width, so wide content fits the screen; both URLs are null.
        context.loadDataWithBaseURL( null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>" + mZczlContentBean.getCONTEXT() + "</body></html>", "text/html", "UTF-8", null );
    }

    /**
     * 异步获取政策内容
     */

    class AsyncGet extends AsyncHttpResponseHandler {

        /**
         * onFinish runs after both success and failure, so the dialog is closed on every path.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            dialog.dismiss();
        }

        @Override
        public void onSuccess( int statusCode, Header[] headers, byte[] responseBody) {

            try {
                JSONObject mResultJSON = JSON.parseObject( new String(responseBody,"UTF-8"));

                if( mResultJSON==null ){
                    return;
                }

                // Three outcomes: a non-empty result shows the first record, exactly "[]" toasts
                // "no content" plus result_msg, and a missing "result" key toasts result_msg
                // alone.
                if(mResultJSON.containsKey( "result" )) {

                    String data =mResultJSON.getString( "result" );

                    if(!"[]".equals(data)) {

                        // Only the first record is shown; a list that parses empty but is not
                        // exactly "[]", such as "[ ]", makes get(0) throw and lands in the catch.
                        mZczlContentBean = JSON.parseArray(data, ZczlContentBean.class).get(0);

                        if(mZczlContentBean!=null) {
                            init();
                        }

                    }else {

                        getToast( "没有查询到内容:"+mResultJSON.getString( "result_msg" ));

                    }

                }else {

                    getToast( mResultJSON.getString( "result_msg" ) );
                }

            }catch ( Exception e ){

                // Covers decoding, JSON parsing and view-filling errors alike.
                getToast( "获取内容失败" );
                e.printStackTrace();

            }
        }

        @Override
        public void onFailure( int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast( "获取内容失败" );
            try {
                String s=new String(responseBody,"UTF-8");
            }catch ( Exception e ){
                e.printStackTrace();
            }




        }
    }

    /**
     * One Toast is kept and its text replaced, so repeated messages update it instead of queueing
     * new ones.
     */
    private void getToast( String str ){
        if ( toast == null ) {
            toast = Toast.makeText( ZczlContentActivity.this.getApplicationContext(), str, Toast.LENGTH_SHORT );
        } else {
            toast.setText( str );
        }

                    toast.show();

    }


}
