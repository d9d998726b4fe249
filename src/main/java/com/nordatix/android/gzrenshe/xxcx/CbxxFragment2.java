/*
 * Builds a list of rows from records fetched with code RS000150 for the user bean's AAC001 value.
 * The first onCreateView binds the content container, an empty placeholder and a pull-to-refresh
 * layout, then starts a refresh; each refresh hides the placeholder and calls query. AsyncGet
 * parses the "result" array into mCbxxBeen, and init inflates one cbxx_cbxz_item row per record
 * into content. An empty array, a parse failure, a missing key or a failed request shows the
 * placeholder instead. The root view and its widgets are cached across view re-creation.
 */
package com.nordatix.android.gzrenshe.xxcx;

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
import com.nordatix.android.gzrenshe.bean.CbxxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

//参保险种fragment
public class CbxxFragment2 extends Fragment {
    private Toast toast;
    private View rootView;
    private boolean FirstLoad;
    private LinearLayout content;
    private RefreshLayout refreshLayout;
    private RelativeLayout empty;
    /**
     * Records from the latest successful reply, in server order; init builds one row per element.
     */
    private ArrayList<CbxxBean> mCbxxBeen;


    /**
     * view, more_btn and the four text views below only point at the row init is currently filling
     * and are reassigned on every pass.
     */
    private View view;
    private LinearLayout more_btn;
    private TextView xz, cbsj, cbzt, cbdw;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once; it is detached from any old parent before being returned, since a view
        // may have only one parent.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.cbxx_cbxz, null);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        if (!FirstLoad)
        {
            content=(LinearLayout) rootView.findViewById(R.id.content);
            empty=(RelativeLayout) rootView.findViewById(R.id.empty);
            refreshLayout=(RefreshLayout) rootView.findViewById(R.id.refreshLayout);
            refreshLayout.setEnableLoadmore(false);      //关闭加载
            refreshLayout.setEnableAutoLoadmore(true);   //开启自动加载
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refresh) {
                    // Hiding the placeholder at the start of each refresh means it reappears only
                    // when this request's reply calls for it.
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
            // Any exception while starting the request is only printed; no toast or placeholder
            // follows.
            CommonUtils.getInstance().Api_Reader(getActivity(), "RS000150", MyApplication.getInstance().getUserBean().getAAC001(), new AsyncGet());
        }
        catch (Exception e)
        {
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
                    // Only the exact string "[]" counts as empty; any other "result" text is
                    // parsed, and a parse error lands in the catch below.
                    if (!"[]".equals(jsonObject.getString("result")))
                    {
                        mCbxxBeen=(ArrayList<CbxxBean>) JSON.parseArray(jsonObject.getString("result"), CbxxBean.class);
                        if (mCbxxBeen!=null)
                        {
                            init();
                        }
                        else
                        {
                            empty.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        empty.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    // No "result" key: the server's result_msg is toasted and the placeholder
                    // shown.
                    getToast(jsonObject.getString("result_msg"));
                    empty.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception e)
            {
                getToast("获取参保险种失败");
                empty.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            getToast("获取参保险种失败");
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
        // Clearing first makes each successful refresh replace the rows rather than append, e.g.
        // two refreshes of three records leave three rows, not six.
        content.removeAllViews();
        for (int i = 0; i < mCbxxBeen.size(); i++) {
            view=null;
            view = LayoutInflater.from(getActivity()).inflate(R.layout.cbxx_cbxz_item, null);
            xz = (TextView) view.findViewById(R.id.xz);
            cbsj = (TextView) view.findViewById(R.id.cbsj);
            cbzt = (TextView) view.findViewById(R.id.cbzt);
            cbdw = (TextView) view.findViewById(R.id.cbdw);
            more_btn=(LinearLayout)view.findViewById(R.id.more_btn);
            xz.setText(mCbxxBeen.get(i).getAAE140());
            cbsj.setText(mCbxxBeen.get(i).getAAC049());
            cbzt.setText(mCbxxBeen.get(i).getAAC008());
            cbdw.setText(mCbxxBeen.get(i).getAAB004());
            // Each row's button gets its record index as view id, e.g. the third row's button gets
            // id 2.
            more_btn.setId(i);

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

    public void MoreClick(View view) {
    }
}
