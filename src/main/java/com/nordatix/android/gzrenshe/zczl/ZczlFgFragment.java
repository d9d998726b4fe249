/*
 * Shows a paged, pull-to-refresh list of policy news filtered by YWLX and FWJG. onCreateView
 * inflates and caches rootView and does one-time setup that starts an automatic refresh, and
 * onActivityCreated wires the refresh, load-more and item-click listeners. Refresh resets
 * page_index to 1, load-more asks for the current page_index, and AsyncGet either replaces or
 * appends the adapter's rows and then advances page_index. A tapped row opens ZczlContentActivity
 * with that row's SYSTEMID. The filters are read when each request is sent, so values given to
 * setValue apply from the next query.
 */
package com.nordatix.android.gzrenshe.zczl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.HomePageAdapter;
import com.nordatix.android.gzrenshe.bean.NewsBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 政策专栏 .fg
 */

public class ZczlFgFragment extends Fragment {

    private View rootView;

    private RefreshLayout refreshLayout;
    private ListView listView;
    private HomePageAdapter mAdapter;
    private ArrayList<NewsBean> mNewsBean;
    private RelativeLayout empty;
    /**
     * Page number of the next request; 1 means the first page, and it is advanced only after a
     * non-null page is handled.
     */
    private int page_index;

    //业务类型
    private String YWLX;
    //服务机构
    private String FWJG;
    /**
     * Guards the one-time setup so a cached rootView reused by a later onCreateView does not get a
     * new adapter or another automatic refresh.
     */
    private boolean FirstLoad;

    private Toast toast;

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        // The inflated view is kept across view recreation and reused.
        if ( rootView == null ) {
            rootView = inflater.inflate( R.layout.activity_smartrefresh_all, null );

        }
        //缓存的rootView需要判断是否已经被加过parent，
        //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();

        if ( parent != null ) {
            parent.removeView( rootView );
        }

        if ( !FirstLoad ) {

            mAdapter = new HomePageAdapter( getActivity() );
            empty = (RelativeLayout)rootView.findViewById( R.id.empty );
            //隐藏 head_layout
            ((RelativeLayout) rootView.findViewById( R.id.head_layout )).setVisibility( View.GONE );
            listView = (ListView) rootView.findViewById( R.id.listview );
            listView.setAdapter( mAdapter );

            refreshLayout = (RefreshLayout)rootView.findViewById( R.id.refreshLayout );
            refreshLayout.autoRefresh();

            FirstLoad = true;
        }


