/*
 * Shows a paged list of loan detail rows for a date range. Above the list, a header holds two date
 * buttons, a query button and a summary panel of three amounts and their total. The refresh layout
 * drives loading: a refresh resets page_index to 1 and calls query, a load-more calls query with
 * the current page_index, and AsyncGet's callbacks fill the adapter, move page_index on and end
 * the loading state. page_index is shared between the listeners and the response handler, so each
 * response is read against whatever page is current when it arrives.
 */
package com.nordatix.android.gzrenshe.gxfw;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.GjjDkmxAdapter;
import com.nordatix.android.gzrenshe.bean.GjjDkmxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class GjjFragment4 extends Fragment {
    private View rootView;
    private GjjDkmxAdapter mAdapter;
    private RefreshLayout refreshLayout;
    private Toast toast;
    private Button bt1,bt2,query;
    private RelativeLayout empty;
    private TextView t1,t2,t3,t4;
    private LinearLayout more;
    private ArrayList<GjjDkmxBean> mGjjDkmxBean;
    /**
     * Set once the header, adapter and default dates are built, so later onCreateView calls on the
     * cached rootView skip that setup.
     */
    private boolean FirstLoad;
    //datepicker
    private int mYear,mMonth,mDay;
    /**
     * Next page to request; it starts at 1 on each refresh and is raised by one only after a page
     * of rows is applied.
     */
    private int page_index;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across calls, so the inflated layout and the views found in it survive
        // the fragment's view being destroyed and recreated.
        if (rootView == null) {
            //加载布局填充器
            rootView = inflater.inflate(R.layout.activity_smartrefresh_all2, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        if(!FirstLoad){
            // Today's date is kept in fields because it opens every date picker and caps the
            // end-date picker.
            Calendar calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);

            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.gjj_dkmx, null);
            //把title隐藏
            ((RelativeLayout) rootView.findViewById(R.id.head_layout)).setVisibility(View.GONE);
            mAdapter = new GjjDkmxAdapter(getActivity());
            empty = (RelativeLayout) rootView.findViewById(R.id.empty);
            bt1 = (Button) headerView.findViewById(R.id.bt1);
            bt2 = (Button) headerView.findViewById(R.id.bt2);
            query = (Button) headerView.findViewById(R.id.query);
            t1 = (TextView) headerView.findViewById(R.id.t1);
            t2 = (TextView) headerView.findViewById(R.id.t2);
            t3 = (TextView) headerView.findViewById(R.id.t3);
            t4 = (TextView) headerView.findViewById(R.id.t4);
            more = (LinearLayout) headerView.findViewById(R.id.more);
            // Start defaults to one year before today and end to today, written as year-month-day
            // without zero padding; Calendar months start at 0, so a month index of 2 shows as 3.
            bt1.setText((mYear-1)+"-"+(mMonth+1)+"-"+mDay);
            bt2.setText(mYear+"-"+(mMonth+1)+"-"+mDay);
            ListView listView = (ListView) rootView.findViewById(R.id.listview);
            //添加头部
            listView.addHeaderView(headerView);
            listView.setAdapter(mAdapter);
            refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
            //已有贷款基本信息时自动刷新
            if(MyApplication.getInstance().getUserBean()!=null&&!"".equals(MyApplication.getInstance().getUserBean().getCxlxz())){
                // autoRefresh goes through the OnRefreshListener set in onActivityCreated, which
                // loads page 1.
                refreshLayout.autoRefresh();
            }
            FirstLoad =true;
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.setEnableAutoLoadmore(true);//开启自动加载功能
        // A refresh always starts over at page 1 and hides the empty view and summary panel until
        // the response decides what to show.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                    page_index = 1;
                    empty.setVisibility(View.GONE);
                    more.setVisibility(View.GONE);
                    query(page_index);
            }
        });
        // Load-more asks for page_index as left by the last page that brought rows.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                query(page_index);
            }
        });
        // The start date can be picked from a fixed earliest date up to the current end date.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdate(bt1,"2016-9-1",bt2.getText().toString());
            }
        });
        // The end date can be picked from the current start date up to today, which keeps the
        // range ordered.
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdate(bt2,bt1.getText().toString(),mYear+"-"+(mMonth+1)+"-"+mDay);
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the user or the loan query value only a hint toast is shown; otherwise
                // autoRefresh runs onRefresh, so a query always reloads from page 1.
                if(MyApplication.getInstance().getUserBean()==null||"".equals(MyApplication.getInstance().getUserBean().getCxlxz())){
                    getToast("先要获取贷款基本信息");
                }else
                    refreshLayout.autoRefresh();
            }
        });
    }
    /**
     * The page_index parameter shadows the field; it is sent as a string with the user's id and
     * loan query value, and AsyncGet handles the reply.
     */
    private void query(int page_index){
        try {
            // The buttons' text is sent as-is as the date range. An exception before the request
            // goes out (no user, e.g.) ends loading as a failed request does.
            CommonUtils.getInstance().gjj_dkmx(getActivity(), "GJJ-G-004", MyApplication.getInstance().getUserBean().getAAC002(),bt1.getText().toString(),bt2.getText().toString(), MyApplication.getInstance().getUserBean().getCxlxz(),page_index+"", new AsyncGet());
        }catch (Exception e){
            if(page_index==1){
                emptyVISIBLE("获取贷款基本明细失败");
            }
            Loadfinish();
            e.printStackTrace();
        }
    }
    //加载结束,，在onsuccess和onfailure调用
    private void Loadfinish() {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        // Marking load-more finished stops further paging; only a first page with rows turns it
        // back on.
        refreshLayout.setLoadmoreFinished(true);
    }
    /**
     * Shows the empty view and clears the list; an empty msg shows no toast.
     */
    private void emptyVISIBLE(String msg){
        empty.setVisibility(View.VISIBLE);
        if(!"".equals(msg))
            getToast(msg);
        mAdapter.refresh(new ArrayList<GjjDkmxBean>());
    }
    /**
     * One Toast is reused, so a new message replaces the text on screen instead of queueing;
     * nothing is shown once the fragment has no activity.
     */
    private void getToast(String msg){
        if(getActivity()!=null){
            if (toast==null){
                toast = Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT);
            }else {
                toast.setText(msg);
            }
            toast.show();
        }
    }
    class AsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
        }
        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // A failed first page shows the empty view; a failed later page keeps the rows already
            // listed and only ends loading.
            if(page_index==1){
                emptyVISIBLE("获取贷款基本明细失败");
            }
            Loadfinish();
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
                JSONObject result = JSON.parseObject(resultJson);
                // A null parse result is handled like an empty result, with no toast.
                if (result == null) {
                    if (page_index == 1) {
                        emptyVISIBLE("");
                    }
                    Loadfinish();
                    return;
                }
                // Only result_state "0" with a result key counts as success; the summary panel is
                // refilled from the top-level amount fields on every such page, not just the
                // first.
                if (result.containsKey("result_state") && "0".equals(result.getString("result_state")) && result.containsKey("result")){
                                more.setVisibility(View.VISIBLE);
                                t1.setText(result.getString("amt1"));
                                t2.setText(result.getString("amt2"));
                                t3.setText(result.getString("amt3"));
                                // The total is the exact decimal sum of the three amounts, e.g. "1.50",
                                // "2.00" and "0.50" show "4.00". A missing or non-numeric amount throws
                                // and lands in the catch, which empties a first page.
                                t4.setText(new java.math.BigDecimal(result.getString("amt1")).add(new java.math.BigDecimal(result.getString("amt2"))).add(new java.math.BigDecimal(result.getString("amt3"))).toPlainString());
                        // The literal text "[]" means no rows.
                        if (!"[]".equals(result.getString("result"))) {
                            mGjjDkmxBean = (ArrayList<GjjDkmxBean>) JSON.parseArray(result.getString("result"), GjjDkmxBean.class);
                            if (mGjjDkmxBean != null) {
                                // Page 1 replaces the list and re-enables load-more; later pages
                                // append to it.
                                if (page_index == 1) {
                                    mAdapter.refresh(mGjjDkmxBean);
                                    refreshLayout.finishRefresh(0);
                                    refreshLayout.setLoadmoreFinished(false);
                                } else {
                                    mAdapter.loadmore(mGjjDkmxBean);
                                    refreshLayout.finishLoadmore();
                                }
                                // A page of fewer than 20 rows is taken as the last one: 12 rows
                                // stop paging, while 20 leave load-more on.
                                if (mGjjDkmxBean.size() < 20) {
                                    refreshLayout.setLoadmoreFinished(true);
                                }
                                // page_index moves on only when rows arrive, so the next load-more
                                // asks for the following page.
                                page_index++;
                            } else {
                                Loadfinish();
                            }
                        }else{
                            // With no rows, the empty view appears only for page 1; a later page
                            // just ends paging.
                            if(page_index==1){
                                emptyVISIBLE("");
                            }
                            Loadfinish();
                        }
                }else {
                    // A non-zero state or a missing result key is treated as no rows, without a
                    // toast.
                    if (page_index == 1) {
                        emptyVISIBLE("");
                    }
                    Loadfinish();
                }
            } catch (Exception e) {
                // Any parse error, including a non-numeric amount, shows the failure toast and
                // empty view on page 1.
                if (page_index == 1) {
                    emptyVISIBLE("获取贷款基本明细失败");
                }
                Loadfinish();
                e.printStackTrace();
            }
        }
    }
    //弹出日期选择框，并限定可选日期范围
    private void getdate(final Button btn,String mindate,String maxdate){
        // The dialog always opens on today's date, not on the date already in btn; the chosen date
        // is written back as year-month-day, with the 0-based month shifted up by one.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                btn.setText(date);
            }
        }, mYear, mMonth, mDay);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        try {
            // Unpadded text such as the buttons' dates parses with this pattern. Both dates are
            // parsed before either limit is set, so if either fails to parse the picker opens with
            // no limits.
            SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
            Date minDate = formatDate.parse(mindate);
            Date maxDate = formatDate.parse(maxdate);
            datePicker.setMinDate(minDate.getTime());
            datePicker.setMaxDate(maxDate.getTime());
        }catch (Exception e){
        }
        datePickerDialog.show();
    }
}
