/*
 * Shows a paged list of provident-fund detail records between two dates picked on buttons in the
 * list header, loaded over HTTP into GjjJbmxAdapter through a pull-to-refresh layout. onCreateView
 * builds the views once and keeps them in fields, and onActivityCreated relies on those fields to
 * wire refresh, load-more, both date buttons and the query button. A refresh resets page_index to
 * 1 and calls query, a load-more calls query with the current page_index, and AsyncGet replaces or
 * appends rows and advances page_index after each parsed page. Each error path ends the spinner
 * and turns load-more off, and on the first page it also clears the list and shows the empty view.
 */
package com.nordatix.android.gzrenshe.gxfw;

import android.app.DatePickerDialog;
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
import com.nordatix.android.gzrenshe.adapter.GjjJbmxAdapter;
import com.nordatix.android.gzrenshe.bean.GjjJbmxBean;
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

public class GjjFragment2 extends Fragment {
    private View rootView;

    private Button bt1, bt2, query;
    private RefreshLayout refreshLayout;
    private RelativeLayout empty;

    private Toast toast;
    private boolean FirstLoad;

    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Next page to request: a refresh sets it to 1 and each parsed page raises it by one, so
     * AsyncGet reads it to tell a first page from a load-more.
     */
    private int page_index;

    private GjjJbmxAdapter mAdapter;