        return rootView;

    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );

        // Runs on every onActivityCreated, replacing earlier listeners with new ones.
        refreshLayout.setEnableAutoLoadmore( true );
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response handler take the replace branch instead of
                // appending.
                page_index = 1;
                empty.setVisibility( View.GONE );
                query( page_index );

            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses page_index as left by the last successful page, for example 2 after the
                // first page loaded.
                query( page_index );

            }
        });


        listView.setOnItemClickListener( new AdapterView.OnItemClickListener( ) {

            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {

                // position indexes the adapter's full list; any failure, such as a stale position,
                // is only printed.
                try {

                    Intent mIntent = new Intent(  );
                    mIntent.putExtra( "systemid", mAdapter.getNewsBeanAll().get( position ).getSYSTEMID() );
                    // This value becomes the optid that ZczlContentActivity sends with its
                    // request.
                    mIntent.putExtra( "optid", "rsdt_query_one" );
                    mIntent.setClass( getActivity(), ZczlContentActivity.class );
                    getActivity().startActivity( mIntent );

                } catch ( Exception e ) {
                    e.printStackTrace();
                }

            }
        } );

    }

    /**
     * Stores the filters; query reads them each time a request is sent.
     */
    public void setValue( String ywlx, String fwjg ){
        this.YWLX = ywlx;
        this.FWJG = fwjg;
    }

    private void query( int page_index ){

        // Sends the operation, the page number as a string, three key names and their values, with
        // THEMEID sent empty.
        try {

            //政策专栏、政策列表
            CommonUtils.getInstance().Api_Reader_Notoken3(getActivity(), "zcfg_list_query", page_index+"", "YWLX", "FWJG", "THEMEID", YWLX, FWJG, "", new AsyncGet());

        } catch ( Exception e ) {
            e.printStackTrace();
        }

    }

    /**
     * Stops both refresh and load-more indicators and disables further load-more; every
     * end-of-data and error path calls it.
     */
    private void Loadfinish(){

        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished( true );

    }

    /**
     * Shows the placeholder and clears the adapter so no rows from an earlier load remain.
     */
    private void emptyVISIBLE(){

        empty.setVisibility( View.VISIBLE );
        mAdapter.refresh( new ArrayList<NewsBean>() );

    }
    /**
     * 异步获取政策专栏列表
     */

    class AsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();


        }

        @Override
        public void onSuccess( int statusCode, Header[] headers, byte[] responseBody ) {

            try {
                JSONObject mResultJSON = JSON.parseObject( new String( responseBody, "UTF-8" ) );

                if ( mResultJSON == null ) {
                    return;
                }

                if ( mResultJSON.containsKey( "result" ) ) {

                    // A result of four characters or fewer, such as "[]", is treated as no data.
                    if( mResultJSON.getString( "result" ).length()>4 ) {

                        mNewsBean = (ArrayList<NewsBean>) JSON.parseArray( mResultJSON.getString( "result" ), NewsBean.class );

                        if ( mNewsBean != null ) {

                                    // Page 1 replaces the rows and re-enables load-more; any later
                                    // page is appended.
                                    if (page_index == 1) {
                                        mAdapter.refresh(mNewsBean);
                                        refreshLayout.finishRefresh( 0 );
                                        refreshLayout.setLoadmoreFinished( false );
                                    } else {
                                        mAdapter.loadmore(mNewsBean);
                                        refreshLayout.finishLoadmore();
                                    }
                                    // A short page ends paging: 12 rows marks load-more finished,
                                    // while a full page of 20 leaves it open and a following empty
                                    // page ends it through Loadfinish.
                                    if( mNewsBean.size() < 20){
                                        refreshLayout.setLoadmoreFinished( true );
                                    }



                            // Advanced after handling, so after page 1 loads the next load-more
                            // requests page 2.
                            page_index++;

                        } else {
                            Loadfinish();
                        }

                    }else {

                        // The empty view is shown only for page 1, so rows already listed stay
                        // when a later page is empty.
                        if ( page_index == 1 ) {
                            emptyVISIBLE();
                        }

                        Loadfinish();

                    }

                }else {

                    // No "result" key: the server's result_msg is shown.
                    getToast( mResultJSON.getString( "result_msg" ) );

                    if ( page_index == 1 ) {
                        emptyVISIBLE();
                    }

                    Loadfinish();

                }

            } catch ( Exception e ) {

                // Any decoding, parsing or cast failure is handled like a failed request.
                getToast( "获取信息失败" );

                if ( page_index == 1 ) {
                    emptyVISIBLE();
                }

                Loadfinish();

                e.printStackTrace();

            }
        }

        @Override
        public void onFailure( int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Network failure: same handling as an empty or failed page.
            getToast( "获取信息失败" );

            if ( page_index == 1 ) {
                emptyVISIBLE();
            }

            Loadfinish();

            try {
                String s=new String(responseBody,"UTF-8");
            }catch ( Exception e ){
                e.printStackTrace();
            }




        }
    }

    private void getToast( String str ){
        // A fragment without an activity has no context for a Toast, so the message is dropped.
        if( getActivity()==null ){
            return;
        }
        if ( toast == null ) {
            toast = Toast.makeText( getActivity().getApplicationContext(), str, Toast.LENGTH_SHORT );
        } else {
            toast.setText( str );
        }

        toast.show();

    }


}
