/*
 * Shows a tab with a list of category rows, each with a name and an item count, fetched from the
 * server in a single request with no paging. onCreateView builds the view once and starts a
 * pull-to-refresh whose listener calls query. The AsyncGet handler parses the JSON reply into
 * ZczlBean objects, and init turns each one into a row inside the content container; if there is
 * nothing to show, the empty placeholder appears instead. Tapping a row's more button opens
 * ZczlFgActivity with that bean's AAA102 value. The views found in onCreateView and the mZczlBeen
 * list are shared by these steps, so init can only run once both exist.
 */
package com.nordatix.android.gzrenshe.zczl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.ZczlBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 政策法规一级页面的Tab2
 */
public class ZczlFragment2 extends Fragment {
    private Toast toast;
    private View rootView;
    /**
     * Stays false until the first onCreateView finishes setup, so the view lookups, the listener
     * and the auto refresh are not repeated when the cached view is reused.
     */
    private boolean FirstLoad;
    private RefreshLayout refreshLayout;

    private RelativeLayout empty;
    private LinearLayout more_btn;
    /**
     * Beans from the latest successful reply. Row click handlers index into this list by button
     * id, so it must keep the order init used to build the rows.
     */
    private ArrayList<ZczlBean> mZczlBeen;
    private LinearLayout content;
    private View view;
    private TextView t1, t2,cbzt,cbdw;


    public ZczlFragment2() {
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so recreating the tab's view reuses the rows
        // already built instead of starting empty.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cbxx_cbxz, null);
        }
        // A reused view may still be attached to its old container, and Android refuses to add a
        // view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        if (!FirstLoad) {
            content = (LinearLayout) rootView.findViewById(R.id.content);
            empty = (RelativeLayout) rootView.findViewById(R.id.empty);
            refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
            refreshLayout.setEnableLoadmore(false);//禁止上拉
            refreshLayout.setEnableAutoLoadmore(true);//滑动到底部时自动加载更多
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Hides the placeholder left by an earlier empty or failed load before asking
                    // again; the reply handler shows it again if needed.
                    empty.setVisibility(View.GONE);
                    query();
                }
            });
            // Starts the refresh, which fires the listener above and so runs the first query.
            refreshLayout.autoRefresh();
            FirstLoad = true;
        }
        return rootView;
    }

    private void query() {
        try {
            // Makes only one request. The reply goes to AsyncGet, which stops the refresh spinner
            // in onFinish whether the request succeeds or fails.
            CommonUtils.getInstance().Api_Reader_Notoken(getActivity(), "ywlx_count_query", "themid", "S2017111400105805328", new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    private void init() {
        // Old rows are removed first, so a second refresh replaces the list instead of adding to
        // it.
        content.removeAllViews();
        for (int i = 0; i < mZczlBeen.size(); i++) {
            view = null;
            view = LayoutInflater.from(getActivity()).inflate(R.layout.zczl_item, null);
            t1 = (TextView) view.findViewById(R.id.t1);
            t2 = (TextView) view.findViewById(R.id.t2);
            more_btn = (LinearLayout) view.findViewById(R.id.more_btn);
            t1.setText(mZczlBeen.get(i).getAAA103());
            // Example: a bean whose CC_NUMBER is 5 shows as "5条".
            t2.setText(mZczlBeen.get(i).getCC_NUMBER()+"条");
            // The loop index is stored as the button's id so the shared click code below can find
            // its bean. For example, the second row's button gets id 1 and opens mZczlBeen.get(1).
            more_btn.setId(i);
            content.addView(view);//添加到内容容器中
            more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent_page = new Intent();
                    intent_page.setClass(getActivity(), ZczlFgActivity.class);
                    intent_page.putExtra("AAA102", mZczlBeen.get(view.getId()).getAAA102());
                    getActivity().startActivity(intent_page);
                }
            });
        }
    }

    public void MoreClick(View v) {

    }

    class AsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            // Runs after both success and failure, so the spinner always stops here rather than in
            // each branch.
            refreshLayout.finishRefresh(0);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取政策法规失败");
            empty.setVisibility(View.VISIBLE);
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
                // If the reply parses to null, the method returns without showing the placeholder,
                // and the content keeps whatever rows it had.
                if ((jo_data = JSON.parseObject(data)) == null) { //转换为JsonObject
                    return;
                }
                if (jo_data.containsKey("result")) {
                    if (!"[]".equals(jo_data.getString("result"))) {
                        mZczlBeen = (ArrayList<ZczlBean>) JSON.parseArray(jo_data.getString("result"), ZczlBean.class);
                        // getActivity() is null when the fragment has no activity, and init needs
                        // it to inflate rows. In that case the rows are skipped and the
                        // placeholder is shown instead.
                        if (mZczlBeen != null && getActivity() != null) {
                            init();
                        } else {
                            empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When the reply has no result key, the server's result_msg text is shown as
                    // the toast.
                    getToast(jo_data.getString("result_msg"));
                    empty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any exception while decoding or parsing ends here, including a null body or a
                // result that is not a JSON array of beans.
                getToast("获取政策法规失败");
                empty.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    }

    /**
     * One Toast is kept and only its text is replaced, so quick repeated messages swap text
     * instead of queueing. Nothing is shown once the fragment has no activity.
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
