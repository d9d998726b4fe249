/*
 * Shows a paged list of pension transfer-in detail records from the server, with pull-to-refresh
 * and automatic load-more. Both refresh listeners call query, which sends the BAE007 intent extra,
 * the user's AAC001 and the page number through CommonUtils, and AsyncGet handles the reply. The
 * page_index field is shared by the listeners and the handler. A refresh sets it back to 1, and it
 * goes up only after a non-empty page has been parsed. On page 1 the adapter is replaced, and on
 * later pages rows are appended. Every failure path shows a toast, shows the empty view if it was
 * the first page, and stops both animations.
 */
package com.nordatix.android.gzrenshe.xxcx;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.YlzrmxAdapter;
import com.nordatix.android.gzrenshe.bean.YlzrmxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class YlzrmxActivity extends AppCompatActivity {

    private YlzrmxAdapter mAdapter;
    private RefreshLayout refreshLayout;
    private ArrayList<YlzrmxBean> mYlzrmxBeen;
    private TextView editText2;
    /**
     * The next 1-based page to request. AsyncGet reads it to choose between replacing and
     * appending the rows. A failed load-more leaves it unchanged, so the next attempt asks for the
     * same page again.
     */
    private int page_index;
    private RelativeLayout empty;
    /**
     * A single Toast is kept so that a new message replaces the text already on screen instead of
     * queueing another toast.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartrefresh_all);
        mAdapter = new YlzrmxAdapter(this);
        empty = (RelativeLayout) findViewById(R.id.empty);
        ListView listview = (ListView) findViewById(R.id.listview);
        editText2 = (TextView) findViewById(R.id.editText2);
        editText2.setText("养老转入明细");
        listview.setAdapter(mAdapter);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more fires by itself when the list is scrolled to the bottom, so no pull gesture is
        // needed.
        refreshLayout.setEnableAutoLoadmore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout layout) {
                // The page is reset before the query so that the handler treats the reply as a
                // first page and replaces the list instead of appending to it.
                page_index = 1;
                empty.setVisibility(View.GONE);
                query(page_index);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout layout) {
                // No increment happens here, because AsyncGet has already moved page_index past
                // the last page it loaded.
                query(page_index);
            }
        });
        // Starts the first refresh when the screen opens, which runs onRefresh and sets page_index
        // to 1 before the first query.
        refreshLayout.autoRefresh();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }

    }

    /**
     * 查询
     */
    private void query(int page_index) {
        //请求服务器
        try {
            CommonUtils.getInstance().Api_Reader2(this, "RS000240",
                    getIntent().getStringExtra("BAE007"), MyApplication.getInstance().getUserBean().getAAC001(), page_index + "", new AsyncGet());
        } catch (Exception e) {
            getToast("获取养老转入明细失败");
            if (page_index == 1) {
                emptyVISIBLE();
            }
            Loadfinish();
            e.printStackTrace();
        }
    }

    /**
     * Stops both animations and turns load-more off. Only a later successful first page turns it
     * back on.
     */
    private void Loadfinish() {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    private void emptyVISIBLE() {
        empty.setVisibility(View.VISIBLE);
        // Gives the adapter an empty list so that rows from an earlier load do not stay behind the
        // empty view.
        mAdapter.refresh(new ArrayList<YlzrmxBean>());
    }

    private void getToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    class AsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取养老转入明细失败");
            if (page_index == 1) {
                emptyVISIBLE();
            }
            Loadfinish();
            try {
                String msg = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            try {
                String s = new String(bytes, "UTF-8");
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject == null) {
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                    return;
                }
                if (jsonObject.containsKey("result")) {
                    // An empty JSON array means there are no records for this page. That is
                    // handled like an empty result, not as an error.
                    if (!"[]".equals(jsonObject.getString("result"))) {
                        mYlzrmxBeen = (ArrayList<YlzrmxBean>) JSON.parseArray(jsonObject.getString("result"), YlzrmxBean.class);
                        if (mYlzrmxBeen != null) {

                            if (page_index == 1) {
                                mAdapter.refresh(mYlzrmxBeen);
                                refreshLayout.finishRefresh(0);
                                // A successful refresh turns load-more back on, because an earlier
                                // empty or failed load may have switched it off.
                                refreshLayout.setLoadmoreFinished(false);
                            } else {
                                mAdapter.loadmore(mYlzrmxBeen);
                                refreshLayout.finishLoadmore();
                            }
                            // Treats 20 as the page size. For example, 20 rows leaves load-more
                            // enabled, but 13 rows marks the end of the data.
                            if (mYlzrmxBeen.size() < 20) {
                                refreshLayout.setLoadmoreFinished(true);
                            }
                            // Moves to the next page only after rows have been shown, so a later
                            // load-more asks for page 2, then page 3, and so on.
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
                    // A reply without a result key is taken as a server-side error, and its
                    // result_msg is shown to the user.
                    getToast(jsonObject.getString("result_msg"));
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                }
            } catch (Exception e) {

                getToast("获取养老转入明细失败");
                if (page_index == 1) {
                    emptyVISIBLE();
                }
                Loadfinish();
                e.printStackTrace();
            }
        }
    }

}
