/*
 * Shows a paged list of payment detail rows for a year range chosen on two buttons, loading
 * further pages as the list is scrolled. onCreateView caches the root view, adds a header holding
 * the year buttons and a query button to the ListView, and auto-refreshes only when the user bean
 * holds a non-empty AAE140, which CxjmFragment1 stores. onActivityCreated wires the refresh,
 * load-more and button listeners. query sends the ids, the year range, AAE140 and the page number.
 * AsyncGet then replaces or appends the adapter data, advances page_index, and closes load-more
 * once a page returns fewer than 20 rows.
 */
package com.nordatix.android.gzrenshe.sgxt;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.CxjmJfmxAdapter;
import com.nordatix.android.gzrenshe.bean.CxjmJfmxBean;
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

public class CxjmFragment2 extends Fragment {
    private View rootView;
    private boolean FirstLoad;
    private Toast toast;
    private RelativeLayout  empty;
    private RefreshLayout refreshLayout;
    private Button bt1,bt2,query;
    /**
     * Today's date, taken on first creation, sets the picker's starting date and the default end
     * year.
     */
    private int mYear, mDay,mMonth;
    /**
     * The next page to request: reset to 1 by a refresh and advanced after each page loads.
     * AsyncGet reads this field, not query's parameter, to choose between replacing and appending.
     */
    private int page_index;
    private CxjmJfmxAdapter mAdapter;
    private  ArrayList<CxjmJfmxBean> mCxjmJfmxBean;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_smartrefresh_all2, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        if (!FirstLoad){
            // If the current year is Y, bt1 starts at Y-1 and bt2 at Y.
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            // Inflated separately and added as the list header, so the year buttons and query
            // button scroll with the rows.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.gjj_jbmx, null);
            RelativeLayout head_layout=rootView.findViewById(R.id.head_layout);
            head_layout.setVisibility(View.GONE);
            mAdapter=new CxjmJfmxAdapter(getActivity());
            empty=rootView.findViewById(R.id.empty);
            bt1 = view.findViewById(R.id.bt1);
            bt2 = view.findViewById(R.id.bt2);
            query = view.findViewById(R.id.query);
            view.findViewById(R.id.ts).setVisibility(View.GONE);
            bt1.setText(""+(mYear-1));
            bt2.setText(""+mYear);

            ListView listView=rootView.findViewById(R.id.listview);
            listView.addHeaderView(view);
            listView.setAdapter(mAdapter);

            refreshLayout=rootView.findViewById(R.id.refreshLayout);

            // Without AAE140 from the basic-info screen, no request is sent until the user presses
            // query.
            if (MyApplication.getInstance().getUserBean()!=null&&!"".equals(MyApplication.getInstance().getUserBean().getAAE140())){
                refreshLayout.autoRefresh();
            }
            FirstLoad=true;
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so refreshLayout and the header buttons are already bound
        // when the listeners are set.
        super.onActivityCreated(savedInstanceState);

        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 tells AsyncGet to replace the list, reopen load-more and use the empty
                // panel on failure.
                page_index =1;
                empty.setVisibility(View.GONE);
                query(page_index);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the page that page_index already advanced to after the previous
                // success.
                query(page_index);
            }
        });

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start year is limited to 1950 up to the current end year; the end year
                // (below) to the start year up to the current year, so start never exceeds end.
                getdate(bt1,"1950",bt2.getText().toString());
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdate(bt2,bt1.getText().toString(),""+mYear);
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().getUserBean()!=null&&!"".equals(MyApplication.getInstance().getUserBean().getAAE140())){
                    refreshLayout.autoRefresh();
                }else {
                    getToast("先要获取基本信息");
                }

            }
        });
    }

    private void query(int page_index) {
        try {
            // The page number is sent as a string; the year range is read from the button labels
            // at the moment of the call.
            CommonUtils.getInstance().cxjm_jfmx(getActivity(), "CKK-Q-007",  MyApplication.getInstance().getUserBean().getAAC002(),MyApplication.getInstance().getUserBean().getAab034(), bt1.getText().toString(),bt2.getText().toString(), MyApplication.getInstance().getUserBean().getAAE140(), page_index + "", new AsyncGet());
        }catch (Exception e){
            // Only a failed first page clears the list and shows the empty panel; a failed later
            // page just stops loading.
            if (page_index ==1)
                emptyVISIBLE("获取缴费明细失败");
            Loadfinish();
            e.printStackTrace();
        }
    }

    class AsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Uses the field page_index, which is still 1 during a refresh because it only
            // advances on success.
            if (page_index ==1)
                emptyVISIBLE("获取缴费明细失败");
            Loadfinish();
            try {
                new String(responseBody,  "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String jsonString=new String(responseBody, "UTF-8");
                JSONObject pagejson = JSON.parseObject(jsonString);
                // A null parse result is treated like an empty reply, without a toast.
                if (pagejson == null) {
                    if (page_index ==1)
                        emptyVISIBLE("");
                    Loadfinish();
                    return;
                }

                if (pagejson.containsKey("result_state") && "0".equals(pagejson.getString("result_state")) && pagejson.containsKey("result")) {
                    // The check runs on the whole raw text, so one record with an empty aae140
                    // anywhere in the reply makes the entire page count as no data.
                    if (!"[]".equals(pagejson.getString("result")) &&  (!jsonString.contains("\"aae140\":\"\","))) {
                        mCxjmJfmxBean = (ArrayList<CxjmJfmxBean>) JSON.parseArray(pagejson.getString("result"),  CxjmJfmxBean.class);
                        if (mCxjmJfmxBean !=null){
                            if (page_index ==1){
                                mAdapter.refresh(mCxjmJfmxBean);
                                refreshLayout.finishRefresh(0);
                                // A new first page reopens load-more, which Loadfinish or a short
                                // page may have closed earlier.
                                refreshLayout.setLoadmoreFinished(false);
                            }else {
                                mAdapter.loadmore(mCxjmJfmxBean);
                                refreshLayout.finishLoadmore();
                            }
                            // A page with fewer than 20 rows is the last one; for example 13 rows
                            // on page 2 closes load-more, while exactly 20 leaves it open, and a
                            // later "[]" reply then reaches Loadfinish.
                            if (mCxjmJfmxBean.size()<20)
                                refreshLayout.setLoadmoreFinished(true);
                            page_index++;
                        }else {
                            Loadfinish();
                        }
                    }else {
                        if (page_index ==1)
                            emptyVISIBLE("");
                        Loadfinish();
                    }
                }else {
                    if (page_index ==1)
                        emptyVISIBLE(":"+pagejson.getString( "result_msg"));
                    Loadfinish();
                }
            } catch (Exception e) {
                if (page_index ==1)    emptyVISIBLE("获取缴费明细失败");
                Loadfinish();
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops both animations and blocks further load-more; only a later successful first page
     * reopens it.
     */
    private void Loadfinish(){
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }
    /**
     * Also clears the adapter so rows from an earlier range don't stay under the empty panel; an
     * empty text means no toast.
     */
    private void emptyVISIBLE(String text){
        empty.setVisibility(View.VISIBLE);
        if (!"".equals(text))
            getToast(text);
        mAdapter.refresh(new ArrayList<CxjmJfmxBean>());
    }

    private void getToast(String text) {
        if (getActivity() != null) {
            if (toast == null) {
                // The application context keeps the reused Toast from holding the activity.
                toast = Toast.makeText(getActivity().getApplicationContext(), text,
                        Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }

    /**
     * Opens a date picker used only for years, limited to startyear through endyear, and writes
     * the chosen year into bt.
     */
    private void getdate(Button bt,String startyear ,String endyear){
        DatePickerDialog dialog = new DatePickerDialog(getContext(),AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Month and day are ignored; only the year becomes the button text.
                bt.setText(""+year);
            }
        }, mYear, mMonth, mDay);
        DatePicker datePicker = dialog.getDatePicker();
        try {
            // Parsing "yyyy" gives 1 January of that year, so the maximum is the first day of
            // endyear, which still allows that year to be chosen. A parse failure skips the
            // remaining limits.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
            Date ddate1 = simpleDateFormat.parse(startyear);
            Date ddate2 = simpleDateFormat.parse(endyear);
            datePicker.setMinDate(ddate1.getTime());
            datePicker.setMaxDate(ddate2.getTime());
        }catch (Exception e){}
        dialog.show();
        // Hide the month and day columns so only the year can be picked (found by id: the columns
        // follow the locale's date order)
        dialog.getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
        dialog.getDatePicker().findViewById(Resources.getSystem().getIdentifier("month", "id", "android")).setVisibility(View.GONE);
    }
}
