/*
 * Fetches and shows the images recorded for a code number. onCreate calls Query, which shows a
 * progress dialog and passes the intent's "BAE007" extra to CommonUtils.PdfByIamge with an
 * AsyncGet handler. On success the handler parses the JSON reply, prefixes each result url with
 * CommonUtils.getUrl(), loads the first into the ImageView and opens an MNImageBrowser over the
 * whole list. Every other outcome shows a notice dialog whose only button closes the screen.
 * urlArr is shared between the handler and onClick, so tapping the image reopens the browser once
 * URLs exist.
 */
package com.nordatix.android.gzrenshe.gxfw;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class ZwxyInfoActivity extends Activity
{
    private ImageView imageView;
    /**
     * Beans parsed from the last successful reply; urlArr holds the full URLs built from them.
     */
    private ArrayList<UrlBean> mUrlBeen;
    /**
     * Starts empty so onClick's size check works before any reply arrives; the shown code only
     * ever appends to it.
     */
    private ArrayList<String> urlArr = new ArrayList<>();
    /**
     * One Toast is reused, so a new message replaces the text of the current one instead of
     * queuing another.
     */
    private Toast toast;
    private MyProgressDialog dialog;
    private AlertDialog mAlertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zwxy_info);
        imageView=(ImageView) findViewById(R.id.imageView);
        Query();

    }
   /**
    * Tapping the image does nothing until at least one URL has been collected, for example while
    * the request is pending or after a failed reply.
    */
   public void onClick(View v){
       switch (v.getId()) {
           case R.id.back:
               finish();
               break;
           case R.id.imageView:
               if (urlArr!=null&&urlArr.size()!=0)
                 {
                     Init(urlArr);
                 }
               break;
       }
   }

    private void Query() {
        // Kept in a field so AsyncGet.onFinish can dismiss it when the request ends.
        dialog = new MyProgressDialog(ZwxyInfoActivity.this, getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // An exception raised while starting the request is only printed; no notice dialog is
        // shown for it.
        try {
            CommonUtils.getInstance().PdfByIamge(ZwxyInfoActivity.this,this.getIntent().getStringExtra("BAE007"),new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void getToast(String str) {
        if(toast == null) {
            toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
        }else{
            toast.setText(str);
        }
        toast.show();
    }
    /**
     * Builds an alert with a green custom title. Touching outside and the back key are both
     * disabled, so the user must press the button, which always closes this screen.
     */
    private void showNoticeDialog(String msg) {
        TextView titleView = new TextView(this);
        titleView.setText("提示");
        titleView.setTextSize(18);
        titleView.setPadding(50,20,10,0);
        titleView.setTextColor(Color.parseColor("#03aa00"));
        mAlertDialog = new AlertDialog.Builder(this).setCustomTitle(titleView).setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ZwxyInfoActivity.this.finish();
            }
        }).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        // The positive button exists only after show(), so the recolouring has to follow that
        // call.
        mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xff009688);
    }
    class AsyncGet extends AsyncHttpResponseHandler
    {
        /**
         * AsyncHttpResponseHandler calls this after either onSuccess or onFailure, so the progress
         * dialog is closed on both paths.
         */
        public void onFinish() {
            super.onFinish();
            if (ZwxyInfoActivity.this.dialog != null) {
                ZwxyInfoActivity.this.dialog.dismiss();
            }
        }

        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            ZwxyInfoActivity.this.showNoticeDialog("获取效验结果失败");
            try {
                new String(responseBody,"UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // If parsing yields null, the method returns with no dialog, leaving the empty
                // screen open.
                JSONObject obj = JSON.parseObject(new String(responseBody,"UTF-8"));
                if (obj == null)
                    return;
                // Records are displayed only when result_state is "0" and result is not the
                // literal "[]"; every other case shows the server's result_msg.
                if (obj.containsKey("result_state")) {
                    if ("0".equals(obj.getString("result_state"))) {
                        if (obj != null && !"[]".equals(obj.getString("result"))) {
                            mUrlBeen=(ArrayList<UrlBean>) JSON.parseArray(obj.getString("result"), UrlBean.class);
                            if (mUrlBeen != null) {
                                for (UrlBean bm:mUrlBeen ) {
                                    String url=bm.getUrl();
                                    // Each entry is the base from CommonUtils.getUrl() plus the
                                    // bean's url, e.g. base P and url "a.jpg" give P + "a.jpg".
                                    urlArr.add(CommonUtils.getUrl()+url);
                                }
                                // If the list parses but is empty in another spelling, such as "[
                                // ]", get(0) throws and the catch below shows the failure notice.
                                Glide.with(ZwxyInfoActivity.this).load(urlArr.get(0)).into(imageView);
                                Init(urlArr);
                            } else {
                                showNoticeDialog(obj.getString("result_msg"));
                            }

                        } else {
                            showNoticeDialog(obj.getString("result_msg"));
                        }
                    } else {
                        showNoticeDialog(obj.getString("result_msg"));
                    }
                } else {
                    showNoticeDialog(obj.getString("result_msg"));
                }
            } catch (Exception e) {
                showNoticeDialog("获取效验结果失败");
                e.printStackTrace();

            }

        }
    }
     /**
      * fastjson fills url through the setter; the empty default means an entry without a url field
      * yields the base URL alone.
      */
     public static class UrlBean{
        private String url="";
         public String getUrl() {
             return url;
         }
         public void setUrl(String url) {
             this.url = url;
         }
     }
    /**
     * 实现图片加载
     */
    public class GlideImageEngine implements ImageEngine {
        /**
         * Hides the progress view whether loading succeeds or fails; returning false lets Glide go
         * on updating the target as usual.
         */
        @Override
        public void loadImage(final Context context, String uri, ImageView imageView, final View progressView) {
            Glide.with(context)
                    .load(uri)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressView.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageView);

        }
    }
    /**
     * Opens the browser at the first image, anchored on imageView, with the Glide engine, numeric
     * indicator and custom progress layout.
     */
    private void Init(ArrayList<String>dailoglist){
            MNImageBrowser.with(this)
                    .setCurrentPosition(0)
                    .setImageEngine(new GlideImageEngine())//用于加载图片的引擎
                    .setImageList(dailoglist)//展示的图片集合
                    .setTransformType(ImageBrowserConfig.TransformType.Transform_DepthPage)//页面切换效果
                    .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)//指示器样式
                    .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)//设置自定义加载进度布局
                    .setFullScreenMode(false)//是否全屏显示
                    .setIndicatorHide(false)//是否隐藏指示器
                    .show(imageView);
    }

}
