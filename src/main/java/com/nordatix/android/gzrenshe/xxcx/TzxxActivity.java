/*
 * Lists notices for the logged-in user with pull-to-refresh paging and a category filter. Without
 * a user, onCreate starts LoginActivity, and onResume then reloads if a user is present, waits
 * once for the login, or otherwise closes the screen. A refresh fetches page 1 of the notices
 * through query with the current TZLBBH filter. Until categoriesLoaded is set, the refresh also
 * fetches the categories through queryTj, and TjAsyncGet stores them in mTzdzBeen. AsyncGet
 * replaces the list on page 1 and appends on later pages, and a page of fewer than 20 items ends
 * load-more. Tapping the tj view opens a dialog built from the categories, and choosing an entry
 * sets the filter and reloads.
 */
package com.nordatix.android.gzrenshe.xxcx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.LoginActivity;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.TzxxAdapter;
import com.nordatix.android.gzrenshe.bean.TzdzBean;
import com.nordatix.android.gzrenshe.bean.TzxxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.OptionCenterDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

//通知信息
public class TzxxActivity extends AppCompatActivity {
    private Toast toast;
    private TzxxAdapter mAdapter;
    private int page_index;
    private RelativeLayout empty;
    private RefreshLayout refreshLayout;
    private ArrayList<TzxxBean> mTzxxBean;
    /**
     * Stays null until a category response parses to a list; onClick checks this before it opens
     * the dialog.
     */
    private ArrayList<TzdzBean> mTzdzBeen;
    /**
     * listMC and listBH are filled in the same order by init: entry i of listMC is the label shown
     * in the dialog and entry i of listBH is its TZLBBH value.
     */
    private ArrayList<String> listMC = new ArrayList<>();
    private ArrayList<String> listBH = new ArrayList<>();
    private OptionCenterDialog optionCenterDialog;
    /**
     * The category filter sent with every notice query, both refresh and load-more; the empty
     * value is the one mapped to the 全部 entry.
     */
    private String TZLBBH = "";
    private boolean clearUserOnDestroy = false;
    private boolean toLogin = false;
    private boolean categoriesLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzxx);
        // With no logged-in user this opens login and sets clearUserOnDestroy, so onDestroy clears
        // the user bean, and toLogin, so the resume that follows at once waits for the login. View
        // setup still runs afterwards.
        if (MyApplication.getInstance().getUserBean() == null) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            clearUserOnDestroy = true;
            toLogin = true;
        }
        mAdapter = new TzxxAdapter(this);
        empty = (RelativeLayout) findViewById(R.id.empty);
        ((ListView) findViewById(R.id.listview)).setAdapter(mAdapter);
        // Setup must finish even when login was just opened, because onResume calls refreshLayout
        // once a user is present.
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // categoriesLoaded turns true once the categories have loaded. Then a refresh
                // fetches only the notices, until onResume resets the flag.
                if (!categoriesLoaded) {
                    page_index = 1;
                    empty.setVisibility(View.GONE);
                    // The two requests run at once with no order between their responses, so
                    // either handler may end the refresh first.
                    query(page_index, TZLBBH);
                    queryTj();
                } else {
                    page_index = 1;
                    empty.setVisibility(View.GONE);
                    query(page_index, TZLBBH);
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Sends the filter currently in TZLBBH together with the page that follows the
                // last one loaded.
                query(page_index, TZLBBH);
            }
        });
    }


    @Override
    protected void onResume() {
        // Each resume with a user refetches the categories and reloads from page 1. Returning
        // without a user closes this screen; the first resume after onCreate opened login does not.
        if (MyApplication.getInstance().getUserBean() != null) {
            categoriesLoaded = false;
            refreshLayout.autoRefresh();
        } else if (toLogin) {
            toLogin = false;
        } else {
            finish();
        }
        super.onResume();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tj:
                // If the category request failed or has not answered yet, mTzdzBeen is still null
                // and only a toast is shown.
                if (mTzdzBeen != null) {
                    init();
                } else {
                    getToast("分类获取失败，请返回重新查询");
                }
                break;
            default:
                break;
        }
    }

    /**
     * An exception while sending is only printed: no toast appears and the indicators are not
     * stopped here. A missing user bean makes getAAC001 throw, and that exception is caught here.
     */
    private void query(int page, String TZLBBH) {
        try {
            CommonUtils.getInstance().tzxx(this, "RS000390", TZLBBH, MyApplication.getInstance().getUserBean().getAAC001(), "" + page, new AsyncGet());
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
            getToast("获取通知消息失败");
            //当前页码为1，则是下拉刷新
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
                JSONObject jsObj = JSON.parseObject(new String(responseBody, "UTF-8"));
                if (jsObj == null) {
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                    return;
                }
                if (jsObj.containsKey("result")) {
                    if (!"[]".equals(jsObj.getString("result"))) {
                        // The cast depends on fastjson returning an ArrayList from parseArray.
                        mTzxxBean = (ArrayList<TzxxBean>) JSON.parseArray(jsObj.getString("result"), TzxxBean.class);
                        if (mTzxxBean != null) {
                            if (page_index == 1) {
                                mAdapter.refresh(mTzxxBean);
                                refreshLayout.finishRefresh(0);
                                refreshLayout.setLoadmoreFinished(false);
                            } else {
                                mAdapter.loadmore(mTzxxBean);
                                refreshLayout.finishLoadmore();
                            }
                            // Fewer than 20 items marks the last page. For example, 20 items on
                            // page 1 allow a load-more for page 2, but 12 items do not.
                            if (mTzxxBean.size() < 20) {
                                refreshLayout.setLoadmoreFinished(true);
                            }
                            page_index++;
                        } else {
                            // A non-empty result that parses to null is reported as the end of the
                            // notices.
                            getToast("通知消息加载完毕");
                            Loadfinish();
                        }
                    } else {
                        //当前页码为1，则是下拉刷新
                        if (page_index == 1) {
                            emptyVISIBLE();
                        }
                        Loadfinish();
                    }
                } else {
                    // A response without a result key is shown through its result_msg text.
                    getToast(jsObj.getString("result_msg"));
                    //当前页码为1，则是下拉刷新
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                }
            } catch (Exception e) {
                getToast("获取通知消息失败");
                //当前页码为1，则是下拉刷新
                if (page_index == 1) {
                    emptyVISIBLE();
                }
                Loadfinish();
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops both indicators and blocks further load-more until a page-1 response with items turns
     * load-more back on.
     */
    private void Loadfinish(){
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }

    /**
     * Only a response that parses to a non-null list sets categoriesLoaded. Any other outcome
     * leaves it false, so the next refresh asks for the categories again.
     */
    class TjAsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("查询失败");
            // A failed category request also clears the notice list and ends loading, even if the
            // notices had arrived.
            emptyVISIBLE();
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
                JSONObject jsObj = JSON.parseObject(new String(responseBody, "UTF-8"));
                if (jsObj == null) {
                    // A response that does not parse to an object is ignored, so categoriesLoaded
                    // and mTzdzBeen stay as they were.
                    return;
                }
                if (jsObj.containsKey("result")) {
                    if (!"[]".equals(jsObj.getString("result"))) {
                        mTzdzBeen = (ArrayList<TzdzBean>) JSON.parseArray(jsObj.getString("result"), TzdzBean.class);
                        if (mTzdzBeen != null) {
                            categoriesLoaded = true;
                        } else {
                            getToast("查询失败");
                        }
                    } else {
                        getToast("查询失败");
                        // An empty category list is treated as a failure and also clears the
                        // notice list.
                        emptyVISIBLE();
                        Loadfinish();
                    }
                } else {
                    getToast(jsObj.getString("result_msg"));
                }
            } catch (Exception e) {
                getToast("查询失败");
                emptyVISIBLE();
                Loadfinish();
                e.printStackTrace();
            }
        }
    }

    /**
     * Giving the adapter an empty list keeps old notices from showing behind the empty
     * placeholder.
     */
    private void emptyVISIBLE() {
        empty.setVisibility(View.VISIBLE);
        mAdapter.refresh(new ArrayList<TzxxBean>());
    }

    /**
     * Unlike query, this request sends no page or filter, only the user's AAC001.
     */
    private void queryTj() {
        try {
            CommonUtils.getInstance().Api_Reader(this, "RS000380", MyApplication.getInstance().getUserBean().getAAC001(), new TjAsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {  //弹出选择对话框
        // Both lists are rebuilt from the start each time, so opening the dialog again does not
        // duplicate entries. Index 0 is always the unfiltered entry.
        listMC.clear();
        listBH.clear();
        listMC.add("全部");
        listBH.add("");
        for (TzdzBean tzdzBean : mTzdzBeen) {
            listMC.add(tzdzBean.getTZLBMC());
            listBH.add(tzdzBean.getTZLBBH());
        }

        optionCenterDialog = new OptionCenterDialog();
        optionCenterDialog.show(TzxxActivity.this, listMC);
        optionCenterDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                optionCenterDialog.dismiss();  //加载数据
                refreshLayout.autoRefresh();
                // The tapped position indexes listBH directly because both lists were filled in
                // the same order; for example, position 0 gives the empty filter.
                TZLBBH = listBH.get(position);
            }
        });
    }

    private void getToast(String msg) {
        // Uses the application context and one reused Toast, so a new message replaces the one on
        // screen.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clearUserOnDestroy) {
            MyApplication.getInstance().setUserBean(null);
        }
    }
}
