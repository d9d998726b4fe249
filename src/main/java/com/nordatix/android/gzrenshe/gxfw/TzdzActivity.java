/*
 * Shows the stored user's profile and a list of rows, each a TZLBMC label and a switch that is
 * checked when its KTZT is "1". query fetches the list through Api_Reader and AsyncGet, and init
 * builds one row per TzdzBean. Toggling a switch sends the new state through submit and at once
 * puts the switch back, so it only changes after the server reports success. getSuccess then flips
 * it, and the isBg flag stops that flip from sending a second request. Both handlers dismiss the
 * shared progress dialog when their request finishes.
 */
package com.nordatix.android.gzrenshe.gxfw;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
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
import com.nordatix.android.gzrenshe.bean.TzdzBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class TzdzActivity extends Activity {
    private ImageView tx;
    private TextView t1,t2,t3,t4,tz;
    private LinearLayout content;
    private View view;
    private MyProgressDialog dialog;
    /**
     * Switch from the latest toggle, shared by the listener, the submit callback and getSuccess;
     * getSuccess flips whichever switch was touched last.
     */
    private CompoundButton Dzswitch;
    private SwitchCompat switch1;
    /**
     * Set just before getSuccess flips the switch, so the listener treats that change as a display
     * update and clears the flag instead of submitting.
     */
    private boolean isBg = false;
    private ArrayList<TzdzBean> mTzdzBeen;
    private Toast toast;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzdz);
        content = (LinearLayout) findViewById(R.id.content);
        t1 = (TextView) findViewById(R.id.t1);
        t2 = (TextView) findViewById(R.id.t2);
        t3= (TextView) findViewById(R.id.t3);
        t4 = (TextView) findViewById(R.id.t4);
        tx = (ImageView) findViewById(R.id.txImg);
        // The screen needs the user bean from MyApplication; the four fields and the photo are all
        // read from it.
        t1.setText("姓名："+ MyApplication.getInstance().getUserBean().getAAC003());
        t2.setText("性别："+MyApplication.getInstance().getUserBean().getAAC004());
        t3.setText("身份证号："+MyApplication.getInstance().getUserBean().getAAC002());
        t4.setText("出生日期："+MyApplication.getInstance().getUserBean().getAAC006());
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.tx)
                .error(R.drawable.tx)
                .priority(Priority.HIGH);
        // The photo loads centre-cropped, with the same drawable shown while loading and on error.
        Glide.with(this)
                .load(MyApplication.getInstance().getUserBean().getPHOTO())
                .apply(options)
                .into(tx);
        query();
    }
    /**
     * Only the view with id back responds, and it closes the screen.
     */
    public void onClick(View v){
        if(v.getId()==R.id.back) {
            finish();
        }
    }
    //查询通知定制业务列表
    private void query(){
        //确保每次进来之前都是空白的
        content.removeAllViews();
        // Touching outside does not close this dialog; it stays up until AsyncGet.onFinish
        // dismisses it.
        dialog =new MyProgressDialog(this,getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        try {
            CommonUtils.getInstance().Api_Reader(this, "RS000110", MyApplication.getInstance().getUserBean().getAAC001(), new AsyncGet());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void init(){
        content.removeAllViews();
        // Rows are rebuilt from scratch, one per bean in list order.
        for(int i=0;i<mTzdzBeen.size();i++){
            view = LayoutInflater.from(this).inflate(R.layout.tzdz_item, null);
            tz = (TextView) view.findViewById(R.id.tz);
            switch1 = (SwitchCompat) view.findViewById(R.id.switch1);
            tz.setText(mTzdzBeen.get(i).getTZLBMC());
            if("1".equals(mTzdzBeen.get(i).getKTZT())){
                switch1.setChecked(true);
            }else{
                switch1.setChecked(false);
            }
            // The switch's id is its row index, which the listener uses to find its bean in
            // mTzdzBeen; view, tz and switch1 only ever hold the latest row.
            switch1.setId(i);
            content.addView(view);
            switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                       Dzswitch = buttonView;
                       if(!isBg){
                            if(isChecked){
                                // Sends the row's TZLBBH with "1" when turned on and "0" when
                                // turned off.
                                submit(mTzdzBeen.get(Dzswitch.getId()).getTZLBBH(),"1");
                            }else{
                                submit(mTzdzBeen.get(Dzswitch.getId()).getTZLBBH(),"0");
                            }
                           // Puts the switch back right after sending, so it keeps the old state
                           // until the server confirms.
                           Dzswitch.setChecked(!isChecked);
                        }else{
                            // This change came from getSuccess: reset the flag and send nothing.
                            isBg = false;
                        }
                }
            });
        }
    }

    //配置更改提交请求开始
    private void submit(String TZLBBH,String staus) {
        // Replaces the dialog field, so the submit callback dismisses the dialog opened here.
        dialog =new MyProgressDialog(this,getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        try{
            CommonUtils.getInstance().tzdz(this, "RS000120", MyApplication.getInstance().getUserBean().getAAC001(), TZLBBH, staus, new submitAsyncGet());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    class submitAsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            dialog.dismiss();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On failure the switch stays in its old state.
                getToast("更改失败");
            try {
                new String(bytes, "UTF-8");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            try {
                String resultJson = new String(bytes, "UTF-8");
                // 转换成JSON对象
                JSONObject result = JSON.parseObject(resultJson);
                if (result == null) {
                    return;
                }
                // Success is judged only by result_msg equal to the exact success text; anything
                // else leaves the switch unchanged.
                if (result.containsKey("result_msg")) {
                    //"成功"
                    if("成功".equals(result.getString("result_msg"))){
                        getToast("更改成功");
                        // isBg must be set before getSuccess, because the flip fires the listener.
                        isBg = true;
                        getSuccess();
                    }else{
                        getToast("更改失败");
                    }
                } else {
                    getToast("更改失败");
                }
            } catch (Exception e) {
                getToast("更改失败");
                e.printStackTrace();
            }
        }
    }
    private void getSuccess(){
        // Flips the last touched switch to the state the user asked for.
        if(Dzswitch.isChecked()){
            Dzswitch.setChecked(false);
        }else{
            Dzswitch.setChecked(true);
        }

    }
    private void getToast(String msg){
        // One Toast is reused, so each message replaces the text on screen.
        if (toast==null){
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }else {
            toast.setText(msg);
        }
        toast.show();
    }
    //配置更改提交请求结束
    public void swtich1Click(View v){

    }

    class AsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            dialog.dismiss();
        }
        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            getToast("获取通知业务失败");
            try {
                new String(bytes, "UTF-8");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            try {
                String resultJson = new String(bytes, "UTF-8");
                // 转换成JSON对象
                JSONObject result = JSON.parseObject(resultJson);
                // A null parse leaves the list empty with no message.
                if (result == null) {
                    return;
                }
                // A result with rows builds the list; the literal "[]" or a null list shows the
                // no-result toast; with no result key, the server's result_msg is shown as is.
                if (result.containsKey("result")) {
                    if (!"[]".equals(result.getString("result"))) {
                        mTzdzBeen = (ArrayList<TzdzBean>) JSON.parseArray(result.getString("result"), TzdzBean.class);
                        if (mTzdzBeen != null) {
                            init();
                        } else {
                            getToast("没有查询到通知业务");
                        }
                    } else {
                        getToast("没有查询到通知业务");
                    }
                } else {
                    getToast(result.getString("result_msg"));
                }
            } catch (Exception e) {
                getToast("获取通知业务失败");
                e.printStackTrace();
            }
        }
    }
}
