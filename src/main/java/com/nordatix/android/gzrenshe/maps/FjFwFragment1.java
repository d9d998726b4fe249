/*
 * Lists nearby places of one category for the device's position and loads them page by page into a
 * pull-to-refresh list. The owner calls setInfo first to supply the category code sent with each
 * query and the label used in toasts. On the first view creation the fragment wires its views,
 * starts a refresh and starts location updates. The first fix queries page 1, and later refreshes,
 * load-more and the search button all go through query. AsyncGet parses each reply, fills or
 * extends the adapter and advances page_index. hasLocation, isLocation and isRefreshWaiting pass
 * state between the refresh handler and the location listener so page 1 is neither requested
 * before a position exists nor requested twice. Tapping a row or the all button opens
 * OverlayActivity with the chosen place or with all loaded places.
 */
package com.nordatix.android.gzrenshe.maps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.FjFwAdapter;
import com.nordatix.android.gzrenshe.bean.FjfwBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.Tool;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class FjFwFragment1 extends Fragment {
    private View rootView;
    /**
     * Category code, set only through setInfo and sent as a query parameter.
     */
    private String JGLB;
    /**
     * Category label, shown in the failure toasts.
     */
    private String tsnr;
    private String longitude;
    private String latitude;
    private String GJZStr;
    private RelativeLayout empty;
    private ListView listView;
    private RefreshLayout refreshLayout;
    private ImageView query;
    private ImageView all;
    private EditText editText;
    private ArrayList<FjfwBean> mFjfwBeen;
    /**
     * Reused on every row tap to carry exactly one selected item.
     */
    private ArrayList<FjfwBean> mFjfwBeen2 = new ArrayList<FjfwBean>();
    private FjFwAdapter mAdapter;
    /**
     * Next page to request. Refresh and the first fix reset it to 1, and each non-empty page adds
     * 1. For example, a refresh asks for page 1 and leaves it at 2, so the next load-more asks for
     * page 2.
     */
    private int page_index;
    LocationClient mLocClient;
    public FjFwFragment1.MyLocationListenner myListener = new FjFwFragment1.MyLocationListenner();
    private double radius = 0;
    private boolean hasLocation = false;
    private boolean isLocation = false;
    private boolean isRefreshWaiting = false;// 首次定位前已有刷新，由定位后的查询结束
    /**
     * Keeps the one-time setup in onCreateView from running again when the view is recreated.
     */
    private boolean FirstLoad;
    private Toast toast;
    public FjFwFragment1() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView outlives view destruction, so a recreated view reuses the same inflated tree
        // and the list keeps its loaded rows.
        if (rootView == null) {
            // 防止fragment Overlapping问题
            rootView = inflater.inflate(R.layout.activity_fjfw, null);

        }

        // A view can have only one parent. The kept rootView is detached from its old container so
        // the new container can add it without an IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        if (!FirstLoad) {

            mAdapter = new FjFwAdapter(getActivity());
            empty=(RelativeLayout)rootView.findViewById(R.id.empty);
            editText=(EditText)rootView.findViewById(R.id.editText);
            query=(ImageView)rootView.findViewById(R.id.query);
            all=(ImageView) rootView.findViewById(R.id.all);
            RelativeLayout rl =(RelativeLayout)rootView.findViewById(R.id.head_layout);
            rl.setVisibility(View.GONE);
            listView =(ListView) rootView.findViewById(R.id.listview);
            listView.setAdapter(mAdapter);
            refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
            // No location exists yet at this point, so if onRefresh handles this refresh it defers
            // to the query made on the first fix.
            refreshLayout.autoRefresh();
            FirstLoad = true;
            // Started after the views are looked up, because the listener touches empty and query
            // reads editText.
            getLocation();

        }

        return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Load-more fires by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadmore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Skips the query until a location exists (hasLocation true); the first fix's query
                // then answers this refresh. It also skips the one refresh that follows the
                // location-triggered query when no refresh came before the fix (isLocation true),
                // so that page is not requested twice.
                if (!hasLocation || isLocation) {
                    // True only when the skip was caused by the missing location. The listener
                    // reads it to leave isLocation false, so the first-fix reply closes this
                    // refresh and the next one is not swallowed.
                    isRefreshWaiting = !hasLocation;
                    isLocation = false;
                    // Closes a skipped refresh at once only after some request has already
                    // finished. Otherwise the reply of the pending request closes it.
                    if(isonFinish){
                        FjFwFragment1.this.refreshLayout.finishRefresh(0);
                    }
                    return;
                }
                page_index = 1;
                empty.setVisibility(View.GONE);
                query(page_index);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                // page_index already points past the last page loaded, so no increment is needed
                // here.
                query(page_index);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mFjfwBeen2.clear();
                    // Assumes list row positions match indexes in the adapter's mFjfwBeanAll.
                    mFjfwBeen2.add(mAdapter.mFjfwBeanAll.get(position));
                    try {
                        Intent intent = new Intent();
                        // An ArrayList resolves to the Serializable overload of putExtra.
                        intent.putExtra("mFjfwBeen", mFjfwBeen2);
                        intent.setClass(getActivity(), OverlayActivity.class);
                        FjFwFragment1.this.getActivity().startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
            }
        });
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Sends every place loaded so far, across all pages, not just the visible ones.
                intent.putExtra("mFjfwBeen", mAdapter.mFjfwBeanAll);
                intent.setClass(getActivity(), OverlayActivity.class);
                FjFwFragment1.this.getActivity().startActivity(intent);
            }
        });

        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) FjFwFragment1.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                // Runs the refresh path, which queries page 1 again with the keyword now in
                // editText.
                FjFwFragment1.this.refreshLayout.autoRefresh();
            }
        });
    }

    private void getLocation(){
        /*****百度地图定位*****/
        mLocClient = new LocationClient(getActivity().getApplicationContext());
        // The listener is registered before start so the first fix is delivered to it.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 是否打开GPS
        // Asks for coordinates in Baidu's bd09ll system; these are sent as they are to the query.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Interval in milliseconds between fixes. Every fix updates latitude and longitude, so
        // later pages use the newest position, but only the first fix starts a query.
        option.setScanSpan(50000); // 设置定位间隔
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public void setInfo(String JGLB,String tsnr) {
        this.JGLB = JGLB;
        this.tsnr=tsnr;

    }

    //查询方法
    private void query(int index) {
        try {
            // Reads the keyword from editText on every call, so a load-more uses the current text
            // even if it changed after the last refresh.
            CommonUtils.getInstance().fjfw(getActivity(),"RS000961",longitude,latitude, JGLB, editText.getText().toString(),index+"", new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isonFinish=false;
    class AsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            // Stays true from here on; onRefresh only checks it.
            isonFinish=true;
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                Throwable error) {
            Tool.getInstance().getToast("获取附近的"+tsnr+"失败", getActivity());
            // Only a failed first page clears the list and shows the empty view. A failed later
            // page keeps the rows already shown.
            if (page_index == 1) {
                emptyVISIBLE();
            }
            Loadfinish();
            try {
                new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JSONObject object;
                // The reply is parsed twice: once as the outer object, then again from the string
                // value of result.
                object = JSON.parseObject(new String(responseBody,"UTF-8"));
                if (object == null) {
                    Loadfinish();
                    return;
                }
                if (object.containsKey("result")) {
                    JSONObject resultObject = JSON.parseObject(object.getString("result"));
                    if (resultObject != null) {
                        // Emptiness is detected by comparing ROW's text with "[]" or "[null]", so
                        // either form ends paging without parsing any beans.
                        if ("[]".equals(resultObject.getString("ROW")) || "[null]".equals(resultObject.getString("ROW"))) {
                            if (page_index == 1) {
                                emptyVISIBLE();
                            }
                            Loadfinish();
                        } else {
                            mFjfwBeen = (ArrayList<FjfwBean>) JSON.parseArray(resultObject.getString("ROW"), FjfwBean.class);
                            if (mFjfwBeen != null) {
                                if (page_index == 1) {
                                    // Page 1 replaces the adapter's contents and turns load-more
                                    // back on, undoing an earlier Loadfinish.
                                    mAdapter.refresh(mFjfwBeen);
                                    refreshLayout.finishRefresh(0);
                                    refreshLayout.setLoadmoreFinished(false);
                                } else {
                                    mAdapter.loadmore(mFjfwBeen);
                                    refreshLayout.finishLoadmore();
                                }
                                // Fewer than 20 rows counts as the last page. For example, 20 rows
                                // leave load-more on, while 7 rows turn it off.
                                if (mFjfwBeen.size() < 20) {
                                    refreshLayout.setLoadmoreFinished(true);
                                }
                                page_index++;
                            } else {
                                Loadfinish();
                            }
                        }
                    } else {
                        if (page_index == 1) {
                            emptyVISIBLE();
                        }
                        Loadfinish();
                    }

                } else {
                    // Without result, the reply's result_msg is shown to the user as the error
                    // text.
                    Tool.getInstance().getToast(object.getString("result_msg"), getActivity());
                    if (page_index == 1) {
                        emptyVISIBLE();
                    }
                    Loadfinish();
                }
            }catch (Exception e) {
                // Any parse or cast error is treated like a failed request.
                Tool.getInstance().getToast("获取附近的"+tsnr+"失败", getActivity());
                if (page_index == 1) {
                    emptyVISIBLE();
                }
                Loadfinish();
                e.printStackTrace();
            }
        }
    }
    /**
     * Closes both animations and turns off load-more. Only a successful page 1 turns load-more
     * back on.
     */
    private void Loadfinish(){
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);

    }
    private void emptyVISIBLE(){
        empty.setVisibility(View.VISIBLE);
        // Clears the rows as well, so the empty view is not shown over stale results.
        mAdapter.refresh(new ArrayList<FjfwBean>());
    }
    /**
     * 定位监听，首次获得位置后查询附近的服务
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Built from a double, so latitude is never empty. Only hasLocation limits the query to
            // the first fix.
            latitude = "" + location.getLatitude();
            longitude = "" + location.getLongitude();
            // radius is stored here; query does not send it.
            radius = location.getRadius();
            // Combined with the later isLocation assignment, this makes only the first fix start a
            // query and decides whether the next refresh is swallowed.
            if (!hasLocation && !"".equals(latitude)) {
                page_index = 1;
                empty.setVisibility(View.GONE);
                query(page_index);
                hasLocation = true;
                // Tells onRefresh to swallow the next refresh, since this query already loads page
                // 1, unless a refresh already waits for this query.
                isLocation = !isRefreshWaiting;
            }
        }

        /**
         * Declared with no behaviour; nothing here reacts to POI results.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
    @Override
    public void onDestroy() {
        // mLocClient exists only if the first onCreateView ran. Stopping it ends the periodic
        // fixes when the fragment is destroyed.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }
}
