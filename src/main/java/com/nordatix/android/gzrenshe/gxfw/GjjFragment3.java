/*
 * Shows one loan record in seventeen text views inside a pull-to-refresh layout that has load-more
 * turned off. The first onCreateView binds the views, registers a refresh that hides the record
 * and the empty view and then calls query, and starts that refresh at once. AsyncGet parses the
 * reply, and init fills the views from the first element of the result array and stores the loan
 * contract number in the shared user bean. Every other outcome shows the empty view. onFinish ends
 * the refresh spinner for each completed request.
 */
package com.nordatix.android.gzrenshe.gxfw;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.GjjDkxxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

public class GjjFragment3 extends Fragment {

    private View rootView;
    private ScrollView scrollView1;
    private RefreshLayout refreshLayout;
    private RelativeLayout empty;
    private TextView t1;
    private TextView t2;
    private TextView t3;
    private TextView t4;
    private TextView t5;
    private TextView t6;
    private TextView t7;
    private TextView t8;
    private TextView t9;
    private TextView t10;
    private TextView t11;
    private TextView t12;
    private TextView t13;
    private TextView t14;
    private TextView t15;
    private TextView t16;
    private TextView t17;

    private Toast toast;
    private boolean FirstLoad;

    private GjjDkxxBean mGjjDkxxBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and kept across view recreation, so the bound text views stay valid for
        // later calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.gjj_dkxx, null);
        }

        //由于是引入的fragment，因此需要特别注意的是需要把fragment从父控件中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // The kept view can still be attached to the previous container, and a view that has a
        // parent cannot be added again.
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Binding and the first refresh happen only once per fragment instance.
        if (!FirstLoad) {
            empty = rootView.findViewById(R.id.empty);
            scrollView1 = rootView.findViewById(R.id.scrollView1);
            t1 = rootView.findViewById(R.id.t1);
            t2 = rootView.findViewById(R.id.t2);
            t3 = rootView.findViewById(R.id.t3);
            t4 = rootView.findViewById(R.id.t4);
            t5 = rootView.findViewById(R.id.t5);
            t6 = rootView.findViewById(R.id.t6);
            t7 = rootView.findViewById(R.id.t7);
            t8 = rootView.findViewById(R.id.t8);
            t9 = rootView.findViewById(R.id.t9);
            t10 = rootView.findViewById(R.id.t10);
            t11 = rootView.findViewById(R.id.t11);
            t12 = rootView.findViewById(R.id.t12);
            t13 = rootView.findViewById(R.id.t13);
            t14 = rootView.findViewById(R.id.t14);
            t15 = rootView.findViewById(R.id.t15);
            t16 = rootView.findViewById(R.id.t16);
            t17 = rootView.findViewById(R.id.t17);

            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            // Only pull-to-refresh is used, since only the first record is ever shown and there is
            // nothing to page.
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setEnableAutoLoadmore(true);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    empty.setVisibility(View.GONE);
                    // The record stays hidden until init shows it, so a failed refresh leaves only
                    // the empty view visible.
                    scrollView1.setVisibility(View.GONE);
                    query();
                }
            });

            refreshLayout.autoRefresh();

            FirstLoad = true;
        }
        return rootView;
    }


    private void query() {
        try {
            // The request is keyed only by AAC002 from the user bean. If that bean is missing, the
            // refresh ends as after a failed request.
            CommonUtils.getInstance().Api_Write(getActivity(), "GJJ-G-003", "AAC002", "", MyApplication.getInstance().getUserBean().getAAC002(), "", new AsyncGet());
        } catch (Exception e) {
            getToast("获取贷款基本信息失败");
            empty.setVisibility(View.VISIBLE);
            // When the exception comes before Api_Write is called, as with a missing user bean, no
            // handler exists to end the spinner, so it is ended here.
            refreshLayout.finishRefresh(0);
            e.printStackTrace();
        }
    }

    class AsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            // Runs after both onSuccess and onFailure, so none of their branches end the refresh
            // themselves.
            refreshLayout.finishRefresh(0);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Only the empty view is shown, because the refresh already hid the earlier record.
            getToast("获取贷款基本信息失败");
            empty.setVisibility(View.VISIBLE);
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
                // A null parse result shows the empty view without a toast.
                if (jo == null) {
                    empty.setVisibility(View.VISIBLE);
                    return;
                }
                // Only result_state "0" with a result key counts as success. A "[]" result shows
                // the empty view.
                if (jo.containsKey("result_state") && "0".equals(jo.getString("result_state")) && jo.containsKey("result")) {
                    if (!"[]".equals(jo.getString("result"))) {
                        // Only the first element is used. A result that is not exactly "[]" but
                        // parses to an empty array throws here and ends in the catch, with the
                        // empty view and a toast.
                        mGjjDkxxBean = JSON.parseArray(jo.getString("result"), GjjDkxxBean.class).get(0);
                        if (mGjjDkxxBean != null) {
                            init();
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                empty.setVisibility(View.VISIBLE);
                getToast("获取贷款基本信息失败");
                e.printStackTrace();
            }
        }
    }

    private void init() {
        scrollView1.setVisibility(View.VISIBLE);
        t1.setText(mGjjDkxxBean.getAccname());
        t2.setText(mGjjDkxxBean.getCertinum());
        t3.setText(mGjjDkxxBean.getInstname());
        t4.setText(mGjjDkxxBean.getBankname());
        t5.setText(mGjjDkxxBean.getLoandate());
        t6.setText(mGjjDkxxBean.getUnitaccname());
        t7.setText(mGjjDkxxBean.getGrckzhhm());
        t8.setText(mGjjDkxxBean.getLoanamt());
        t9.setText(mGjjDkxxBean.getLoanbal());
        t10.setText(mGjjDkxxBean.getLoanterm());
        t11.setText(mGjjDkxxBean.getBankremark2());
        t12.setText(mGjjDkxxBean.getInstnam1());
        t13.setText(mGjjDkxxBean.getInstnam2());
        t14.setText(mGjjDkxxBean.getHkzh());
        t15.setText(mGjjDkxxBean.getOwecnt());
        t16.setText(mGjjDkxxBean.getTimes());
        t17.setText(mGjjDkxxBean.getOweamt());

        // Stores the loan contract number in the user bean held by MyApplication, and each
        // successful refresh overwrites it.
        MyApplication.getInstance().getUserBean().setCxlxz(mGjjDkxxBean.getLoancontrnum());

    }

    private void getToast(String msg) {
        if (getActivity() == null) {
            return;
        }
        // One Toast is created on first use, and later messages only change its text.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
