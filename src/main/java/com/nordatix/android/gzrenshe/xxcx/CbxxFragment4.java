/*
 * Fetches records with code RS000230 for the user bean's AAC001 value and lists them as
 * cbxx_ylzr_item rows inside the cbxx_cbxz layout, which supplies the content container, an empty
 * placeholder and a pull-to-refresh layout. Each refresh hides the placeholder and calls query.
 * AsyncGet parses the "result" array into mYlzrBeen and init rebuilds the rows, while an empty
 * array, an unparsable reply, a missing key or a failed request shows the placeholder. Each row's
 * button carries its record index as view id, and clicking it opens YlzrmxActivity with that
 * record's BAE007 value through the shared intent.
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
import com.nordatix.android.gzrenshe.bean.YlzrBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

//养老转入fragment
public class CbxxFragment4 extends Fragment {
    private Toast toast;
    private View rootView;
    private boolean FirstLoad;
    /**
     * Records behind the current rows; click handlers index into this list by button id, so it
     * must stay in step with the rows in content.
     */
    private ArrayList<YlzrBean> mYlzrBeen;

    private LinearLayout content;

    /**
     * t1 to t7, view and more_btn point at the row init is filling and are rebound on every pass.
     */
    private TextView t1, t2, t3, t4, t5, t6, t7;
    private TextView editText2;
    private View view;
    private LinearLayout more_btn;
    private RefreshLayout refreshLayout;
    private RelativeLayout empty;

    /**
     * A single Intent is reused for every click; setClass and putExtra overwrite the earlier
     * values, so each launch carries only the clicked row's BAE007.
     */
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as CbxxFragment2, inflated once and detached from any earlier parent before
        // being returned, since a view can have only one parent.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.cbxx_cbxz, null);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        if (!FirstLoad)
        {
            intent=new Intent();
            content=(LinearLayout) rootView.findViewById(R.id.content);
            empty=(RelativeLayout) rootView.findViewById(R.id.empty);
            refreshLayout=(RefreshLayout) rootView.findViewById(R.id.refreshLayout);
            refreshLayout.setEnableLoadmore(false);      //关闭加载
            refreshLayout.setEnableAutoLoadmore(true);   //开启自动加载
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refresh) {
                    // Hidden at the start of each refresh so it reappears only if this reply calls
                    // for it.
                    empty.setVisibility(View.GONE);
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
            CommonUtils.getInstance().Api_Reader(getActivity(), "RS000230", MyApplication.getInstance().getUserBean().getAAC001(), new AsyncGet());
        }
        catch (Exception e)
        {
            // Without a started request the handler's onFinish cannot close the header, so this
            // path closes it itself and shows the placeholder.
            getToast("获取养老转入信息失败");
            empty.setVisibility(View.VISIBLE);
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
                    // Only the exact string "[]" counts as empty; other text is parsed, and
                    // malformed JSON falls into the catch below.
                    if (!"[]".equals(jsonObject.getString("result")))
                    {
                        mYlzrBeen=(ArrayList<YlzrBean>) JSON.parseArray(jsonObject.getString("result"), YlzrBean.class);
                        if (mYlzrBeen!=null)
                        {
                            init();
                        }
                        else
                        {
                            // The earlier rows go too: their buttons look up the list, now null.
                            content.removeAllViews();
                            empty.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        // An empty array shows the placeholder and removes any earlier rows.
                        content.removeAllViews();
                        empty.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    getToast(jsonObject.getString("result_msg"));
                    // Missing "result" key: the server's result_msg is toasted and the placeholder
                    // shown, with earlier rows left in place.
                    empty.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception e)
            {
                getToast("获取养老转入信息失败");
                empty.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取养老转入信息失败");
            empty.setVisibility(View.VISIBLE);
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

        // Clearing first keeps rows and list in step: after the loop, row i shows
        // mYlzrBeen.get(i).
        content.removeAllViews();
        for (int i = 0; i < mYlzrBeen.size(); i++) {
            view=null;
            view = LayoutInflater.from(getActivity()).inflate(R.layout.cbxx_ylzr_item, null);
            t1=(TextView) view.findViewById(R.id.t1);
            t2=(TextView) view.findViewById(R.id.t2);
            t3=(TextView) view.findViewById(R.id.t3);
            t4=(TextView) view.findViewById(R.id.t4);
            t5=(TextView) view.findViewById(R.id.t5);
            t6=(TextView) view.findViewById(R.id.t6);
            t7=(TextView)view.findViewById(R.id.t7);
            more_btn=(LinearLayout)view.findViewById(R.id.more_btn);

            t1.setText(mYlzrBeen.get(i).getZYLX());
            t2.setText(mYlzrBeen.get(i).getZCDCGRQ());
            t3.setText(mYlzrBeen.get(i).getYCBDXZQHD());
            t4.setText(mYlzrBeen.get(i).getZRJBSJ());
            t5.setText(mYlzrBeen.get(i).getGRZHZYJE());
            t6.setText(mYlzrBeen.get(i).getBAE007());
            t7.setText(mYlzrBeen.get(i).getYCBDJBJGM());
            // The button's id is the record index, e.g. 2 for the third row; the click handler
            // reads it back with v.getId() to pick the record, so the id must not change
            // afterwards.
            more_btn.setId(i);
            content.addView(view);
            more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.setClass(getActivity(), YlzrmxActivity.class);
                    // The list is read at click time, so a later refresh that replaces mYlzrBeen
                    // and rebuilds the rows keeps each id pointing at the matching record.
                    intent.putExtra("BAE007",mYlzrBeen.get(v.getId()).getBAE007());
                    getActivity().startActivity(intent);
                }
            });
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
