/*
 * Shows a paged list of payment records fetched through CommonUtils.Api_Reader, with the request
 * code supplied from outside through setoptid. The root view is inflated once and cached.
 * onCreateView binds the adapter and starts an automatic refresh, and onActivityCreated attaches
 * the refresh and load-more listeners that call query. Each AsyncGet response is parsed from the
 * "result" JSON array into JfxxBean objects: page 1 replaces the adapter contents and later pages
 * are appended. The page_index field is shared by the listeners and the handler, and it moves
 * forward only after a page has loaded.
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
import com.nordatix.android.gzrenshe.adapter.JfxxAdapter;
import com.nordatix.android.gzrenshe.bean.JfxxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/*
 * 缴费信息
 * */
public class JfxxFragment extends Fragment {
    private View rootView;
    private boolean FirstLoad;
    private RelativeLayout empty;
    private RefreshLayout refreshLayout;
    private ListView listView;
    private JfxxAdapter mAdapter;
    private ArrayList<JfxxBean> mJfxxBeen;
    private Toast toast;
    /**
     * Next page number to request; the refresh listener sets it to 1, and it grows by one after
     * each successful page.
     */
    private int page_index;
    /**
     * Must be set through setoptid before the first query runs, because it is sent as the request
     * code.
     */
    private String optid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_smartrefresh_all, null);

        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        if (!FirstLoad) {
            mAdapter = new JfxxAdapter(getActivity());
            empty = (RelativeLayout) rootView.findViewById(R.id.empty);
            ((RelativeLayout) rootView.findViewById(R.id.head_layout)).setVisibility(View.GONE);
            ListView view = (ListView) rootView.findViewById(R.id.listview);
            view.setAdapter(mAdapter);
            refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
            refreshLayout.autoRefresh();
            FirstLoad = true;
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attached here instead of in onCreateView; refreshLayout is already assigned because
        // onCreateView runs first.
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
                // Uses the current field value, which already points at the page after the last
                // one loaded.
                query(page_index);
            }
        });
    }

    public void setoptid(String s){
        optid=s;
    }

    /**
     * The parameter shadows the field of the same name, so the catch block tests the parameter
     * while the callbacks test the field.
     */
    private void query(int page_index) {
        try {
            CommonUtils.getInstance().Api_Reader(getActivity(), optid, MyApplication.getInstance().getUserBean().getAAC001(), ""+page_index, new AsyncGet());
        } catch (Exception e) {
            getToast("获取缴费信息失败");
            if (page_index == 1) {
                emptyVISIBLE();
            }
            Loadfinish();
            e.printStackTrace();
        }
    }

    /**
     * Ends both animations and disables load-more; only a successful page 1 turns load-more back
     * on.
     */
    private void Loadfinish() {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    /**
     * Shows the placeholder and clears the adapter with an empty list. Callers do this only on
     * page 1, so rows already shown stay when a later page fails.
     */
    private void emptyVISIBLE() {
        empty.setVisibility(View.VISIBLE);
        mAdapter.refresh(new ArrayList<JfxxBean>());
    }

    private void getToast(String s) {
        if (getActivity() != null) {
            if (toast == null)
                toast = Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT);
            else
                toast.setText(s);
            toast.show();
        }
    }

    class AsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[]
                responseBody, Throwable error) {
            getToast("获取缴费信息失败");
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
                String str = new String(responseBody, "UTF-8");
                JSONObject jsonObject = JSON.parseObject(str);
                //解析结果可能为空
                if (jsonObject == null) {
                    // Even a null parse on page 1 clears the list, so stale rows from an earlier
                    // refresh don't remain.
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                    return;
                }
                if (jsonObject.containsKey("result")) {
                    if (!"[]".equals(jsonObject.getString("result"))) {
                        mJfxxBeen = (ArrayList<JfxxBean>) JSON.parseArray(jsonObject.getString("result"), JfxxBean.class);
                        if (mJfxxBeen != null) {
                            if (page_index == 1) {
                                mAdapter.refresh(mJfxxBeen);
                                refreshLayout.finishRefresh(0);
                                // A successful refresh turns load-more back on after an earlier
                                // short page or failure had disabled it.
                                refreshLayout.setLoadmoreFinished(false);
                            } else {
                                mAdapter.loadmore(mJfxxBeen);
                                refreshLayout.finishLoadmore();
                            }
                            //不足一页说明没有更多数据
                            if (mJfxxBeen.size() < 20) {
                                // The page size is 20. For example, page 1 with 20 rows keeps
                                // load-more on and moves to page 2; page 2 with 7 rows turns it
                                // off, and page_index becomes 3.
                                refreshLayout.setLoadmoreFinished(true);
                            }
                            page_index++;//加载成功之后再++
                        } else {
                            // A null parse result stops both animations without changing the rows.
                            Loadfinish();
                        }
                    } else {
                        if (page_index == 1) {
                            emptyVISIBLE();
                        }
                        Loadfinish();
                    }
                } else {
                    // Without a "result" key, the server's result_msg is shown, and the list is
                    // cleared only when it was a page-1 request.
                    getToast(jsonObject.getString("result_msg"));
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                }
            } catch (Exception e) {
                // Parse or cast errors in the body land here and are handled like a network
                // failure.
                getToast("获取缴费信息失败");
                if (page_index == 1) {
                    emptyVISIBLE();
                }
                Loadfinish();
                e.printStackTrace();
            }
        }
    }

}
