/*
 * Fetches records with code RS000160 for the user bean's AAC001 value and shows them as
 * cbxx_jfjs_item rows under a single sbgz wage line. The first onCreateView binds the content
 * container, sbgz and a pull-to-refresh layout whose listener calls query, then starts a refresh.
 * AsyncGet parses the "result" array into mJfjsBeen, and init rebuilds the rows. Empty results,
 * server messages and failures are reported only by toasts, as this fragment binds no placeholder
 * view. onFinish closes the refresh header after each completed request.
 */
package com.nordatix.android.gzrenshe.xxcx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.JfjsBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

//缴费基数fragment
public class CbxxFragment3 extends Fragment {
    private Toast toast;
    private View rootView;
    private boolean FirstLoad;

    private RefreshLayout refreshLayout;
    private LinearLayout content;
    /**
     * Records from the latest successful reply; init reads each one's ZGGZ, AAE180 and AAE140.
     */
    private ArrayList<JfjsBean> mJfjsBeen;

    /**
     * js, xz and view point at the row init is filling and are rebound on every pass.
     */
    private TextView sbgz,js,xz;
    private LinearLayout more_btn;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and detached from any previous parent before being
        // returned, because a view can have only one parent.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.cbxx_jfjs, null);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        if (!FirstLoad)
        {
            content=(LinearLayout) rootView.findViewById(R.id.content);
            // sbgz is the single declared-wage line in the fragment's own layout, not part of the
            // per-record rows.
            sbgz=(TextView) rootView.findViewById(R.id.sbgz);
            refreshLayout=(RefreshLayout) rootView.findViewById(R.id.refreshLayout);
            refreshLayout.setEnableLoadmore(false);      //关闭加载
            refreshLayout.setEnableAutoLoadmore(true);   //开启自动加载
            // Unlike the tabs with a placeholder, a refresh here only calls query, so old rows
            // stay visible until the reply replaces or clears them.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refresh) {
                    query();
                }
            });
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
            // The reply to this request is handled by a fresh AsyncGet each time.
            CommonUtils.getInstance().Api_Reader(getActivity(), "RS000160", MyApplication.getInstance().getUserBean().getAAC001(), new AsyncGet());
        }
        catch (Exception e)
        {
            // No request went, so no onFinish closes the header.
            getToast("获取缴费基数失败");
            refreshLayout.finishRefresh(0);
            e.printStackTrace();
        }
    }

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
                if (jsonObject.containsKey("result"))
                {
                    // The exact string "[]" is the empty case; any other text is parsed, and
                    // malformed JSON falls into the catch below.
                    if (!"[]".equals(jsonObject.getString("result")))
                    {
                        mJfjsBeen=(ArrayList<JfjsBean>) JSON.parseArray(jsonObject.getString("result"), JfjsBean.class);
                        if (mJfjsBeen!=null)
                        {
                            init();
                        }
                        else
                        {
                            // A null list only toasts; rows from an earlier refresh stay on
                            // screen.
                            getToast("没有查询到缴费基数信息");
                        }
                    }
                    else
                    {
                        // An empty array shows a toast and removes the rows and wage of an earlier
                        // refresh.
                        content.removeAllViews();
                        sbgz.setText("申报工资：");
                        getToast("没有查询到缴费基数信息");
                    }
                }
                else
                {
                    // Missing "result" key: the server's result_msg is toasted and the display is
                    // left as it was.
                    getToast(jsonObject.getString("result_msg"));
                }
            }
            catch (Exception e)
            {
                getToast("获取缴费基数失败");
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取缴费基数失败");
            try {
                String str = new String(responseBody, "UTF-8");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void init()
    {

        // Clearing first means each reply replaces the rows; with records A, B and C there are
        // three rows, and sbgz shows C's wage.
        content.removeAllViews();
        for (int i = 0; i < mJfjsBeen.size(); i++) {
            view=null;
            view = LayoutInflater.from(getActivity()).inflate(R.layout.cbxx_jfjs_item, null);
            js=(TextView) view.findViewById(R.id.js);
            xz=(TextView) view.findViewById(R.id.xz);
            // sbgz lives outside the rows, so each pass overwrites it and the text left after the
            // loop comes from the last record.
            sbgz.setText( "申报工资："+mJfjsBeen.get(i).getZGGZ());
            // String concatenation turns the getter value into text whatever its type; a null
            // value shows as the word "null".
            js.setText(""+mJfjsBeen.get(i).getAAE180());
            xz.setText(""+mJfjsBeen.get(i).getAAE140());
            content.addView(view);
        }

    }

    /******************************************** 其它方法 ***********************************************/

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
