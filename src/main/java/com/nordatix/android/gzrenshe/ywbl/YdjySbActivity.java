/*
 * Lists the current user's records under the screen title 异地就医备案 and lets each record be
 * cancelled. query clears the list, shows a progress dialog, and reads the records for the user's
 * AAC001 through CommonUtils. AsyncGet turns the reply into YdjySbBean objects, and init inflates
 * one row per record into the content layout. Each row's button carries its list index as its view
 * id, which MoreClick uses to pick the record. Del sends the cancel request, and DelAsyncGet
 * reloads the list on success. The tj button opens YdjyXzActivity, and onRestart reloads the list
 * when the static update flag is set.
 */
package com.nordatix.android.gzrenshe.ywbl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.YdjySbBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.nordatix.android.gzrenshe.util.Tool;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class YdjySbActivity extends Activity {

    private LinearLayout content;
    private TextView t1,t2,t3,t4,t5,t6;
    private Button t7;
    private View view;
    /**
     * Records behind the rows currently shown. Row button ids index into this list, so it must
     * only be replaced together with a rebuild by init.
     */
    private ArrayList<YdjySbBean> mYdjySbBeen;
    private Toast toast;
    private TextView editText2;
    private Intent intent;
    private MyProgressDialog dialog;
    private RelativeLayout empty;

    /**
     * Static, so it can be set without a reference to this activity. onRestart reloads the list
     * once when it is true and then clears it.
     */
    public static boolean update = false;//是否刷新列表
    private MyProgressDialog delDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydjysb);

        content=(LinearLayout)findViewById(R.id.content);
        editText2 = (TextView) findViewById(R.id.editText2);

        empty = (RelativeLayout) findViewById(R.id.empty);

        editText2.setText("异地就医备案");

        // One Intent object reused for every launch of YdjyXzActivity.
        intent=new Intent();

        query();
    }

    /**
     * 事件处理
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back://顶部图标返回  关闭当前窗口  事件
                finish();
                break;
            case R.id.tj:
                intent.setClass(YdjySbActivity.this,YdjyXzActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void query(){
        // Hides the placeholder and removes old rows first, so nothing stale shows while the
        // request runs.
        empty.setVisibility(View.GONE);
        content.removeAllViews();
        String title=YdjySbActivity.this.getResources().getString(R.string.xlistview_header_hint_loading);
        dialog = new MyProgressDialog(this, title);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        try {
            // The user's AAC001, taken from the application-wide user bean, is the only query
            // value.
            CommonUtils.getInstance().Api_Reader(this, "RS000790", MyApplication.getInstance().getUserBean().getAAC001(), new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class AsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish(){
            super.onFinish();
            // onFinish runs after both success and failure, so the progress dialog is closed in
            // one place.
            dialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取异地就医备案信息失败");
            empty.setVisibility(View.VISIBLE);
            try {
                String res = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String res = new String(responseBody, "UTF-8");
                JSONObject object = JSON.parseObject(res);
                // A reply that is not a JSON object leaves the list empty, without showing the
                // placeholder or any message.
                if(object==null)return;
                if(object.containsKey("result")){
                    // A result of exactly [] means no records; it is shown as the placeholder
                    // rather than parsed.
                    if("[]".equals(object.getString("result"))){
                        empty.setVisibility(View.VISIBLE);
                        return;
                    }
                    mYdjySbBeen=(ArrayList<YdjySbBean>)JSON.parseArray(object.getString("result"), YdjySbBean.class);
                    if(mYdjySbBeen!=null){
                        init();
                    }else{
                        empty.setVisibility(View.VISIBLE);
                    }
                }else{
                    getToast(object.getString("result_msg"));
                    empty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                getToast("获取异地就医备案信息失败");
                empty.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    }

    private void init(){
        // Cleared again so a second call never adds duplicate rows.
        content.removeAllViews();
        for(int i=0;i<mYdjySbBeen.size();i++){
            view=null;
            view= LayoutInflater.from(this).inflate(R.layout.ydjy_sb_item,null);
            t1=(TextView)view.findViewById(R.id.t1);
            t2=(TextView)view.findViewById(R.id.t2);
            t3=(TextView)view.findViewById(R.id.t3);
            t4=(TextView)view.findViewById(R.id.t4);
            t5=(TextView)view.findViewById(R.id.t5);
            t6=(TextView)view.findViewById(R.id.t6);
            t7=(Button)view.findViewById(R.id.t7);
            t1.setText(mYdjySbBeen.get(i).getBKC118());
            t2.setText(mYdjySbBeen.get(i).getBAA010());
            t3.setText(mYdjySbBeen.get(i).getAKB021());
            t4.setText(mYdjySbBeen.get(i).getAAE030());
            t5.setText(mYdjySbBeen.get(i).getAAE031());
            t6.setText(mYdjySbBeen.get(i).getBKC052());
            // The button's id is replaced by the row index; for example, the third row's button
            // gets id 2. MoreClick reads that id back to find the record.
            t7.setId(i);
            content.addView(view);
        }
    }

    /**
     * Asks for confirmation before cancelling. v is a row button whose id init set to its index in
     * mYdjySbBeen.
     */
    public void MoreClick(final View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否取消备案？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The record is looked up only when confirmed, and its BAE007 identifies what to
                // cancel.
                Del(mYdjySbBeen.get(v.getId()).getBAE007());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void Del(String BAE007){
        String title=this.getResources().getString(R.string.xlistview_header_hint_loading);
        // Kept in a field separate from the list's loading dialog so that DelAsyncGet.onFinish
        // dismisses the right one.
        delDialog = new MyProgressDialog(this, title);
        delDialog.show();
        delDialog.setCanceledOnTouchOutside(false);
        try {
            CommonUtils.getInstance().Api_Write(this, "YD-Q-001", "PI_BAE007", "", BAE007, "", new DelAsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class DelAsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            delDialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Tool.getInstance().getToast("取消备案失败", YdjySbActivity.this);
            try {
                String res = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String res = new String(responseBody, "UTF-8");
                JSONObject object = JSON.parseObject(res);
                if (object == null) return;
                if(object.containsKey("result_msg")){
                    // Success is decided by the message text containing 成功, after which the list
                    // is reloaded so the cancelled record disappears. Any other message is shown
                    // in a notice dialog instead.
                    if (object.getString("result_msg").contains("成功")) {
                        Tool.getInstance().getToast("取消成功", YdjySbActivity.this);
                        query();
                    } else {
                        Tool.getInstance().showNoticeDialog2(object.getString("result_msg"), YdjySbActivity.this, false);
                    }
                }else{
                    Tool.getInstance().showNoticeDialog2(object.getString("result_msg"), YdjySbActivity.this, false);
                }
            } catch (Exception e) {
                Tool.getInstance().getToast("取消备案失败", YdjySbActivity.this);
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses one Toast, so a new message replaces the current text instead of queueing behind it.
     */
    private void getToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only when flagged, then clears the flag so later restarts do not reload again.
        if(update){
            query();
            update=false;
        }
    }
}
