/*
 * Shows a paged list of contribution records for the logged-in user in a pull-to-refresh list,
 * filtered by an insurance type picked from a spinner in the list header. onCreateView builds the
 * view once and may start a refresh, onActivityCreated wires the listeners, and each refresh or
 * load-more calls query, whose handler AsyncGet fills or extends the adapter. The shared
 * page_index field is set to 1 by a refresh, sent with each request and incremented after each
 * successful page, and the handler reads it to choose between replacing and appending rows.
 * Loadfinish and emptyVISIBLE are the common exits for empty or failed responses.
 */
package com.nordatix.android.gzrenshe.sgxt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.JgylLnzhAdapter;
import com.nordatix.android.gzrenshe.bean.JgylBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
*个人缴费历史
**/

public class JgylFragment4 extends Fragment {


    private View rootView;
    /**
     * Rows of the latest page parsed in onSuccess; replaced on every successful response.
     */
    private ArrayList<JgylBean> mJgylBean;
    private JgylLnzhAdapter mAdapter;
    /**
     * Placeholder shown by emptyVISIBLE when the first page has no rows or fails, and hidden again
     * at the start of each refresh.
     */
    RelativeLayout empty;

    private Spinner mSpinner;
    private ArrayAdapter<String> adapter;//数组适配器
    /**
     * Code sent as the type filter, taken from xzlx at the spinner position, so spinner index 1
     * sends "180".
     */
    private String selectedXzlx;
    private Button query;
    /**
     * Set after the one-time setup in onCreateView, so a recreated view reuses rootView without
     * adding a second header or adapter.
     */
    private boolean FirstLoad; //页面只加载一次
    private Toast toast;
    private RefreshLayout refreshLayout;//刷新布局
    /**
     * Next page to request, starting at 1.
     */
    private int page_index;//加载分页

