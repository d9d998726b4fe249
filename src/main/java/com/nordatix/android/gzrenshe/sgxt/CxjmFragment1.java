/*
 * Loads one person's basic record from a remote API once and shows it in fifteen text fields, with
 * pull-to-refresh to load it again. onCreateView inflates and caches the root view and, on first
 * creation only, binds the views and starts a refresh. The refresh listener hides both panels and
 * calls query, which sends the request with ids taken from the application's user bean; AsyncGet
 * parses the JSON reply. On success init fills the fields and writes AAE140 back into the shared
 * user bean, which CxjmFragment2 checks before it will query.
 */
package com.nordatix.android.gzrenshe.sgxt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.CxjmJbxxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

public class CxjmFragment1 extends Fragment {
    private View rootView;
    /**
     * Set after the first setup so that later onCreateView calls, which reuse the cached rootView,
     * neither rebind the views nor start another automatic refresh.
     */
    private boolean FirstLoad;
    private TextView t1,t2,t3,t4,t5;
    private TextView t6,t7,t8,t9,t10;
    private TextView t11,t12,t13,t14,t15;
    private ScrollView scrollView1;
    private RelativeLayout empty;
    private RefreshLayout refreshLayout;
    private Toast toast;
    private CxjmJbxxBean mCxjmJbxxBean;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        if (rootView == null) {
            // The view is inflated once and kept in the field, so scrolled state and loaded text
            // survive the fragment's view being recreated.
            rootView = inflater.inflate(R.layout.cxjm_jbxx, null);
        }
        // A cached view may still be attached to its old container, and Android throws if a view
        // with a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        if (!FirstLoad){
            empty=rootView.findViewById(R.id.empty);
            scrollView1=rootView.findViewById(R.id.scrollView1);
            t1=rootView.findViewById(R.id.t1);
            t2=rootView.findViewById(R.id.t2);
            t3=rootView.findViewById(R.id.t3);
            t4=rootView.findViewById(R.id.t4);
            t5=rootView.findViewById(R.id.t5);

            t6=rootView.findViewById(R.id.t6);
            t7=rootView.findViewById(R.id.t7);
            t8=rootView.findViewById(R.id.t8);
            t9=rootView.findViewById(R.id.t9);
            t10=rootView.findViewById(R.id.t10);

            t11=rootView.findViewById(R.id.t11);
            t12=rootView.findViewById(R.id.t12);
            t13=rootView.findViewById(R.id.t13);
            t14=rootView.findViewById(R.id.t14);
            t15=rootView.findViewById(R.id.t15);

            refreshLayout=rootView.findViewById(R.id.refreshLayout);
            // Only one record is shown, so load-more is disabled and only pull-to-refresh remains.
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setEnableAutoLoadmore(true);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Both panels stay hidden while loading; AsyncGet later shows either the
                    // scroll view (through init) or the empty panel.
                    empty.setVisibility(View.GONE);
                    scrollView1.setVisibility(View.GONE);
                    query();
                }
            });
            // Runs the listener above, so the request starts as soon as the view is first built.
            refreshLayout.autoRefresh();
            FirstLoad=true;
        }
        return rootView;
    }

    private void query(){
        try {
            // An exception thrown while building the call, for example from the user bean, is only
            // printed, and no AsyncGet callback follows.
            CommonUtils.getInstance().Api_Write(getActivity(), "CKK-Q-002", "AAC002", "aab034",   MyApplication.getInstance().getUserBean().getAAC002(),MyApplication.getInstance().getUserBean().getAab034(), new AsyncGet());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requires mCxjmJbxxBean to be set and the views bound; makes the content visible and fills
     * each field from the bean.
     */
    private void init(){
        scrollView1.setVisibility(View.VISIBLE);
        t1.setText(mCxjmJbxxBean.getAAC002());
        t2.setText(mCxjmJbxxBean.getAAC058());
        t3.setText(mCxjmJbxxBean.getAAC003());
        t4.setText(mCxjmJbxxBean.getAAC004());
        t5.setText(mCxjmJbxxBean.getAAC005());

        t6.setText(mCxjmJbxxBean.getAAC006());
        t7.setText(mCxjmJbxxBean.getAAC009());
        t8.setText(mCxjmJbxxBean.getAAC010());
        t9.setText(mCxjmJbxxBean.getAAE005());
        t10.setText(mCxjmJbxxBean.getAAE006());

        t11.setText(mCxjmJbxxBean.getDABH());
        t12.setText(mCxjmJbxxBean.getAAC030());
        t13.setText(mCxjmJbxxBean.getAAC008());
        t14.setText(mCxjmJbxxBean.getAAC031());
        // The label comes from stringMapCode under the key "AAE140" plus the code; for code "X"
        // the key is "AAE140X".
        t15.setText(MyApplication.stringMapCode.get("AAE140" + mCxjmJbxxBean.getAAE140()));

        // CxjmFragment2 refreshes automatically, or on its query button, only when this value in
        // the user bean is non-empty.
        MyApplication.getInstance().getUserBean().setAAE140(mCxjmJbxxBean.getAAE140());
    }

    class AsyncGet extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            // onFinish follows both success and failure, so the refresh animation is stopped here
            // for every reply.
            refreshLayout.finishRefresh(0);
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取基本信息失败");
            empty.setVisibility(View.VISIBLE);
            try {
                new String(responseBody,
                        "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JSONObject pagejson = JSON.parseObject(new String(
                        responseBody, "UTF-8"));
                // A null parse result returns with both panels still hidden.
                if (pagejson == null) {
                    return;
                }
                // The reply counts as a success only with result_state "0" and a result key;
                // otherwise the server's result_msg is shown as a toast.
                if (pagejson.containsKey("result_state") && "0".equals(pagejson.getString("result_state")) && pagejson.containsKey("result")) {
                    // An empty array, or any record whose aac003 is an empty string, counts as no
                    // data; for example [{"aac003":""}] shows the empty panel.
                    if (!"[]".equals(pagejson.getString("result")) &&
                            (!pagejson.getString("result").contains("\"aac003\":\"\""))) {
                        // Only the first element of the result array is used.
                        mCxjmJbxxBean = JSON.parseArray(pagejson.getString("result"),CxjmJbxxBean.class).get(0);
                        if (mCxjmJbxxBean!=null) {
                            init();
                        }
                    }else {
                        empty.setVisibility(View.VISIBLE);
                    }
                }else {
                    empty.setVisibility(View.VISIBLE);
                    getToast(pagejson.getString("result_msg"));
                }
            } catch (Exception e) {
                getToast("获取基本信息失败");
                empty.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    }

    /**
     * One Toast is reused, so a new message replaces the text of the current one instead of
     * queuing another; nothing is shown once the fragment is detached.
     */
    private void getToast(String text) {
        if (getActivity() != null) {
            if (toast == null) {
                toast = Toast.makeText(getActivity(), text,
                        Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }
}
