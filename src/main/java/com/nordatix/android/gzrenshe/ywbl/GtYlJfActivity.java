/*
 * Runs a pension-payment lookup screen: it shows the signed-in user's name, sex, ID number, birth
 * date and photo, then requests the payment months and payment grades and fills two spinners with
 * them. Each spinner's list starts with a "0" placeholder, and selection listeners store the
 * chosen grade and month in AAA102 and JFNYStr. Once both hold real values, a details request
 * fills the more_lin panel and stores the bean whose two ids submit passes on to ScJfdUtil. Three
 * handler classes parse the fastjson replies into the bean fields the listeners and submit read.
 * Most errors show a modal dialog that closes the screen; details failures show a toast instead.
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

public class GtYlJfActivity extends Activity {

    private Intent intent;
    private TextView t1,t2,t3,t4,t11,t12,t13,t14,t17,t16,xm,dz;
    private ImageView tx;
    private TextView tz;
    private Spinner mSpinner;
    private Spinner mSpinner2;
    private LinearLayout more_lin;
    /**
     * Details for the current grade and month, set by XqAsyncGet; null until the first details
     * reply parses, and submit reads it.
     */
    private YlaoJfBean mYlaoJfBeen;
    /**
     * Grade beans with the placeholder at index 0, so a spinner position indexes straight into
     * this list.
     */
    private ArrayList<JfdcBean> mJfdcBeen;
    /**
     * Month beans, built the same way as the grade list; their JFMC is shown and their JFNY is
     * used as the value.
     */
    private ArrayList<JfdcBean> mJfnyBeen;
    /**
     * Grade labels backing mSpinner; they are cleared and rebuilt on each grade reply, kept
     * index-aligned with mJfdcBeen.
     */
    private ArrayList<String> strArrcplx = new ArrayList<>();
    private ArrayList<String> strArrJfny = new ArrayList<>();
    private AlertDialog mAlertDialog;
    /**
     * Shared by both spinners' setup, so it holds whichever adapter was built last; each spinner
     * keeps its own reference.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Chosen grade and month; both start null and become "0" when a placeholder is picked.
     */
    private String AAA102;
    private String JFNYStr;
    private Toast toast;
    /**
     * The current progress dialog; XqQuery replaces it, so a handler's dismiss acts on whichever
     * dialog was shown last.
     */
    private MyProgressDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gtyl_jf);
        more_lin = (LinearLayout) findViewById(R.id.more_lin);
        mSpinner=(Spinner) findViewById(R.id.spin);
        mSpinner2=(Spinner) findViewById(R.id.spin2);
        intent=new Intent();
        t1=(TextView) findViewById(R.id.t1);
        t2=(TextView) findViewById(R.id.t2);
        t3=(TextView) findViewById(R.id.t3);
        t4=(TextView) findViewById(R.id.t4);
        xm=(TextView) findViewById(R.id.xm);
        dz=(TextView) findViewById(R.id.dz);
        tx=(ImageView) findViewById(R.id.txImg);
        t1.setText("姓名："+MyApplication.getInstance().getUserBean().getAAC003());
        t2.setText("性别："+MyApplication.getInstance().getUserBean().getAAC004());
        t3.setText("身份证号："+MyApplication.getInstance().getUserBean().getAAC002());
        t4.setText("出生日期："+MyApplication.getInstance().getUserBean().getAAC006());

        //头像
        RequestOptions options=new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.tx)
                .error(R.drawable.tx)
                .priority(Priority.HIGH);
        // A missing or failing photo URL falls back to R.drawable.tx, the same image used as the
        // placeholder.
        Glide.with(GtYlJfActivity.this).load(MyApplication.getInstance().getUserBean().getPHOTO()).apply(options).into(tx);

        //加载提示
        dialog = new MyProgressDialog(GtYlJfActivity.this, GtYlJfActivity.this.getResources().getString(R.string.xlistview_header_hint_loading));
        // Shown before both list requests; DcAsyncGet.onFinish dismisses it, and touching outside
        // cannot close it first.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        //缴费年月
        NyQuery();
        //缴费档次
        DcQuery();

        //档次选择触发
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Position maps directly onto mJfdcBeen because jfdcInit inserted the placeholder
                // into both the bean list and the label list. Example: three grades from the
                // server give four entries, so position 2 is the second grade.
                AAA102 = mJfdcBeen.get(position).getAAA102();
                // The details and 提交 of the last choice go until this choice's details arrive.
                more_lin.setVisibility(View.GONE);
                // A "0" in either field means a placeholder is selected, which skips the query.
                // Every later change with both values real triggers a new details request.
                if (!"0".equals(AAA102) && !"0".equals(JFNYStr)) {
                    XqQuery();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //年月选择触发
        mSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Reads JFNY, not the shown JFMC label, from the same index-aligned month list.
                JFNYStr = mJfnyBeen.get(position).getJFNY();
                more_lin.setVisibility(View.GONE);
                if (!"0".equals(AAA102) && !"0".equals(JFNYStr)) {
                    XqQuery();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Relies on mYlaoJfBeen from a details reply; before one has parsed, the field is
                // null.
                new ScJfdUtil(GtYlJfActivity.this).Query(mYlaoJfBeen.getBAE001(),mYlaoJfBeen.getAAZ288());
                break;

        }
    }
    public void MoreClick(View v) {
    }
    //缴费档次
    private void DcQuery(){
        try {
            // The reply is handled by DcAsyncGet, which also dismisses the first progress dialog
            // when it finishes.
            CommonUtils.getInstance().jtcy(this,"RS000520","AAA100","AAA125",new DcAsyncGet());
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    class DcAsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            // Checked because onFinish runs after both success and failure.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            try {
                String str = new String(responseBody, "UTF-8");
                JSONObject jobj = JSON.parseObject(str);
                if (jobj == null)
                    return;
                // The grade reply carries its array directly under "result"; an empty array "[]"
                // or a missing key shows result_msg instead.
                if (jobj.containsKey("result")) {
                    if (jobj == null || "[]".equals(jobj.getString("result"))) {
                        showNoticeDialog(jobj.getString("result_msg"));

                    } else {
                        // An element that lacks a field simply leaves that bean property unset.
                        mJfdcBeen = (ArrayList<JfdcBean>) JSON.parseArray(jobj.getString("result"), JfdcBean.class);
                        if (mJfdcBeen != null) {
                            // Builds the spinner only on a parsed list, so mSpinner has no adapter
                            // and fires no selection until this point.
                            jfdcInit();
                        } else {
                            showNoticeDialog(jobj.getString("result_msg"));

                        }
                    }
                } else {
                    showNoticeDialog(jobj.getString("result_msg"));
                }

            } catch (Exception e) {
                showNoticeDialog("获取缴费档次失败");
                e.printStackTrace();
            }
        }
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            // Goes through showNoticeDialog, so confirming the message closes the screen.
            showNoticeDialog("获取缴费档次失败");
            try {
                String str = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Rebuilds the grade spinner. Example: grades [A, B] become labels ["请选择缴费档次", A, B], with
     * value "0" at index 0.
     */
    private void jfdcInit() {
        JfdcBean mBean = new JfdcBean();
        mBean.setAAA102("0");
        mBean.setAAA103("请选择缴费档次");
        mJfdcBeen.add(0, mBean);
        strArrcplx.clear();
        for (JfdcBean mJfdcBean : mJfdcBeen) {
            strArrcplx.add(mJfdcBean.getAAA103());
        }
        adapter = new ArrayAdapter<String>(GtYlJfActivity.this, R.layout.spinner_item, strArrcplx);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting the adapter normally selects index 0, which fires the listener with AAA102 =
        // "0".
        mSpinner.setAdapter(adapter);
    }
    //缴费年月
    private void NyQuery(){
        try {
            // Asks for the user's months, passing the user's AAC001 and the fixed "110";
            // NyAsyncGet handles the reply.
            CommonUtils.getInstance().Api_Write(this,"RS000521","AAC001","AAE140",MyApplication.getInstance().getUserBean().getAAC001(),"110",new NyAsyncGet());
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    class NyAsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
        }
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            try {
                String str = new String(responseBody, "UTF-8");
                JSONObject jobj = JSON.parseObject(str);
                if (jobj == null)
                    return;
                // Unlike the grade reply, this one is accepted only when result_state is "0", and
                // "result" is an object whose ROW holds the month array. Example:
                // {"result_state":"0","result":{"ROW":[…]}}.
                if (jobj.containsKey("result_state") && "0".equals(jobj.getString("result_state"))) {
                    JSONObject result=JSON.parseObject(jobj.getString("result"));
                    // An empty ROW or a result that parses to null shows result_msg.
                    if (result == null || "[]".equals(result.getString("ROW"))) {
                        showNoticeDialog(jobj.getString("result_msg"));

                    } else {
                        mJfnyBeen = (ArrayList<JfdcBean>) JSON.parseArray(result.getString("ROW"), JfdcBean.class);
                        if (mJfnyBeen != null) {
                            NyInit();
                        } else {
                            showNoticeDialog(jobj.getString("result_msg"));

                        }
                    }
                } else {
                    showNoticeDialog(jobj.getString("result_msg"));
                }

            } catch (Exception e) {
                showNoticeDialog("获取缴费年月失败");
                e.printStackTrace();
            }
        }
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            showNoticeDialog("获取缴费年月失败");
            try {
                String str = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Mirrors jfdcInit for the month spinner, labelling entries with JFMC and using JFNY "0" for
     * the placeholder.
     */
    private void NyInit() {
        JfdcBean mBean = new JfdcBean();
        mBean.setJFNY("0");
        mBean.setJFMC("请选择缴费年月");
        mJfnyBeen.add(0, mBean);
        strArrJfny.clear();
        for (JfdcBean mJfdcBean : mJfnyBeen) {
            strArrJfny.add(mJfdcBean.getJFMC());
        }
        adapter = new ArrayAdapter<String>(GtYlJfActivity.this, R.layout.spinner_item, strArrJfny);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner2.setAdapter(adapter);
    }
    //缴费详情
    private void XqQuery(){
        // A new dialog for each details request; the field now points to it, and XqAsyncGet
        // dismisses it.
        dialog = new MyProgressDialog(GtYlJfActivity.this, GtYlJfActivity.this.getResources().getString(R.string.xlistview_header_hint_loading));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        try {
            // Sends the user's AAC001, "110", the chosen grade and the chosen month; XqAsyncGet
            // handles the reply.
            CommonUtils.getInstance().Api_Write(this,"RS000541","AAC001","AAE140","JFDC","JFNY",MyApplication.getInstance().getUserBean().getAAC001(),"110",AAA102,JFNYStr,new XqAsyncGet());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    class XqAsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            // Dismissed without a null check, which holds because XqQuery always sets the field
            // before sending.
            dialog.dismiss();
        }
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            try {
                String str = new String(responseBody, "UTF-8");
                JSONObject jobj = JSON.parseObject(str);
                if (jobj == null)
                    return;
                // Here "result" holds a single object, not an array, and it is parsed straight
                // into one YlaoJfBean.
                if (jobj.containsKey("result")) {
                    if (jobj == null || "[]".equals(jobj.getString("result"))) {
                        showNoticeDialog(jobj.getString("result_msg"));

                    } else {
                        mYlaoJfBeen = JSON.parseObject(jobj.getString("result"), YlaoJfBean.class);
                        if (mYlaoJfBeen != null) {
                            YlaoJfInit();
                        } else {
                            showNoticeDialog(jobj.getString("result_msg"));

                        }
                    }
                } else {
                    showNoticeDialog(jobj.getString("result_msg"));
                }

            } catch (Exception e) {
                // Parse and network failures of the details request use a toast, so the screen
                // stays open and the user can choose again.
                getToast("获取养老缴费失败");
                e.printStackTrace();
            }
        }
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            getToast("获取养老缴费失败");
            try {
                String str = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Looks up the detail views on each call, and t11 to t17 are assigned only here. Making
     * more_lin visible last means the panel appears only after all six values are set.
     */
    private void YlaoJfInit() {
        t11=(TextView) findViewById(R.id.t11);
        t12=(TextView) findViewById(R.id.t12);
        t13=(TextView) findViewById(R.id.t13);
        t14=(TextView) findViewById(R.id.t14);
        t16=(TextView) findViewById(R.id.t16);
        t17=(TextView) findViewById(R.id.t17);
        t11.setText(mYlaoJfBeen.getAAE180());
        t12.setText(mYlaoJfBeen.getCAE269());
        t13.setText(mYlaoJfBeen.getCAE270());
        t14.setText(mYlaoJfBeen.getJFYS());
        t16.setText(mYlaoJfBeen.getMYJNJE());
        t17.setText(mYlaoJfBeen.getAAE020());
        more_lin.setVisibility(View.VISIBLE);
    }

    //错误提示
    private void getToast(String str){
        // Reuses one Toast so a newer message replaces the text of the one on screen rather than
        // queueing another.
        if (toast == null) {
            toast=Toast.makeText(getApplicationContext(),str,Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
        }
        toast.show();
    }


    //弹框提示
    private void showNoticeDialog(final String str) {
        TextView title=new TextView(this);
        title.setText("提示");
        title.setTextSize(18);
        title.setPadding(50, 20, 10, 0);
        title.setTextColor(Color.parseColor("#03aa00"));
        // The message string decides whether confirming closes the screen.
        mAlertDialog = new AlertDialog.Builder(this).setCustomTitle(title).setMessage(str).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Messages containing "必须大于等于" keep the screen open; any other message, including
                // server result_msg texts, finishes the activity on confirm.
                if(!str.contains("必须大于等于")){
                    finish();
                }
            }
        }).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        // With both cancel paths off, the button is the only way out, so the finish rule above
        // cannot be bypassed.
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        // The positive button exists only after show(), so its colour is set here rather than on
        // the builder.
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xff009688);
    }
}
