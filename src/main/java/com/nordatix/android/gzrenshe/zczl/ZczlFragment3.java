/*
 * Shows a paged news list in a tab. The first page loads on pull-to-refresh, each later page loads
 * on load-more, and tapping an item opens NewsContentActivity with its SYSTEMID. onCreateView
 * inflates the shared refresh layout once, hides its header and attaches a HomePageAdapter;
 * onActivityCreated then wires the refresh, load-more and item-click listeners. Both loading
 * listeners call query with page_index. The AsyncGet handler either replaces the adapter's list
 * (page 1) or appends to it, then advances page_index. page_index, the adapter and the refresh
 * layout are the state these steps share.
 */
package com.nordatix.android.gzrenshe.zczl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.HomePageAdapter;
import com.nordatix.android.gzrenshe.bean.NewsBean;
import com.nordatix.android.gzrenshe.fragment.NewsContentActivity;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 政策法规一级页面的Tab3：人社动态
 */
public class ZczlFragment3 extends Fragment {

    private Toast toast;
    private View rootView;
    private boolean FirstLoad;
    /**
     * Next page to request, counted from 1. A refresh resets it to 1 and each successful page adds
     * one, so the handlers compare it to 1 to tell a refresh from a load-more.
     */
    private int page_index; //页数
    private RefreshLayout refreshLayout;
    private ListView listView;
    private HomePageAdapter mAdapter;
    private RelativeLayout empty;
    /**
     * Holds only the latest page; the adapter keeps the full list being shown.
     */
    private ArrayList<NewsBean> mNewsBean;

    public ZczlFragment3() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so a recreated tab view reuses the loaded list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_smartrefresh_all, null);
        }
        // A reused view may still sit in its old container, and Android will not add a view that
        // already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        if (!FirstLoad) {
            mAdapter = new HomePageAdapter(getActivity());
            empty = (RelativeLayout) rootView.findViewById(R.id.empty);
            RelativeLayout head_layout = (RelativeLayout) rootView.findViewById(R.id.head_layout);   //需要隐藏导航栏时可以设置此项
            head_layout.setVisibility(View.GONE); //设置为消失，不占用空间
            listView = (ListView) rootView.findViewById(R.id.listview);
            listView.setAdapter(mAdapter);
            refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
            refreshLayout.autoRefresh();//触发自动刷新
            FirstLoad = true;
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listeners are set here because this runs after onCreateView has found refreshLayout
        // and listView.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page_index = 1;
                empty.setVisibility(View.GONE);
                query(page_index);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the page after the last one loaded, since page_index was advanced by
                // the previous success. Example: after a full first page of 20 items, page_index
                // is 2 and this requests page 2.
                query(page_index);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's full list. Any exception, such as a position
                // outside that list, is printed and the tap is ignored.
                try {
                    Intent intent_page = new Intent();
                    intent_page.putExtra("systemid", mAdapter.getNewsBeanAll().get(position).getSYSTEMID());
                    intent_page.setClass(getActivity(), NewsContentActivity.class);
                    getActivity().startActivity(intent_page);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void query(int pageIndex) {
        try {
            // The page number is sent as a string.
            CommonUtils.getInstance().Api_Reader_Notoken(getActivity(), "rsdt_query", "" + pageIndex, new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops both animations and marks load-more as finished. After a failure or an empty page, no
     * further pages are requested until a successful first page turns load-more back on.
     */
    private void Loadfinish() {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    private void emptyVISIBLE() {
        // Shows the placeholder that a refresh hid, and clears the list by handing the adapter an
        // empty one.
        empty.setVisibility(View.VISIBLE);
        mAdapter.refresh(new ArrayList<NewsBean>());
    }

    class AsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取动态信息失败");
            // Only a failed first page clears the list; a failed later page keeps the rows already
            // shown.
            if (page_index == 1) {
                emptyVISIBLE();
            }
            Loadfinish();
            try {
                String data = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JSONObject jo_data;
                String data = new String(responseBody, "UTF-8");
                if ((jo_data = JSON.parseObject(data)) == null) { //转换为JsonObject
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                    return;
                }
                if (jo_data.containsKey("result")) {
                    // A result of exactly "[]" counts as no items.
                    if (!"[]".equals(jo_data.getString("result"))) {
                        mNewsBean = (ArrayList<NewsBean>) JSON.parseArray(jo_data.getString("result"), NewsBean.class);
                        if (mNewsBean != null) {
                            // Page 1 replaces the list and turns load-more back on, since an
                            // earlier Loadfinish may have turned it off. Later pages are appended
                            // instead.
                            if (page_index == 1) {
                                mAdapter.refresh(mNewsBean);
                                refreshLayout.finishRefresh(0);
                                refreshLayout.setLoadmoreFinished(false);
                            } else {
                                mAdapter.loadmore(mNewsBean);
                                refreshLayout.finishLoadmore();
                            }
                            // A page shorter than 20 items is taken as the last one. Example: a
                            // first page of 20 keeps load-more on and moves page_index from 1 to
                            // 2; a second page of 7 is appended, turns load-more off and moves
                            // page_index to 3.
                            if (mNewsBean.size() < 20) {
                                refreshLayout.setLoadmoreFinished(true);
                            }
                            page_index++;
                        } else {
                            Loadfinish();
                        }
                    } else {
                        if (page_index == 1) {
                            emptyVISIBLE();
                        }
                        Loadfinish();
                    }
                } else {
                    // When the reply has no result key, the server's result_msg text is shown as
                    // the toast.
                    getToast(jo_data.getString("result_msg"));
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                }
            } catch (Exception e) {
                // Any decoding or parsing exception is handled like a failed request: the first
                // page is cleared and further loading stops.
                getToast("获取动态信息失败");
                if (page_index == 1) {
                    emptyVISIBLE();
                }
                Loadfinish();
                e.printStackTrace();
            }
        }
    }

    /**
     * One Toast is reused with its text replaced, so repeated messages do not queue. Nothing is
     * shown once the fragment has no activity.
     */
    private void getToast(String text) {
        if (getActivity() != null) {
            if (toast == null) {
                toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }
}
