/*
 * Lists business-type categories with their item counts. On the first onCreateView it inflates and
 * caches rootView, registers a refresh listener with load-more turned off, and starts an automatic
 * refresh. The refresh hides the empty view and sends a single count query; AsyncGet parses the
 * result into mZczlBeen and calls init, which rebuilds one row per category in the content layout.
 * Each row's "more" button carries its list index as its view id, and a click opens
 * ZczlListActivity with that category's AAA102 value. The refresh indicator is stopped in the
 * handler's onFinish.
 */
package com.nordatix.android.gzrenshe.zczl;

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
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.ZczlBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 政策专栏 .fg
 */

public class ZczlFragment1 extends Fragment {

    private View rootView;

    private RefreshLayout refreshLayout;
    private LinearLayout content, more_btn;
    private View view;
    private TextView t1, t2, cbdw, cbzt;
    /**
     * Replaced on each successful response; click handlers read it at click time, using their view
     * id as the index.
     */
    private ArrayList<ZczlBean> mZczlBeen;
    private RelativeLayout empty;

    /**
     * Ensures view lookup, listener setup and the automatic refresh happen only once for the
     * cached rootView.
     */
    private boolean FirstLoad;

    private Toast toast;


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        if ( rootView == null ) {
            rootView = inflater.inflate( R.layout.cbxx_cbxz, null );

        }
        //缓存的rootView需要判断是否已经被加过parent，
        //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();

        if ( parent != null ) {
            parent.removeView( rootView );
        }

        if ( !FirstLoad ) {

            content = (LinearLayout) rootView.findViewById( R.id.content );

            empty = (RelativeLayout) rootView.findViewById( R.id.empty );
            refreshLayout = (RefreshLayout) rootView.findViewById( R.id.refreshLayout );

            // One request returns the whole category list, so load-more is turned off.
            refreshLayout.setEnableLoadmore( false );
            refreshLayout.setEnableAutoLoadmore( true );

            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh( RefreshLayout refreshlayout) {

                    empty.setVisibility( View.GONE );
                    query();

                }
            });
            // The automatic refresh triggers the listener above, which sends the first query.
            refreshLayout.autoRefresh();

            FirstLoad = true;
        }


        return rootView;

    }

    /**
     * Sends the count operation with the fixed value under the "themid" key; exceptions while
     * issuing it are only printed.
     */
    private void query(){
        try {

            //业务类型数量
            CommonUtils.getInstance().Api_Reader_Notoken( getActivity(), "ywlx_count_query", "themid", "S2017112400105805620", new AsyncGet() );

        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    private void init(){

        // Existing rows are removed first so a refresh does not duplicate them.
        content.removeAllViews();

        for( int i=0; i<mZczlBeen.size(); i++ ){

            view=null;

            view = LayoutInflater.from( getActivity() ).inflate( R.layout.zczl_item, null );
            t1 = (TextView) view.findViewById( R.id.t1 );
            t2 = (TextView) view.findViewById( R.id.t2 );
            more_btn = (LinearLayout)view.findViewById( R.id.more_btn );

            t1.setText( mZczlBeen.get( i ).getAAA103() );
            // The count gets a "条" suffix, for example a CC_NUMBER of 15 shows "15条".
            t2.setText( mZczlBeen.get( i ).getCC_NUMBER()+"条" );

            // The row index is stored as the button's id so the shared listener can find its
            // record, for example the third row's button has id 2 and opens mZczlBeen.get(2)'s
            // AAA102.
            more_btn.setId( i );
            content.addView( view );

            more_btn.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    Intent mIntent = new Intent(  );
                    mIntent.setClass( getActivity(), ZczlListActivity.class );
                    mIntent.putExtra( "AAA102", mZczlBeen.get( view.getId() ).getAAA102() );
                    getActivity().startActivity( mIntent );
                }
            } );

        }

    }

    private void getToast( String str ){
        if( getActivity()==null ){
            return;
        }
        if ( toast == null ) {
            // Here the Toast is built with the activity itself, not the application context.
            toast = Toast.makeText( getActivity(), str, Toast.LENGTH_SHORT );
        } else {
            toast.setText( str );
        }

        toast.show();

    }





    public void MoreClick( View v ){

    }

    /**
     * 异步获取业务类型列表
     */

    class AsyncGet extends AsyncHttpResponseHandler {

        /**
         * Runs after both success and failure, so the refresh animation always stops.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            refreshLayout.finishRefresh(0);
        }

        @Override
        public void onSuccess( int statusCode, Header[] headers, byte[] responseBody) {

            try {
                JSONObject mResultJSON = JSON.parseObject( new String(responseBody,"UTF-8"));

                if( mResultJSON==null ){
                    return;
                }

                if(mResultJSON.containsKey( "result" )) {

                    String data =mResultJSON.getString( "result" );

                    // Exactly "[]" shows the empty view; other results are parsed into the
                    // category list.
                    if(!"[]".equals(data)) {

                        mZczlBeen = (ArrayList<ZczlBean>) JSON.parseArray(data, ZczlBean.class);

                        // init inflates rows with getActivity(), so a detached fragment gets the
                        // empty view instead.
                        if(mZczlBeen!=null && getActivity()!=null ) {
                            init();
                        }else {
                            empty.setVisibility( View.VISIBLE );
                        }

                    }else {
                        empty.setVisibility( View.VISIBLE );
                    }

                }else {

                    // No "result" key: the server message is shown with the empty view.
                    getToast( mResultJSON.getString( "result_msg" ) );
                    empty.setVisibility( View.VISIBLE );
                }

            }catch ( Exception e ){

                // Any decoding or parsing error shows the empty view and an error message.
                getToast( "获取业务经办指南失败" );
                empty.setVisibility( View.VISIBLE );
                e.printStackTrace();

            }
        }

        @Override
        public void onFailure( int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Network failure: error message plus the empty view.
            getToast( "获取业务经办指南失败" );
            empty.setVisibility( View.VISIBLE );
            try {
                String s=new String(responseBody,"UTF-8");
            }catch ( Exception e ){
                e.printStackTrace();
            }




        }
    }


}
