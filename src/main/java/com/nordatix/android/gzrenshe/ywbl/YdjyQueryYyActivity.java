/*
 * Lets the user search hospitals by name and pick one, returning it to the calling screen.
 * Requests go through CommonUtils one page at a time, driven by a pull-to-refresh layout. A
 * refresh resets page_index to 1, and a load-more reuses the current page_index. Each page that
 * parses successfully increments page_index. The AsyncGet handler parses the reply, then fills or
 * extends the adapter and decides whether more pages may be loaded. Tapping a row sets the
 * activity result and finishes the screen.
 */
package com.nordatix.android.gzrenshe.ywbl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.YyQueryAdapter;
import com.nordatix.android.gzrenshe.bean.YdjySbBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 业务办理      异地就医  选择医院
 */

public class YdjyQueryYyActivity extends AppCompatActivity {

    private RefreshLayout refreshLayout;
    private RelativeLayout empty;
    private YyQueryAdapter mAdapter;
    /**
     * Next page number to request. Every refresh sets it to 1, and it only advances after a page
     * of rows is parsed, so a failed request leaves it unchanged.
     */
    private int page_index;
    private Toast toast;
    private EditText edt1;
    private ArrayList<YdjySbBean> mYdjySbBeen;
    /**
     * Hospital name filter sent with every request. It changes only when the user searches, so
     * paging and pull-to-refresh keep the last search term. It is empty until the first search.
     */
    private String yymcStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ydjy_yyquery);

        mAdapter = new YyQueryAdapter(this);

        empty = (RelativeLayout) findViewById(R.id.empty);
        edt1 = (EditText) findViewById(R.id.edt1);

        final ListView listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(mAdapter);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadmore(true);


        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes AsyncGet replace the adapter contents instead of
                // appending, and hiding the empty view lets new results show.
                page_index = 1;
                empty.setVisibility(View.GONE);
                query(page_index);
            }
        });
        //   加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No reset here, because page_index already points at the page after the last one
                // loaded.
                query(page_index);
            }
        });
        // Fires the refresh listener above, so the first page loads as soon as the screen opens,
        // with an empty name filter.
        refreshLayout.autoRefresh();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent();
                // The chosen item is cast to Serializable for the extra, so the adapter's items
                // must implement it; the caller reads it under the key result.
                intent.putExtra("result", (Serializable) mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        edt1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so
                // default handling still runs.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    yymcStr=edt1.getText().toString();
                    // autoRefresh goes through onRefresh, which resets paging before the new
                    // search is sent.
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 事件处理
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back://顶部图标返回  关闭当前窗口  事件
                finish();
                break;
            case R.id.query://顶部查询nav  查询
                yymcStr=edt1.getText().toString();
                refreshLayout.autoRefresh();
                break;

            default:
                break;
        }
    }

    private void query(int page) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before each request so the list is not covered after a search.
        imm.hideSoftInputFromWindow(edt1.getWindowToken(), 0); //强制隐藏键盘
        try {
            // The extras SHENJ and AAB301 of the launching Intent are passed through unchanged,
            // and the page number is sent as a string.
            CommonUtils.getInstance().yy_query(YdjyQueryYyActivity.this, "RS000792", yymcStr,
                    getIntent().getStringExtra("SHENJ"),
                    getIntent().getStringExtra("AAB301"), page + "", new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class AsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取就医医院失败");
            // Clearing the list only on page 1 keeps already loaded rows visible when a load-more
            // fails.
            if (page_index == 1) {
                emptyVISIBLE();
            }
            Loadfinish();
            try {
                String res = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String res = new String(responseBody, "UTF-8");
                JSONObject object = JSON.parseObject(res);
                if (object == null) {
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                    return;
                }
                // The reply is expected as an object whose result field holds a further JSON
                // string with a ROW array. A result_state of "0" takes the success path; anything
                // else shows result_msg.
                if (object.containsKey("result")) {
                    if ("0".equals(object.getString("result_state"))) {
                        JSONObject rowObject=JSON.parseObject(object.getString("result"));
                        // An empty page is detected by the raw ROW text, either [] or [null],
                        // before any parsing into beans.
                        if (rowObject == null || "[]".equals(rowObject.getString("ROW"))||"[null]".equals(rowObject.getString("ROW"))){
                            if (page_index == 1) {
                                emptyVISIBLE();
                            }
                            Loadfinish();

                            return;
                        }
                        mYdjySbBeen = (ArrayList<YdjySbBean>) JSON.parseArray(rowObject.getString("ROW"), YdjySbBean.class);
                        if (mYdjySbBeen != null) {
                            if (page_index == 1) {
                                mAdapter.refresh(mYdjySbBeen);
                                refreshLayout.finishRefresh(0);
                                // A successful first page re-enables load-more, which Loadfinish
                                // or an earlier short page may have switched off.
                                refreshLayout.setLoadmoreFinished(false);
                            } else {
                                mAdapter.loadmore(mYdjySbBeen);
                                refreshLayout.finishLoadmore();
                            }
                            // A page shorter than 20 rows is taken as the last one. For example,
                            // page 1 returns 20 rows and page_index becomes 2; page 2 then returns
                            // 7 rows, which are appended, load-more is closed, and page_index
                            // becomes 3.
                            if (mYdjySbBeen.size() < 20) {
                                refreshLayout.setLoadmoreFinished(true);
                            }
                            page_index++;
                        } else {
                            Loadfinish();
                        }
                    } else {
                        getToast(object.getString("result_msg"));
                        if (page_index == 1) {
                            emptyVISIBLE();
                        }
                        Loadfinish();
                    }
                } else {
                    getToast(object.getString("result_msg"));
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                }
            } catch (Exception e) {
                getToast("获取就医医院失败");
                if (page_index == 1) {
                    emptyVISIBLE();
                }
                Loadfinish();
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops both the refresh and load-more indicators, whichever is running. It also turns
     * load-more off until the next successful first page.
     */
    private void Loadfinish() {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    /**
     * Shows the empty placeholder and gives the adapter a fresh empty list, so rows from an
     * earlier search disappear.
     */
    private void emptyVISIBLE() {
        empty.setVisibility(View.VISIBLE);
        mAdapter.refresh(new ArrayList<YdjySbBean>());
    }

    /**
     * Reuses one Toast, so quick successive messages replace the shown text instead of queueing
     * up.
     */
    private void getToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }
}
