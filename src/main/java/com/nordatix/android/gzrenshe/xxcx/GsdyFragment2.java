/*
 * Loads the current user's work-injury medical records through CommonUtils.Api_Reader with a fixed
 * request code, and shows each record as an inflated row of twelve text fields. The view is
 * inflated once and cached, and the FirstLoad flag limits the wiring and the automatic refresh to
 * the first onCreateView call. A pull-to-refresh calls query. Its AsyncGet handler parses the
 * "result" JSON array into GsylBean objects and passes them to init, or shows the empty
 * placeholder when nothing usable comes back. Load-more is turned off, so each refresh rebuilds
 * the whole list.
 */
package com.nordatix.android.gzrenshe.xxcx;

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
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.GsylBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/*
 * 工伤待遇（工伤待遇）
 * */
public class GsdyFragment2 extends Fragment {

    private Intent intent;
    private View rootView;
    /**
     * Set after the first onCreateView; later calls reuse rootView and its listeners without
     * querying again.
     */
    private boolean FirstLoad;
    private RelativeLayout empty;
    private RefreshLayout refreshLayout;
    private LinearLayout content;
    /**
     * Holds the latest parsed response, and init reads it, so it must be assigned before init
     * runs.
     */
    private ArrayList<GsylBean> mGsylBeen;
    private Toast toast;
    private View view;
    /**
     * Shared by all rows, so after init these fields point at the widgets of the last row only.
     */
    private TextView t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,t13,t14;
    private LinearLayout more_btn;
    private TextView editText2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cbxx_cbxz, null);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        if (!FirstLoad) {
            intent=new Intent();
            content = (LinearLayout) rootView.findViewById(R.id.content);
            empty = (RelativeLayout) rootView.findViewById(R.id.empty);
            refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
            refreshLayout.setEnableLoadmore(false);//禁止加载更多
            refreshLayout.setEnableAutoLoadmore(true);

            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Hides the placeholder before each request; each failing or empty outcome in
                    // AsyncGet shows it again.
                    empty.setVisibility(View.GONE);
                    query();
                }
            });
            // Starts a refresh at once, which fires the listener above and so sends the first
            // query.
            refreshLayout.autoRefresh();
            FirstLoad = true;
        }

        return rootView;
    }

    private void query(){
        try {
            // Sends the user's AAC001 value from the application's user bean with the request
            // code. An exception here is only printed, and no AsyncGet callback runs for that
            // attempt.
            CommonUtils.getInstance().Api_Reader(getActivity(), "RS000360", MyApplication.getInstance().getUserBean().getAAC001(), new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init(){
        //先清空已添加的内容，避免重复刷新时条目越加越多
        content.removeAllViews();
        for(int i=0;i<mGsylBeen.size();i++) {
            view = null;
            view = LayoutInflater.from(getActivity()).inflate(R.layout.gsyl_item, null);
            t1 = (TextView) view.findViewById(R.id.t1);
            t2 = (TextView) view.findViewById(R.id.t2);
            t3 = (TextView) view.findViewById(R.id.t3);
            t4 = (TextView) view.findViewById(R.id.t4);
            t5 = (TextView) view.findViewById(R.id.t5);
            t6 = (TextView) view.findViewById(R.id.t6);
            t7 = (TextView) view.findViewById(R.id.t7);
            t8 = (TextView) view.findViewById(R.id.t8);
            t9 = (TextView) view.findViewById(R.id.t9);
            t10 = (TextView) view.findViewById(R.id.t10);
            t11 = (TextView) view.findViewById(R.id.t11);
            t12 = (TextView) view.findViewById(R.id.t12);
            more_btn=(LinearLayout) view.findViewById(R.id.more_btn);
            t1.setText(mGsylBeen.get(i).getCKB519());
            t2.setText(mGsylBeen.get(i).getJZJLH());
            t3.setText(mGsylBeen.get(i).getJZKSRQ());
            t4.setText(mGsylBeen.get(i).getJZZZRQ());
            t5.setText(mGsylBeen.get(i).getJSRQ());
            t6.setText(mGsylBeen.get(i).getYLFYZE());
            t7.setText(mGsylBeen.get(i).getZFJE());
            t8.setText(mGsylBeen.get(i).getDSFPFJE());
            t9.setText(mGsylBeen.get(i).getSBJJZFJE());
            t10.setText(mGsylBeen.get(i).getHSF());
            t11.setText(mGsylBeen.get(i).getJTF());
            t12.setText(mGsylBeen.get(i).getZSF());
            // Gives each row's more_btn its position as its id; for example, the third row's
            // button gets id 2.
            more_btn.setId(i);
            content.addView(view);
        }
    }

    /**
     * Reuses one Toast so a new message replaces the text on screen instead of queuing another.
     * Does nothing once the fragment is detached and getActivity returns null.
     */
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
            // AsyncHttpResponseHandler calls onFinish after both onSuccess and onFailure, so the
            // refresh animation stops in either case.
            refreshLayout.finishRefresh(0);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[]
                responseBody, Throwable error) {
            getToast("获取工伤医疗失败");
            empty.setVisibility(View.VISIBLE);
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
                    // Leaves the rows and the placeholder as they were.
                    return;
                }
                if (jsonObject.containsKey("result")) {
                    // Compares the payload as text: exactly "[]" means no records and shows the
                    // placeholder, and anything else is parsed as an array of GsylBean.
                    if (!"[]".equals(jsonObject.getString("result"))) {
                        mGsylBeen = (ArrayList<GsylBean>) JSON.parseArray(jsonObject.getString("result"), GsylBean.class);
                        if (mGsylBeen != null) {
                            init();
                        } else {
                            empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without a "result" key, the server's result_msg becomes the toast text.
                    getToast(jsonObject.getString("result_msg"));
                    empty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A malformed body, or a value that doesn't map to GsylBean, throws inside the try
                // and is reported like a network failure.
                getToast("获取工伤医疗失败");
                empty.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    }


}
