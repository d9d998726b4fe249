/*
 * Shows a paged list of the current user's arrears records, fetched through CommonUtils.Api_Reader
 * with a fixed request code. onCreate binds the adapter, sets the title text, registers refresh
 * and load-more listeners, and starts an automatic refresh. Both listeners call query, whose
 * AsyncGet handler parses the "result" JSON array into QfxxBean objects. Page 1 replaces the list
 * and later pages are appended to it. The page_index field is shared by the listeners and the
 * handler, and it advances only after a page arrives.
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
import com.nordatix.android.gzrenshe.adapter.QfxxAdapter;
import com.nordatix.android.gzrenshe.bean.QfxxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class QfxxActivity extends AppCompatActivity {

    private RelativeLayout empty;
    private RefreshLayout refreshLayout;
    private TextView editText2;
    private Toast toast;
    /**
     * Starts at 0 but is set to 1 by the refresh listener before any request, so page 0 is never
     * sent.
     */
    private int page_index;
    private QfxxAdapter mAdapter;
    private ArrayList<QfxxBean> mQfxxBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartrefresh_all);

        mAdapter = new QfxxAdapter(this);
        empty = (RelativeLayout) findViewById(R.id.empty);
        ListView view = (ListView) findViewById(R.id.listview);
        editText2 = (TextView) findViewById(R.id.editText2);
        // The shared layout's title view is reused to show this screen's heading.
        editText2.setText("欠费信息查询");
        view.setAdapter(mAdapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging so the response handler replaces the list instead of appending.
                page_index = 1;
                empty.setVisibility(View.GONE);
                query(page_index);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the page after the last one loaded, because page_index was already
                // advanced on success.
                query(page_index);
            }
        });
        refreshLayout.autoRefresh();
    }

    public void onClick(View v){
        // Only the back view is handled; other ids do nothing.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    private void query(int page_index) {
        try {
            // page_index is sent as a decimal string, for example 2 becomes "2". No callback runs
            // after an exception, so the catch handles it as a failed request is handled.
            CommonUtils.getInstance().Api_Reader(this, "RS000220", MyApplication.getInstance().getUserBean().getAAC001(), ""+page_index, new AsyncGet());
        } catch (Exception e) {
            getToast("获取欠费信息失败");
            if (page_index == 1) {
                emptyVISIBLE();
            }
            Loadfinish();
            e.printStackTrace();
        }
    }

    /**
     * Stops both animations and disables load-more until a successful page 1 turns it on again.
     */
    private void Loadfinish() {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    /**
     * Clears the adapter along with showing the placeholder; called only for page-1 outcomes, so a
     * failure on a later page keeps the rows already loaded.
     */
    private void emptyVISIBLE() {
        empty.setVisibility(View.VISIBLE);
        mAdapter.refresh(new ArrayList<QfxxBean>());
    }

    private void getToast(String s) {
        // Keeps one Toast built on the application context and swaps its text for each new
        // message.
        if (toast == null)
            toast = Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT);
        else
            toast.setText(s);
        toast.show();
    }

    class AsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[]
                responseBody, Throwable error) {
            getToast("获取欠费信息失败");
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
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                    return;
                }
                if (jsonObject.containsKey("result")) {
                    // Exactly "[]" means the server returned no records; any other text is parsed
                    // as an array.
                    if (!"[]".equals(jsonObject.getString("result"))) {
                        mQfxxBeen = (ArrayList<QfxxBean>) JSON.parseArray(jsonObject.getString("result"), QfxxBean.class);
                        if (mQfxxBeen != null) {
                            if (page_index == 1) {
                                mAdapter.refresh(mQfxxBeen);
                                refreshLayout.finishRefresh(0);
                                // Turns load-more back on in case an earlier short page or failure
                                // had turned it off.
                                refreshLayout.setLoadmoreFinished(false);
                            } else {
                                mAdapter.loadmore(mQfxxBeen);
                                refreshLayout.finishLoadmore();
                            }
                            //不足一页说明没有更多数据
                            if (mQfxxBeen.size() < 20) {
                                // With the page size of 20, a page of 12 rows, for example, marks
                                // the end of the data, so onLoadmore stops being fired.
                                refreshLayout.setLoadmoreFinished(true);
                            }
                            page_index++;//加载成功之后再++
                        } else {
                            // A null parse result only stops loading; the rows and page_index stay
                            // as they were.
                            Loadfinish();
                        }
                    } else {
                        if (page_index == 1) {
                            emptyVISIBLE();
                        }
                        Loadfinish();
                    }
                } else {
                    // Without a "result" key, the server's result_msg is shown as the toast text.
                    getToast(jsonObject.getString("result_msg"));
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                }
            } catch (Exception e) {
                // Any parse or cast failure in the body is handled here the same way as onFailure.
                getToast("获取欠费信息失败");
                if (page_index == 1) {
                    emptyVISIBLE();
                }
                Loadfinish();
                e.printStackTrace();
            }
        }
    }
}
