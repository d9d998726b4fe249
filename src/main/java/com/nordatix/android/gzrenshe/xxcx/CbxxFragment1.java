/*
 * Shows one record fetched for the user bean held by MyApplication. On the first view creation it
 * binds eleven text views and a pull-to-refresh layout, whose listener calls query, and then
 * starts a refresh. query sends code RS000148A with the user's AAC002 value through CommonUtils.
 * AsyncGet parses the JSON reply, keeps the first element of its "result" array in mCbxxJBxxBeen
 * and calls init to copy its fields into the views. Server messages and errors go through
 * getToast, and onFinish closes the refresh header after each completed request.
 */
package com.nordatix.android.gzrenshe.xxcx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.CbxxJBxxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

//基本信息fragment
public class CbxxFragment1 extends Fragment {
    private Toast toast;
    private View rootView;
    /**
     * Set true once the widgets and refresh listener are bound, so later onCreateView calls on the
     * same instance skip the binding and start no second automatic refresh.
     */
    private boolean FirstLoad;
    private RefreshLayout refreshLayout;
    private TextView t1, t2, t3, t4, t5, t6,t7,t8,t9,t10,t11;
    private CbxxJBxxBean mCbxxJBxxBeen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once and kept for the fragment's life; passing no parent leaves it free to
        // be added to whatever container the fragment manager uses.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.cbxx_jbxx, null);
        // A view can have only one parent, so the cached view is detached from its previous
        // container before being returned; adding it while still attached would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        if (!FirstLoad)
        {
            t1 = (TextView) rootView.findViewById(R.id.t1);
            t2 = (TextView) rootView.findViewById(R.id.t2);
            t3 = (TextView) rootView.findViewById(R.id.t3);
            t4 = (TextView) rootView.findViewById(R.id.t4);
            t5 = (TextView) rootView.findViewById(R.id.t5);
            t6 = (TextView) rootView.findViewById(R.id.t6);
            t7 = (TextView) rootView.findViewById(R.id.t7);
            t8 = (TextView) rootView.findViewById(R.id.t8);
            t9 = (TextView) rootView.findViewById(R.id.t9);
            t10 = (TextView) rootView.findViewById(R.id.t10);
            t11 = (TextView) rootView.findViewById(R.id.t11);
            refreshLayout=(RefreshLayout) rootView.findViewById(R.id.refreshLayout);
            refreshLayout.setEnableLoadmore(false);      //关闭加载
            refreshLayout.setEnableAutoLoadmore(true);   //开启自动加载
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    query();
                }
            });
            // Starting the refresh animation fires the listener above, so the first load goes
            // through query just like a manual pull.
            refreshLayout.autoRefresh();
            FirstLoad=true;
        }
        return rootView;
    }


    /******************************************** Api请求 ***********************************************/

    private void query()
    {
        try
        {
            CommonUtils.getInstance().Api_Reader3(getActivity(), "RS000148A", MyApplication.getInstance().getUserBean().getAAC002(), new AsyncGet());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks run after the request: onSuccess or onFailure first, then onFinish in either case.
     */
    class AsyncGet extends AsyncHttpResponseHandler
    {
        @Override
        public void onFinish() {
            super.onFinish();
            refreshLayout.finishRefresh(0);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String str = new String(responseBody, "UTF-8");
                JSONObject jsonObject=JSON.parseObject(str);
                if (jsonObject==null)
                    return;
                // A "result" of exactly "[]" is ignored and leaves the views as they were; any
                // other array is parsed and only its first element is shown, e.g. two records show
                // the first.
                if (jsonObject.containsKey("result"))
                {
                    if (!"[]".equals(jsonObject.getString("result")))
                    {
                        mCbxxJBxxBeen=JSON.parseArray(jsonObject.getString("result"), CbxxJBxxBean.class).get(0);
                        if (mCbxxJBxxBeen!=null)
                        {
                            init();
                        }
                    }
                }
                else
                {
                    // Without a "result" key, the server's result_msg text is shown instead.
                    getToast(jsonObject.getString("result_msg"));
                }
            }
            catch (Exception e)
            {
                getToast("获取基本信息失败");
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取基本信息失败");
            try {
                String str = new String(responseBody, "UTF-8");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the eleven bean fields into t1 to t11 in order; query runs only from the listener set
     * after binding, so the views are ready when a reply arrives.
     */
    private void init()
    {
        t1.setText(mCbxxJBxxBeen.getAAC002());
        t2.setText(mCbxxJBxxBeen.getAAC003());
        t3.setText(mCbxxJBxxBeen.getAAC004());
        t4.setText(mCbxxJBxxBeen.getRYLB());
        t5.setText(mCbxxJBxxBeen.getAAB004());

        t6.setText(mCbxxJBxxBeen.getBAE001());
        t7.setText(mCbxxJBxxBeen.getSBKH());
        t8.setText(mCbxxJBxxBeen.getSBKZT());

        t9.setText(mCbxxJBxxBeen.getQYYLZHYE());
        t10.setText(mCbxxJBxxBeen.getZGYLZHYE());
        t11.setText(mCbxxJBxxBeen.getJMMZTCYE());

    }

    /**
     * One Toast is reused, so a new message replaces the text of the current one instead of
     * queueing; nothing is shown once the fragment has no activity.
     */
    private void getToast(String text)
    {
        if (getActivity() != null)
        {
            if (toast == null)
            {
                toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
            }
            else
            {
                toast.setText(text);
            }
            toast.show();
        }
    }
}
