/*
 * Lists the user's pension payment records page by page in a pull-to-refresh list. onCreateView
 * builds the view once and starts an automatic refresh. onActivityCreated wires the refresh
 * listener, which restarts at page 1, and the load-more listener, which requests the current
 * page_index. query sends service code RS000290 with the user's AAC001 and the page number through
 * CommonUtils.Api_Reader. AsyncGet then replaces the adapter's rows (page 1) or appends to them,
 * and advances page_index. Error paths stop the indicators through Loadfinish, and on page 1 they
 * clear the list through emptyVISIBLE.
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
import com.nordatix.android.gzrenshe.adapter.TxdyffAdapter;
import com.nordatix.android.gzrenshe.bean.TxdyffBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class TxdyFragment1 extends Fragment {

    private TxdyffAdapter mAdapter;
    private ListView listView;
    private RefreshLayout refreshLayout;
    /**
     * Next page to request. Refresh sets it to 1, and each successful page adds one; for example,
     * after page 1 loads, a load-more asks for page 2.
     */
    private int page_index;
    private Toast toast;
    /**
     * Set once the one-time setup in onCreateView has run, so a later onCreateView keeps the
     * existing adapter and its rows.
     */
    private boolean FirstLoad = false;
    private View rootView;
    private RelativeLayout empty;

    public TxdyFragment1() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_smartrefresh_all, null);
        }
        // The cached rootView may still be attached from an earlier onCreateView. It is removed
        // from that parent because a view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        if (!FirstLoad) {
            mAdapter = new TxdyffAdapter(getActivity());
            empty = rootView.findViewById(R.id.empty);
            rootView.findViewById(R.id.head_layout).setVisibility(View.GONE);
            listView = rootView.findViewById(R.id.listview);
            listView.setAdapter(mAdapter);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            // Starts the first refresh, which reaches the refresh listener set in
            // onActivityCreated and loads page 1.
            refreshLayout.autoRefresh();
            FirstLoad = true;
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Load-more fires on its own when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging and hides the empty view before the first page is requested again.
                page_index = 1;
                empty.setVisibility(View.GONE);
                query(page_index);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Uses page_index as AsyncGet left it, which is already one past the last page
                // loaded.
                query(page_index);
            }
        });
    }

    private void query(int page) {
        try {
            // The page number is sent as a decimal string, e.g. "3".
            CommonUtils.getInstance().Api_Reader(getActivity(), "RS000290", MyApplication.getInstance().getUserBean().getAAC001(), page + "", new AsyncGet());
        } catch (Exception e) {
            getToast("获取养老金发放信息失败");
            // The list is cleared only on page 1, so rows already shown stay when a later page
            // fails.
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
            // No dialog is used here; the refresh indicators are stopped inside the success and
            // failure paths instead.
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String resultStr = new String(responseBody, "UTF-8");
                JSONObject mJsonObject = JSON.parseObject(resultStr);
                if (mJsonObject == null) {
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                    return;
                }
                if (mJsonObject.containsKey("result")) {
                    if (!"[]".equals(mJsonObject.getString("result"))) {
                        mTxdyffBean = (ArrayList<TxdyffBean>) JSON.parseArray(mJsonObject.getString("result"), TxdyffBean.class);
                        if (mTxdyffBean != null) {
                            // On page 1 the rows are replaced, the refresh ends at once, and
                            // load-more is enabled again in case Loadfinish had turned it off.
                            if (page_index == 1) {
                                mAdapter.refresh(mTxdyffBean);
                                refreshLayout.finishRefresh(0);
                                refreshLayout.setLoadmoreFinished(false);
                            } else {
                                mAdapter.loadmore(mTxdyffBean);
                                refreshLayout.finishLoadmore();
                            }
                            // A page of fewer than 20 rows is taken as the last page. For example,
                            // 20 rows keep load-more on, while 7 rows turn it off.
                            if (mTxdyffBean.size() < 20) {
                                refreshLayout.setLoadmoreFinished(true);
                            }
                            // Advances only after a successful page. Failures keep page_index, but
                            // Loadfinish disables load-more, so only a new refresh requests again.
                            page_index = page_index + 1;
                        } else {
                            // A null list stops the indicators, but the empty view stays hidden.
                            Loadfinish();
                        }
                    } else {
                        if (page_index == 1) {
                            emptyVISIBLE();
                        }
                        Loadfinish();
                    }
                } else {
                    getToast(mJsonObject.getString("result_msg"));
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                }
            } catch (Exception e) {
                getToast("获取养老金发放信息失败");
                if (page_index == 1) {
                    emptyVISIBLE();
                }
                Loadfinish();
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取养老金发放信息失败");
            if (page_index == 1) {
                emptyVISIBLE();
            }
            Loadfinish();
            try {
                String resultStr = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops both indicators and turns load-more off. It stays off until a page-1 success turns it
     * back on.
     */
    private void Loadfinish() {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    /**
     * Shows the empty view and replaces the adapter's rows with an empty list, so no rows from an
     * earlier refresh remain.
     */
    private void emptyVISIBLE() {
        empty.setVisibility(View.VISIBLE);
        mAdapter.refresh(new ArrayList<TxdyffBean>());
    }

    /**
     * The records from the latest successful page; the adapter is handed this list on refresh or
     * load-more.
     */
    private ArrayList<TxdyffBean> mTxdyffBean;

    private void getToast(String str) {
        // Returns without a toast when the fragment is no longer attached to an activity.
        if (getActivity() == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
        }
        toast.show();
    }

}