    private ArrayList<GjjJbmxBean> mGjjJbmxBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept, so when the fragment's view is recreated it gets
        // back the same widgets and list contents.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_smartrefresh_all2, null);
        }

        //由于是引入的fragment，因此需要特别注意的是需要把fragment从父控件中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // The kept view can still be attached to the previous container, and Android refuses to
        // add a view that already has a parent.
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Setup runs once per fragment instance, and later calls only return the kept view.
        if (!FirstLoad) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.gjj_jbmx, null);
            ((RelativeLayout) rootView.findViewById(R.id.head_layout)).setVisibility(View.GONE);

            mAdapter = new GjjJbmxAdapter(getActivity());

            empty = rootView.findViewById(R.id.empty);

            bt1 = headerView.findViewById(R.id.bt1);
            bt2 = headerView.findViewById(R.id.bt2);
            query = headerView.findViewById(R.id.query);

            // mYear - 1 is computed before the strings are joined, so the start defaults to the
            // same day one year back; Calendar months are zero-based, so month 0 is shown as "1".
            bt1.setText(mYear - 1 + "-" + (mMonth + 1) + "-" + mDay);
            bt2.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);

            ListView listView = rootView.findViewById(R.id.listview);
            listView.addHeaderView(headerView);
            listView.setAdapter(mAdapter);

            refreshLayout = rootView.findViewById(R.id.refreshLayout);

            // The first load starts only when a user bean exists with a non-empty accnum, and
            // otherwise nothing is requested here.
            if (MyApplication.getInstance().getUserBean() != null && !"".equals(MyApplication.getInstance().getUserBean().getAccnum())) {
                refreshLayout.autoRefresh();
            }

            FirstLoad = true;
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run after onCreateView, because refreshLayout, empty and the header buttons are
        // assigned only there.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from page 1, which AsyncGet treats as replacing
                // the list.
                page_index = 1;

                empty.setVisibility(View.GONE);
                query(page_index);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page_index already points past the last loaded page; after a refresh that parsed
                // page 1, it is 2.
                query(page_index);
            }
        });

        // 选择开始日期
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start date may range from a fixed earliest date up to whatever the end
                // button currently shows.
                getdate(bt1, "2016-9-1", bt2.getText().toString());
            }
        });
        // 选择终止日期
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end date may range from the current start date up to today.
                getdate(bt2, bt1.getText().toString(), mYear + "-" + (mMonth + 1) + "-" + mDay);
            }
        });
        // 查询
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().getUserBean() != null && !"".equals(MyApplication.getInstance().getUserBean().getAccnum())) {
                    refreshLayout.autoRefresh();
                } else {
                    getToast("先要获取基本信息");
                }
            }
        });
    }

    /**
     * The date button text is sent as typed, with the page number as a string. An exception here
     * (no user, e.g.) sends no request and ends loading as a failed request does.
     */
    private void query(int index) {
        try {
            CommonUtils.getInstance().gjj_jbmx(getActivity(), "GJJ-G-002", MyApplication.getInstance().getUserBean().getAAC002(), bt1.getText().toString(), bt2.getText().toString(), MyApplication.getInstance().getUserBean().getAccnum(), index + "", new AsyncGet());
        } catch (Exception e) {
            if (index == 1) {
                emptyVISIBLE("获取公积金基本明细失败");
            }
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
            // Only a failed first page empties the list; a failed load-more keeps the rows already
            // shown, but Loadfinish still stops further loading.
            if (page_index == 1) {
                emptyVISIBLE("获取公积金基本明细失败");
            }
            Loadfinish();
            try {
                new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String resultStr = new String(responseBody, "UTF-8");
                JSONObject jo = JSON.parseObject(resultStr);
                if (jo == null) {
                    if (page_index == 1) {
                        emptyVISIBLE("");
                    }
                    Loadfinish();
                    return;
                }
                // Success needs result_state "0" and a result key, and any other reply, a "[]"
                // result or a parse error is handled like an empty page.
                if (jo.containsKey("result_state") && "0".equals(jo.getString("result_state")) && jo.containsKey("result")) {
                    if (!"[]".equals(jo.getString("result"))) {
                        mGjjJbmxBean = (ArrayList<GjjJbmxBean>) JSON.parseArray(jo.getString("result"), GjjJbmxBean.class);
                        if (mGjjJbmxBean != null) {
                            // Page 1 replaces the rows and turns load-more back on, which an
                            // earlier short page or error may have turned off.
                            if (page_index == 1) {
                                mAdapter.refresh(mGjjJbmxBean);
                                refreshLayout.finishRefresh(0);
                                refreshLayout.setLoadmoreFinished(false);
                            } else {
                                mAdapter.loadmore(mGjjJbmxBean);
                                refreshLayout.finishLoadmore();
                            }
                            // A page with fewer than 20 rows is taken as the last one. With 20
                            // rows on page 1, load-more stays on and page_index becomes 2; if page
                            // 2 then brings 7 rows, they are appended and load-more stops.
                            if (mGjjJbmxBean.size() < 20) {
                                refreshLayout.setLoadmoreFinished(true);
                            }
                            page_index++;
                        } else {
                            Loadfinish();
                        }
                    } else {
                        if (page_index == 1) {
                            emptyVISIBLE("");
                        }
                        Loadfinish();
                    }
                } else {
                    if (page_index == 1) {
                        emptyVISIBLE("");
                    }
                    Loadfinish();
                }
            } catch (Exception e) {
                if (page_index == 1) {
                    emptyVISIBLE("获取公积金基本明细失败");
                }
                Loadfinish();
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends whichever of refresh or load-more is running and keeps load-more off until a first page
     * succeeds again.
     */
    private void Loadfinish() {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();

        refreshLayout.setLoadmoreFinished(true);
    }

    /**
     * Every caller checks for page 1 first. It shows the empty view, toasts the message only when
     * it is non-empty, and clears the adapter's rows.
     */
    private void emptyVISIBLE(String msg) {
        empty.setVisibility(View.VISIBLE);
        if (!"".equals(msg)) {
            getToast(msg);
        }
        mAdapter.refresh(new ArrayList<>());
    }

    /**
     * A single Toast is created on first use and later messages only change its text; nothing is
     * shown once the fragment has no activity.
     */
    private void getToast(String msg) {
        if (getActivity() == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 选择日期
     *
     * @param btn   显示所选日期的按钮
     * @param begin 最早可选日期
     * @param end   最晚可选日期
     */
    private void getdate(final Button btn, String begin, String end) {
        // The dialog always opens on today's date, not on the date the button shows.
        DatePickerDialog dialog = new DatePickerDialog(getContext(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so month 8 is written as "9"; the text has no
                // zero padding, and the pattern below still parses it.
                String txt = year + "-" + (month + 1) + "-" + day;
                btn.setText(txt);
            }
        }, mYear, mMonth, mDay);

        DatePicker datePicker = dialog.getDatePicker();
        try {
            // Both strings are parsed before either limit is applied, so if one fails to parse, no
            // limit is set and the dialog still opens.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date min = sdf.parse(begin);
            Date max = sdf.parse(end);

            datePicker.setMinDate(min.getTime());
            datePicker.setMaxDate(max.getTime());
        } catch (Exception e) {
        }
        dialog.show();
    }
}
