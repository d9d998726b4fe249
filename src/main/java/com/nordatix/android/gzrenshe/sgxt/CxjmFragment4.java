/*
 * A paged list fragment that requests pages of records for the logged-in user through
 * CommonUtils.cxjm_jfmx and feeds them to a CxjmDymxAdapter behind a ListView, with
 * pull-to-refresh and load-more. onCreateView inflates the layout once and starts an automatic
 * refresh. onActivityCreated binds the listeners: refresh resets page_index to 1, and load-more
 * requests the current page_index. The shared page_index decides whether a reply replaces the list
 * (page 1) or is appended, and it advances after each page that parses to a non-null list.
 * Failures and empty results call Loadfinish, and on page 1 also emptyVISIBLE.
 */
package com.nordatix.android.gzrenshe.sgxt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.CxjmDymxAdapter;
import com.nordatix.android.gzrenshe.bean.CxjmDyxxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class CxjmFragment4 extends Fragment{
	private View rootView;
	private boolean FirstLoad;
	private ArrayList<CxjmDyxxBean> mCxjmDyxxBean;
	/**适配器**/
	private CxjmDymxAdapter mAdapter;
	private Toast toast;
	/**刷新加载布局**/
	private RefreshLayout refreshLayout;
	private RelativeLayout empty;
	 /**
	  * The next page to request, starting at 1. It is reset by the refresh listener and advanced
	  * only in onSuccess.
	  */
	 private int page_index;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		if (rootView == null) {
						rootView =inflater.inflate(R.layout.activity_smartrefresh_all, null);
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		if(!FirstLoad){
				

				mAdapter =new CxjmDymxAdapter(getActivity());
				empty = (RelativeLayout) rootView.findViewById(R.id.empty);
				RelativeLayout head_layout = (RelativeLayout) rootView.findViewById(R.id.head_layout);
				// The header in this shared layout is not used here.
				head_layout.setVisibility(View.GONE);
								
				ListView listview = (ListView) rootView.findViewById(R.id.listview);
				listview.setAdapter(mAdapter);
				refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
				// When this refresh fires, the query is run by the listener that onActivityCreated
				// attaches.
				refreshLayout.autoRefresh();
				FirstLoad = true;
		}
		
		
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
					super.onActivityCreated(savedInstanceState);
					//设置是否可以上拉加载
					refreshLayout.setEnableAutoLoadmore(true);
					refreshLayout.setOnRefreshListener(new OnRefreshListener() {
						@Override
						public void onRefresh(RefreshLayout refreshlayout) {
							// A refresh always restarts at page 1, so the reply replaces the
							// adapter contents.
							page_index = 1;
							empty.setVisibility(View.GONE);
							query(page_index);
						}
					});
					refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
						@Override
						public void onLoadmore(RefreshLayout refreshlayout) {
							// Requests page_index as it stands, which was already advanced after
							// the last successful page.
							query(page_index);
						}
					});
					
	}
	
	/***请求接口**/
	private void query(int index) {
			try {
						// Sends two empty string arguments and the page number as a string. If
						// building the request throws, the same cleanup as a failed reply runs, so
						// the indicators do not keep spinning.
						CommonUtils.getInstance().cxjm_jfmx(getActivity(), "CKK-Q-012",
								/**您 自己的AAC002===**/MyApplication.getInstance().getUserBean().getAAC002(),
								/**您 自己的aab034===**/MyApplication.getInstance().getUserBean().getAab034(), "", "",
								/**您 自己的AAE140===**/ MyApplication.getInstance().getUserBean().getAAE140(), index + "", new AsyncGet());
						} catch (Exception e) {
						getToast("获取待遇明细失败");
						if (index == 1) {
							emptyVISIBLE(); //显示空布局
						}
						Loadfinish();
						e.printStackTrace();
					}
	}
	
	class AsyncGet extends AsyncHttpResponseHandler {

				@Override
				public void onFinish() {
					super.onFinish();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					getToast("获取待遇明细失败");
						// A failure on a later page keeps the rows already loaded; only a page-1
						// failure clears them.
						if (page_index == 1) {
							//数据请求失败，显示空布局
							emptyVISIBLE(); //显示空布局
						}
						//刷新完成
						Loadfinish();
					
						try {
							new String(responseBody, "UTF-8");
						} catch (Exception e1) {
						e1.printStackTrace();
						}
						
				}
			

				@SuppressWarnings("unchecked")
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				
					try {
						//获取
						JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
						if (jsonObject == null) {
							if (page_index == 1) {
								emptyVISIBLE(); //显示空布局
							}
							Loadfinish();
							return ;
						}
						// Only a result_state of "0" is accepted. A missing or different state
						// shows result_msg instead.
						if(jsonObject.containsKey("result_state") && "0".equals(jsonObject.getString("result_state"))){
							if(jsonObject.containsKey("result")){
								if("[]".equals(jsonObject.getString("result")) || jsonObject.getString("result").contains("\"aae140\":\"\"")){
									if (page_index == 1) {
										//数据请求失败，显示空布局
										emptyVISIBLE(); //显示空布局
									}
									//刷新完成
									Loadfinish();
									return ;
								}else{
									String json = jsonObject.getString("result");
									mCxjmDyxxBean = (ArrayList<CxjmDyxxBean>) JSON.parseArray(json, CxjmDyxxBean.class);
									
									if(mCxjmDyxxBean !=null){
										// Page 1 replaces the list and turns load-more back on,
										// after an earlier short page or Loadfinish may have
										// turned it off.
										if(page_index ==1){
											mAdapter.refresh(mCxjmDyxxBean);
											refreshLayout.finishRefresh(0);
											refreshLayout.setLoadmoreFinished(false);
										}else{
											mAdapter.loadmore(mCxjmDyxxBean);
											refreshLayout.finishLoadmore();
										}
										
										// Fewer than 20 rows is taken to mean the last page. For
										// example, page 1 with 20 rows sets page_index to 2, and
										// load-more then fetches page 2. If page 2 has 13 rows,
										// they are appended and load-more is turned off.
										if(mCxjmDyxxBean.size()<20){
											refreshLayout.setLoadmoreFinished(true);
										}
										
										// Advances only after a parsed page, so a failed page does
										// not move the index.
										page_index++;
									}else{
										//刷新完成
										Loadfinish();
									}
								}
								
							}else{
								getToast(jsonObject.getString("result_msg"));
								if (page_index == 1) {
									//数据请求失败，显示空布局
									emptyVISIBLE(); //显示空布局
								}
								//刷新完成
								Loadfinish();
							}
									
			
						}else{
							//数据请求失败
							getToast(jsonObject.getString("result_msg"));
							if (page_index == 1) {
								//数据请求失败，显示空布局
								emptyVISIBLE(); //显示空布局
							}
							//刷新完成
							Loadfinish();
						}
						
	
						} catch (Exception e) {
							getToast("获取待遇明细失败");
						if (page_index == 1) {
							//数据请求失败，显示空布局
							emptyVISIBLE(); //显示空布局
						}
						//刷新完成
						Loadfinish();
						e.printStackTrace();
					}

				}
		}

	/** 刷新完成**/
	private void Loadfinish() {
			// Stops both animations and turns load-more off. After any failure, more pages come
			// only after a pull-to-refresh resets page_index and a page-1 success turns load-more
			// back on.
			refreshLayout.finishRefresh(0);
			refreshLayout.finishLoadmore();
			refreshLayout.setLoadmoreFinished(true);
	}

	/**请求失败，空布局显示**/
	private void emptyVISIBLE() {
			//数据请求失败，显示空布局
			empty.setVisibility(View.VISIBLE);
			// Handing the adapter an empty list removes the rows left from earlier pages.
			mAdapter.refresh(new ArrayList<CxjmDyxxBean>());
	}

	private void getToast(String txt) {
			if (getActivity() != null) {
				if(toast==null){
					// Built with the application context rather than the activity. The single
					// Toast is reused, so a new message replaces the text of the current one.
					toast = Toast.makeText(getActivity().getApplicationContext(), txt, Toast.LENGTH_SHORT);
				}else{
					toast.setText(txt);
				}
				toast.show();
			}
	}
}
