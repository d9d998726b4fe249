/*
 * Shows the current user's records from the RS000310 service as a paged list with pull-to-refresh
 * and load-more. The view, YiliaoSrAdapter and refresh control are created once in onCreateView,
 * which also triggers the first refresh. The listeners set in onActivityCreated call query, and
 * AsyncGet turns each JSON reply into replaced or appended rows. The page_index field links the
 * two: refresh sets it to 1, and each successful non-empty page increments it. Every failure path
 * ends the indicators through Loadfinish and shows the empty view when page 1 was requested, and
 * messages go through getToast.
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
import com.nordatix.android.gzrenshe.adapter.YiliaoSrAdapter;
import com.nordatix.android.gzrenshe.bean.YiliaosrBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class YiliaoDyFragment2 extends Fragment {

    //第一次渲染视图
    private boolean FirstLoad;
    //刷新控件
    private RefreshLayout refreshLayout;
    //Adapter
    private YiliaoSrAdapter mAdapter;
    //默认视图
    private RelativeLayout empty;
    //Toast
    private Toast toast;
    //加载更多的Bean
    private ArrayList<YiliaosrBean> mYiliaosrBean;
    /**
     * Page to request next. AsyncGet reads this field to choose between replacing and appending
     * rows, and increments it only after a non-empty page is added.
     */
    private int page_index;
    /**
     * Survives view destruction on this fragment instance, so a recreated view keeps its adapter
     * and already loaded rows.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_smartrefresh_all, null);
        }
        //如果缓存的view不为null，则将view从父控件移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // Detaches the reused view from any earlier container, since Android rejects adding a view
        // that still has a parent.
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Guards one-time setup, so returning to this fragment does not create a new adapter or
        // reload automatically.
        if (!FirstLoad) {
            mAdapter = new YiliaoSrAdapter(getActivity());
            empty = (RelativeLayout) rootView.findViewById(R.id.empty);
            ((RelativeLayout) rootView.findViewById(R.id.head_layout)).setVisibility(View.GONE);
            ListView listView = (ListView) rootView.findViewById(R.id.listview);
            listView.setAdapter(mAdapter);
            refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
            // The first load runs through onRefresh, so it starts at page 1.
            refreshLayout.autoRefresh();
            FirstLoad = true;
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //查询数据
                page_index = 1;
                // Cleared before loading so an earlier empty state does not hide fresh rows;
                // failures or an empty page 1 show it again.
                empty.setVisibility(View.GONE);
                query(page_index);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Asks for the page after the last successful one. A failed page leaves page_index
                // unchanged, so the next load-more requests it again.
                query(page_index);
            }
        });
    }
    //查询医疗收入信息
    private void query(int page_index) {
        // The service code selects the dataset, and the page is sent as decimal text. A failure to
        // start the request is handled as a failed request.
        try {
            //请求查询
            CommonUtils.getInstance().Api_Reader(getActivity(), "RS000310", MyApplication.getInstance().getUserBean().getAAC001(),page_index + "", new AsyncGet());
        } catch (Exception e) {
            // Here the parameter is checked, and it equals the field when the call comes from the
            // listeners.
            getToast("获取收入信息失败");
            if (page_index == 1) {
                emptyVISIBLE();
            }
            Loadfinish();
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to one query call; only a non-empty page leaves load-more enabled.
     */
    class AsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            getToast("获取收入信息失败");
            // Only a failed first page empties the list; rows from earlier pages stay visible
            // after a later page fails.
            if (page_index == 1) {
                emptyVISIBLE();
            }
            Loadfinish();
            try {
                String result = new String(bytes,"UTF-8");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            //拿到数据json解析
            try {
                String result = new String(bytes,"UTF-8");
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject == null) {
                    // A null parse result is handled like an empty reply: the indicators stop, and
                    // on page 1 the empty view appears.
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                    return;
                }
                // Without a result key the reply counts as a service error, and its result_msg
                // text is shown to the user.
                if (jsonObject.containsKey("result")) {
                    // Only the literal text [] is treated as no rows; any other value is passed to
                    // the array parser.
                    if (!"[]".equals(jsonObject.getString("result"))) {
                        mYiliaosrBean = (ArrayList<YiliaosrBean>) JSON.parseArray(jsonObject.getString("result"), YiliaosrBean.class);
                        if (mYiliaosrBean != null) {
                            //刷新
                            if (page_index == 1) {
                                // A first page replaces all rows and re-enables load-more, which a
                                // short page or Loadfinish may have disabled earlier.
                                mAdapter.refresh(mYiliaosrBean);
                                refreshLayout.finishRefresh(0);
                                refreshLayout.setLoadmoreFinished(false);
                            } else {
                                mAdapter.loadmore(mYiliaosrBean);
                                refreshLayout.finishLoadmore();
                            }
                            // A page under 20 rows is taken as the last one. Example: 20 rows on
                            // page 1 leave load-more on and set page_index to 2. Then 12 rows on
                            // page 2 are appended, load-more is switched off and page_index
                            // becomes 3.
                            if (mYiliaosrBean.size() < 20) {
                                refreshLayout.setLoadmoreFinished(true);
                            }
                            page_index ++;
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
                    getToast(jsonObject.getString("result_msg"));
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                }
            } catch (Exception e) {
                getToast("获取收入信息失败");
                if (page_index == 1) {
                    emptyVISIBLE();
                }
                Loadfinish();
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载完成
     */
    private void Loadfinish() {
        // Ends whichever indicator is active, refresh or load-more, and keeps load-more off until
        // a later page 1 succeeds.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    /**
     * 显示默认的视图
     */
    private void emptyVISIBLE() {
        empty.setVisibility(View.VISIBLE);
        // Clears the adapter too, so rows from an earlier load are not left showing with the empty
        // view.
        mAdapter.refresh(new ArrayList<YiliaosrBean>());
    }

    /**
     * 显示Toast
     */
    private void getToast(String hit) {
        // getActivity() is null while the fragment is detached, and a reply can complete after
        // that point.
        if (getActivity() == null) {
            return;
        }
        // One Toast is kept and given new text, so each message reuses it rather than creating
        // another. It is built on the application context, so it does not reference the activity.
        if (toast == null) {
            toast = Toast.makeText(getActivity().getApplicationContext(), hit ,Toast.LENGTH_SHORT);
        } else {
            toast.setText(hit);
        }
        toast.show();
    }
}
