/*
 * Shows a paged list from the server in a pull-to-refresh list. A refresh sets page_index to 1,
 * and query sends the request through CommonUtils.Api_Reader with the user's AAC001 and the page
 * number. The AsyncGet handler parses the JSON "result" array into TxdytzBean items: page 1
 * replaces the adapter's contents and later pages are appended. page_index advances only after a
 * page parses to a non-null list. A short page, an empty or missing result, or any failure ends
 * load-more through Loadfinish, and a failure on page 1 also shows the empty view and clears the
 * list.
 */
package com.nordatix.android.gzrenshe.xxcx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.TxdytzAdapter;
import com.nordatix.android.gzrenshe.bean.TxdytzBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class TxdyFragment2 extends Fragment {
    private RefreshLayout refreshLayout;
    private TxdytzAdapter mAdapter;
    private ArrayList<TxdytzBean> mTxdytzBean;
    private ListView listView;
    private Toast toast;
    private RelativeLayout empty;
    /**
     * Next page to request; a refresh resets it to 1 and each parsed page increments it, so
     * load-more always asks for the page after the last one shown.
     */
    private int page_index;
    private View rootView;
    /**
     * Stays true for the life of this fragment instance, so a recreated view, which reuses the
     * cached rootView, does not get a new adapter or another auto refresh.
     */
    private boolean FirstLoad;
    private String optid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 避免多次从xml中加载布局文件
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_smartrefresh_all, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        if (!FirstLoad) {
            mAdapter = new TxdytzAdapter(getActivity());
            empty = (RelativeLayout) rootView.findViewById(R.id.empty);
            ((RelativeLayout) rootView.findViewById(R.id.head_layout)).setVisibility(View.GONE);
            ((ListView) rootView.findViewById(R.id.listview)).setAdapter(mAdapter);
            refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
            // The first load starts here, so the refresh listener set in onActivityCreated decides
            // what is fetched.
            refreshLayout.autoRefresh();
            FirstLoad = true;
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refreshLayout is assigned in onCreateView, which runs before this callback, so it is not
        // null here.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 tells the response handler to replace the list rather than append to it.
                page_index = 1;
                empty.setVisibility(View.GONE);
                query(page_index);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Uses page_index as the last successful response left it; for example, after
                // pages 1 and 2 have loaded it holds 3.
                query(page_index);
            }
        });
    }


    /**
     * The response arrives later in AsyncGet, which reads the page_index field rather than this
     * argument to choose between replacing and appending.
     */
    private void query(int page) {
        try {
            // An exception thrown while sending the request is handled here as a failed request.
            CommonUtils.getInstance().Api_Reader(getActivity(), "RS000280", MyApplication.getInstance().getUserBean().getAAC001(), "" + page, new AsyncGet());
        } catch (Exception e) {
            getToast("获取养老金调整信息失败");
            if (page_index == 1) {
                emptyVISIBLE();
            }
            Loadfinish();
            e.printStackTrace();
        }
    }


    class AsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            // Runs after every request, whatever the outcome, so the refresh header never stays
            // spinning.
            refreshLayout.finishRefresh(0);
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取养老金调整信息失败");
            //当前页码为1，则是下拉刷新
            if (page_index == 1) {
                emptyVISIBLE();
            }
            Loadfinish();
            try {
                String str = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JSONObject jsObj = JSON.parseObject(new String(responseBody, "UTF-8"));
                if (jsObj == null) {
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                    return;
                }
                if (jsObj.containsKey("result")) {
                    if (!"[]".equals(jsObj.getString("result"))) {
                        // The cast depends on fastjson returning an ArrayList from parseArray.
                        mTxdytzBean = (ArrayList<TxdytzBean>) JSON.parseArray(jsObj.getString("result"), TxdytzBean.class);
                        if (mTxdytzBean != null) {
                            if (page_index == 1) {
                                mAdapter.refresh(mTxdytzBean);
                                refreshLayout.finishRefresh(0);
                                refreshLayout.setLoadmoreFinished(false);
                            } else {
                                mAdapter.loadmore(mTxdytzBean);
                                refreshLayout.finishLoadmore();
                            }
                            // A page with fewer than 20 items counts as the last one: 20 items
                            // keep load-more on for the next page, while 7 items turn it off.
                            if (mTxdytzBean.size() < 20) {
                                refreshLayout.setLoadmoreFinished(true);
                            }
                            page_index++;
                        } else {
                            Loadfinish();
                        }
                    } else {
                        //当前页码为1，则是下拉刷新
                        if (page_index == 1) {
                            emptyVISIBLE();
                        }
                        Loadfinish();
                    }
                } else {
                    // A response without a result key is shown to the user through its result_msg
                    // text.
                    getToast(jsObj.getString("result_msg"));
                    //当前页码为1，则是下拉刷新
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                }
            } catch (Exception e) {
                getToast("获取养老金调整信息失败");
                //当前页码为1，则是下拉刷新
                if (page_index == 1) {
                    emptyVISIBLE();
                }
                Loadfinish();
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops both the refresh and load-more indicators and blocks further load-more; a later
     * refresh turns load-more back on when page 1 returns items.
     */
    private void Loadfinish(){
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    /**
     * Clears the list by giving the adapter an empty list, so nothing from an earlier page stays
     * visible behind the empty placeholder.
     */
    private void emptyVISIBLE() {
        empty.setVisibility(View.VISIBLE);
        mAdapter.refresh(new ArrayList<TxdytzBean>());
    }


    /**
     * Reuses a single Toast so a new message replaces the one on screen instead of queuing.
     * Nothing is shown while the fragment is detached, because getActivity() is then null.
     */
    private void getToast(String msg) {
        if (getActivity() != null) {
            if (toast == null) {
                toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }
}
