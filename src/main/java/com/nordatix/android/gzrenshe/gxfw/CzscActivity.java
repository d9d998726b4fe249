/*
 * Shows a paged list of manual entries loaded from "work_book_query" in a pull-to-refresh list,
 * and opens an entry's URL in CzscWebviewActivity when it is tapped. A refresh resets page_index
 * to 1, and load-more requests whatever page_index currently holds. AsyncGet replaces or appends
 * rows, advances page_index after each non-empty page, and turns load-more off when a page has
 * fewer than 20 items. Each failure path ends in Loadfinish, which stops both animations and
 * disables load-more, and on page 1 it also empties the adapter.
 */
package com.nordatix.android.gzrenshe.gxfw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.CzscAdapter;
import com.nordatix.android.gzrenshe.bean.CzscBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class CzscActivity extends Activity {

    private CzscAdapter mAdapter;
    private RefreshLayout refreshLayout;
    private ListView listView;
    private TextView editText2;
    private RelativeLayout empty;
    private Toast toast;
    /**
     * This is the next page to request: 1 after a refresh, then raised by one after each non-empty
     * page.
     */
    private int page_index;
    private ArrayList<CzscBean> mCzscBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartrefresh_all);
        mAdapter = new CzscAdapter(this);
        editText2 = (TextView) findViewById(R.id.editText2);
        editText2.setText("操作手册");
        empty = findViewById(R.id.empty);
        listView = findViewById(R.id.listview);
        listView.setAdapter(mAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The first load runs through the refresh listener, which sets page 1.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page_index = 1;
                // Hides the empty view before each refresh request.
                empty.setVisibility(View.GONE);
                query(page_index);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses page_index as the last success left it, for example 2 after the first page
                // loads.
                query(page_index);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent();
                    // Rows come from the adapter's own list at the tapped position, and any
                    // exception, such as an out-of-range index, is printed so the tap does
                    // nothing.
                    intent.putExtra("WORKURL", mAdapter.getCzscBeanAll().get(position).getWORKURL());
                    intent.putExtra("title", mAdapter.getCzscBeanAll().get(position).getWORKNAME());
                    intent.setClass(CzscActivity.this, CzscWebviewActivity.class);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 操作手册查询请求
     */
    private void query(int pageIndex) {
        try {
            // The page number is sent as its decimal string, for example "1".
            CommonUtils.getInstance().Api_Reader_Notoken(this,
                    "work_book_query", (pageIndex + ""), new AsyncGet());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 不管请求成功失败,刷新完成
     */
    private void Loadfinish() {
        // A delay of 0 ms ends the refresh animation at once.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);//刷新完成，控制主动触发能否继续加载更多
    }

    /**
     * 传入一个空的ArrayList布局显示空布局(空数据时)
     */
    private void emptyVISIBLE() {
        // Handing the adapter an empty list clears all rows.
        mAdapter.refresh(new ArrayList<CzscBean>());
    }


    private void getToast(String s) {
        if (toast == null) {
            toast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
        } else {
            toast.setText(s);
        }
        toast.show();
    }

    class AsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers,
                              byte[] responseBody) {
            try {
                String s = new String(responseBody, "UTF-8");
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject == null) {
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                } else {
                    if (jsonObject.containsKey("result")) {
                        // An empty array is detected by comparing its text with the literal "[]",
                        // and then handled as no data.
                        if (!"[]".equals(jsonObject.getString("result"))) {
                            mCzscBean = (ArrayList<CzscBean>) JSON
                                    .parseArray(jsonObject.getString("result"), CzscBean.class);
                            if (mCzscBean != null) {
                                if (page_index == 1) {
                                    // Page 1 replaces the rows and turns load-more back on, since
                                    // an earlier Loadfinish may have disabled it.
                                    mAdapter.refresh(mCzscBean);
                                    refreshLayout.finishRefresh(0);
                                    refreshLayout.setLoadmoreFinished(false);
                                } else {
                                    mAdapter.loadmore(mCzscBean);
                                    refreshLayout.finishLoadmore();
                                }
                                // For example, 20 items on page 1 keep load-more on and set
                                // page_index to 2. A later page of 7 items is appended, turns
                                // load-more off and sets page_index to 3.
                                if (mCzscBean.size() < 20) {
                                    //没有更多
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
                        // A reply without "result" shows its result_msg text as the toast.
                        getToast(jsonObject.getString("result_msg"));
                        if (page_index == 1) {
                            emptyVISIBLE();
                        }
                        Loadfinish();
                    }
                }
            } catch (Exception ex) {
                // Decoding, parsing and cast errors are handled like a failed request.
                getToast("获取操作手册失败");
                if (page_index == 1) {
                    emptyVISIBLE();
                }
                Loadfinish();
                ex.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers,
                              byte[] responseBody, Throwable error) {
            // Network failures clear the list only on page 1, so rows already loaded stay visible
            // after a failed load-more.
            getToast("获取操作手册失败");
            if (page_index == 1) {
                emptyVISIBLE();
            }
            Loadfinish();
            try {
                new String(responseBody, "UTF-8");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

}