    /**
     * Spinner labels; entry i pairs with code xzlx[i], so both arrays must keep the same order and
     * length.
     */
    private String[] xzlxStr = {"机关养老保险", "职业年金保险"};
    private String[] xzlx = {"120", "180"};







    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls and detached from any old parent below, since a
        // view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_smartrefresh_all2, null);
        }
        ViewGroup parent =  (ViewGroup)rootView.getParent();
        if(parent!=null){
            parent.removeView(rootView);
        }
        if(!FirstLoad){
            View headerView =  LayoutInflater.from(getActivity()).inflate(R.layout.jgyl_lnzh, null);
            RelativeLayout headLayout = rootView.findViewById(R.id.head_layout);
            headLayout.setVisibility(View.GONE);
            empty = rootView.findViewById(R.id.empty);
            query = headerView.findViewById(R.id.query);
            mSpinner = headerView.findViewById(R.id.spin);
            mAdapter = new JgylLnzhAdapter(getActivity());
            //将可选内容与ArrayAdapter连接起来
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, xzlxStr);
            //设置下拉列表的风格
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //将adapter 添加到spinner中
            mSpinner.setAdapter(adapter);
            // Reads the default selection, position 0, so the first request sends "120" before the
            // selection listener ever fires.
            selectedXzlx = xzlx[mSpinner.getSelectedItemPosition()];
            headerView.findViewById(R.id.ts).setVisibility(View.GONE);
            ListView listView = (ListView) rootView.findViewById(R.id.listview);
            // The header with the spinner and query button scrolls with the list; it is added
            // before setAdapter, which older ListView versions require.
            listView.addHeaderView(headerView);
            listView.setAdapter(mAdapter);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            // Loads automatically only when a user bean exists and its JG_AAC001 value is not
            // empty; the refresh's work is done by the OnRefreshListener set in onActivityCreated.
            if ((MyApplication.getInstance().getUserBean() != null) && !"".equals(MyApplication.getInstance().getUserBean().getJG_AAC001())) {
                refreshLayout.autoRefresh();//自动刷新
            }
            FirstLoad = true;
        }
        return rootView;
    }

    /*
        初始化view之后设置
     */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses refreshLayout, empty, query and mSpinner assigned in onCreateView, so it depends on
        // that method having run first.
        refreshLayout.setEnableAutoLoadmore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes onSuccess replace the adapter contents instead of
                // appending.
                page_index = 1;
                empty.setVisibility(View.GONE);
                query(page_index);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {//加载更多
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the page after the last one loaded, because the previous success
                // incremented page_index.
                query(page_index);


            }
        });
        //查询
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same user check as the initial load; the refresh re-queries page 1 with the
                // current spinner choice.
                if ((MyApplication.getInstance().getUserBean() != null) && !"".equals(MyApplication.getInstance().getUserBean().getJG_AAC001())) {
                    refreshLayout.autoRefresh();//自动刷新
                } else {
                    getToast("先要获取基本信息");
                }

            }
        });

        // 为Spinner控件添加事件监听
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only stores the new code; the list is not reloaded until the query button or a
                // pull refresh.
                selectedXzlx = xzlx[position];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void query (int page_index) {
        try {
            // The handler reads the field page_index, not this parameter; both callers pass the
            // field, so the two match. If getUserBean() returns null the chained call throws, and
            // the catch below treats it like a failed request.
            CommonUtils.getInstance().jgyl_jfmx(getActivity(), "CKK-Q-019", MyApplication.getInstance().getUserBean().getJG_AAC001(), selectedXzlx, "", "", page_index + "", new AsyncGet());
        } catch (Exception e) {
            // Only a failed first page clears the list; a failed load-more keeps the rows already
            // shown.
            if(page_index==1){
                emptyVISIBLE("获取历年账户信息失败");
            }
            Loadfinish();
            e.printStackTrace();
        }
    }
    private void Loadfinish() {
        //加载完成
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        // Turns load-more off until a successful first page turns it back on in onSuccess, so
        // after an error or an empty page scrolling stops requesting.
        refreshLayout.setLoadmoreFinished(true);//设置后不能在刷新加载更多,传true表示再次刷新不会再触发OnLoadmoreListen事件
    }

    /**
     * Clears the adapter and shows the empty view; an empty message skips the toast, which is how
     * a reply with no rows is handled.
     */
    private void emptyVISIBLE (String message) {
        empty.setVisibility(View.VISIBLE);
        if(!"".equals(message)){
            getToast(message);
        }
        mAdapter.refresh(new ArrayList<JgylBean>());
    }


    private void getToast (String message) {
        // Skips the message when the fragment is no longer attached.
        if (getActivity() != null) {
            // One Toast is reused, so repeated messages replace the text instead of queueing.
            if(toast==null){
                toast = Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT);
            }else{
                toast.setText(message);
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
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // 请求失败回调函数
            if(page_index==1){
                emptyVISIBLE("获取历年账户信息失败");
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
                JSONObject mJSONObject = JSON.parseObject(new String(
                        responseBody, "UTF-8"));
                // A null parse result, such as from an empty body, is handled like a reply with no
                // rows.
                if (mJSONObject == null) {
                    if(page_index == 1) {
                        emptyVISIBLE("");
                    }
                    Loadfinish();
                    return;
                }
                // Rows are shown only when result_state is "0" and result is a non-empty array;
                // every other branch ends in Loadfinish, plus emptyVISIBLE on page 1.
                if (mJSONObject.containsKey("result_state")) {
                    if ("0".equals(mJSONObject.getString("result_state"))) {
                        if(mJSONObject.containsKey("result")){
                            String queryResult = mJSONObject.getString("result");
                            // Compares the raw text, so an empty array skips parsing.
                            if(!"[]".equals(queryResult)){
                                mJgylBean = (ArrayList<JgylBean>) JSON.parseArray(
                                        mJSONObject.getString("result"), JgylBean.class);
                                if(mJgylBean != null) {
                                    if(page_index == 1) {
                                        mAdapter.refresh(mJgylBean);
                                        refreshLayout.finishRefresh(0);
                                        // A successful first page turns load-more back on after an
                                        // earlier Loadfinish may have turned it off.
                                        refreshLayout.setLoadmoreFinished(false);
                                    } else {
                                        mAdapter.loadmore(mJgylBean);
                                        refreshLayout.finishLoadmore();
                                    }
                                    // A full page is 20 rows: 20 rows on page 1 keep load-more on
                                    // and move page_index to 2, while 7 rows turn it off after
                                    // being shown.
                                    if (mJgylBean.size() < 20) refreshLayout.setLoadmoreFinished(true);//不足一页说明没有更多数据
                                    page_index++;
                                }else {
                                    Loadfinish();
                                }
                            } else {
                                if(page_index == 1) {
                                    emptyVISIBLE("");
                                }
                                Loadfinish();
                            }
                        } else {
                            if(page_index == 1) {
                                emptyVISIBLE("");
                            }
                            Loadfinish();
                        }
                    }
                    else {
                        if(page_index == 1) {
                            emptyVISIBLE("");
                        }
                        Loadfinish();
                    }
                } else {
                    if(page_index == 1) {
                        emptyVISIBLE("");
                    }
                    Loadfinish();
                }
            } catch (Exception e) {
                // Parse errors or a result of the wrong shape count as failures and show the
                // failure toast on page 1.
                if(page_index == 1) {
                    emptyVISIBLE("获取历年账户信息失败");
                }
                Loadfinish();
                e.printStackTrace();
            }
        }
    }





}
