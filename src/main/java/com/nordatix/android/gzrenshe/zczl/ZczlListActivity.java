/*
 * Lists guide entries for one category chosen by the caller, with pull-to-refresh for the first
 * page and load-more for later ones, and opens ZczlContentActivity for a tapped entry. onCreate
 * sets the title, attaches a HomePageAdapter, wires the refresh and load-more listeners to query
 * and starts an automatic refresh. query sends the page number together with the AAA102 extra from
 * the starting intent and ZczlFgActivity.FWJG. AsyncGet replaces the list for page 1 or appends
 * for later pages, and advances page_index after each success.
 */
package com.nordatix.android.gzrenshe.zczl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.HomePageAdapter;
import com.nordatix.android.gzrenshe.bean.NewsBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 经办指南列表页面
 */
public class ZczlListActivity extends AppCompatActivity {

    /**
     * Next page to request, counted from 1. The refresh listener resets it to 1 and each
     * successful page adds one; the handlers compare it to 1 to decide whether to replace the list
     * or append to it.
     */
    private int page_index; //页数
    private HomePageAdapter mAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Holds only the latest page; the adapter keeps the full list being shown.
     */
    private ArrayList<NewsBean> mNewsBeen;
    private RelativeLayout empty;
    private Toast toast;
    /**
     * Title text view of the shared layout, set to a fixed title in onCreate.
     */
    private TextView editText2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartrefresh_all);
        mAdapter = new HomePageAdapter(this);
        empty = (RelativeLayout) findViewById(R.id.empty);
        ListView listView = (ListView) findViewById(R.id.listview);
        editText2 = (TextView) findViewById(R.id.editText2);
        editText2.setText("经办指南");
        listView.setAdapter(mAdapter);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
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
                query(page_index);
            }
        });
        // Starts the first load through the refresh listener, which sets page_index to 1 before
        // querying.
        refreshLayout.autoRefresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent_page = new Intent();
                    intent_page.putExtra("optid", "zcfg_xxxx_xq");
                    // Each extra is read from the adapter's full list at the tapped position,
                    // along with a fixed optid. A position outside that list throws inside the
                    // try, and the tap is ignored.
                    intent_page.putExtra("systemid", mAdapter.getNewsBeanAll().get(position).getSYSTEMID());
                    intent_page.putExtra("title", mAdapter.getNewsBeanAll().get(position).getBTITLE());
                    intent_page.putExtra("time", mAdapter.getNewsBeanAll().get(position).getCREATEDATE());
                    intent_page.setClass(ZczlListActivity.this, ZczlContentActivity.class);
                    ZczlListActivity.this.startActivity(intent_page);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles clicks sent to this method. Only the back id closes the activity; any other id does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void query(int pageIndex) {
        try {
            // The AAA102 extra comes from the intent that started this activity. If it is absent,
            // getStringExtra returns null and that null is passed on.
            CommonUtils.getInstance().Api_Reader_Notoken3(this, "ywzn_list_query", pageIndex + "", "YWLX", "FWJG"
                    , "THEMEID", getIntent().getStringExtra("AAA102"), ZczlFgActivity.FWJG, "S2017112400105805620", new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops both animations and blocks further load-more until a successful first page turns it
     * back on.
     */
    private void Loadfinish() {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);//表示全部加载完成
    }

    /**
     * Shows the placeholder and empties the list.
     */
    private void emptyVISIBLE() {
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
            getToast("获取经办指南失败");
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
                    // Emptiness is judged by length: any result text of four characters or fewer
                    // counts as no items, for example "[]" with two. A result key holding null
                    // makes length() throw, which is handled by the catch below.
                    if (jo_data.getString("result").length() > 4) {
                        mNewsBeen = (ArrayList<NewsBean>) JSON.parseArray(jo_data.getString("result"), NewsBean.class);
                        if (mNewsBeen != null) {
                            // Page 1 replaces the list and turns load-more back on; later pages
                            // are appended.
                            if (page_index == 1) {
                                mAdapter.refresh(mNewsBeen);
                                refreshLayout.finishRefresh(0);
                                refreshLayout.setLoadmoreFinished(false);
                            } else {
                                mAdapter.loadmore(mNewsBeen);
                                refreshLayout.finishLoadmore();
                            }
                            // A page shorter than 20 items ends paging. Example: a first page of
                            // 20 moves page_index to 2 and keeps load-more on; a second page of 3
                            // is appended, stops load-more and leaves page_index at 3.
                            if (mNewsBeen.size() < 20) {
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
                getToast("获取经办指南失败");
                if (page_index == 1) {
                    emptyVISIBLE();
                }
                Loadfinish();
                e.printStackTrace();
            }
        }
    }

    /**
     * Built from the application context. One Toast is reused with its text replaced, so repeated
     * messages do not queue.
     */
    private void getToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(this.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
