/*
 * A fragment that asks the server, through CommonUtils.Api_Write, for one set of records for the
 * logged-in user and shows each record as a row of ten text fields in a linear container, or shows
 * an empty-state layout instead. The root view is inflated once and reused each time the fragment
 * view is recreated. On first creation a pull-to-refresh listener is bound and an automatic
 * refresh starts, which runs query(). The AsyncGet handler parses the JSON reply and then either
 * calls init() to build the rows or shows the empty layout. Its onFinish stops the refresh
 * animation after success or failure.
 */
package com.nordatix.android.gzrenshe.sgxt;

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
import com.nordatix.android.gzrenshe.bean.CxjmDyxxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class CxjmFragment3 extends Fragment{
	private View rootView;
	/**
	 * Set to true after the first setup, so the views and the refresh listener are bound only once
	 * per fragment instance, even if onCreateView runs again.
	 */
	private boolean FirstLoad;
	/**控件**/
	private RefreshLayout refreshLayout;
	private LinearLayout more_btn,content;
	private RelativeLayout empty;
	
	/**
	 * Holds the list parsed from the latest successful reply, which init() reads.
	 */
	private ArrayList<CxjmDyxxBean> mCxjmDyxxBeen;
	private Toast toast;
	private View view;
	private TextView t1,t2,t3,t4,t5,t6,t7,t8,t9,t10;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keeping rootView means a recreated view reuses the same hierarchy, along with any rows
		// already loaded.
		if (rootView == null) {
			rootView =inflater.inflate(R.layout.cbxx_cbxz, null);
		}

		// A view can have only one parent, so it is detached from its old container before the
		// framework attaches it again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		
		if(!FirstLoad){
				
				content = (LinearLayout) rootView.findViewById(R.id.content);
				empty = (RelativeLayout) rootView.findViewById(R.id.empty);
				refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
				/** 设置禁止上拉加载**/
				refreshLayout.setEnableLoadmore(false);
				refreshLayout.setEnableAutoLoadmore(true);
				refreshLayout.setOnRefreshListener(new OnRefreshListener() {
					@Override
					public void onRefresh(RefreshLayout refreshlayout) {
						// The empty layout is hidden before each request, so an earlier empty
						// state does not stay over new rows.
						empty.setVisibility(View.GONE);
						query();
						
					}
				});
				// autoRefresh fires the listener above, so the first query goes through onRefresh
				// rather than a direct call.
				refreshLayout.autoRefresh();
				FirstLoad = true;
		}
		
		return rootView;
	}

	/***请求接口**/
	private void query() {
		try {
			// Passes three parameter names with the user's matching values. An exception thrown
			// while building the request is only printed.
			CommonUtils.getInstance().Api_Write(getActivity(), "CKK-Q-011", "aac002", "aab034", "aae140", 
					/**您 自己的AAC002===**/MyApplication.getInstance().getUserBean().getAAC002(),
					/**您 自己的aab034===**/MyApplication.getInstance().getUserBean().getAab034(),
					/**您 自己的AAE140===**/MyApplication.getInstance().getUserBean().getAAE140(), new AsyncGet());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class AsyncGet extends AsyncHttpResponseHandler {

		@Override
		public void onFinish() {
			super.onFinish();
			// onFinish runs after both success and failure, so the refresh indicator stops either
			// way; 0 means no delay.
			refreshLayout.finishRefresh(0);
		}
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
			getToast("获取待遇信息失败");
			empty.setVisibility(View.VISIBLE);
				try {
					new String(responseBody, "UTF-8");
				} catch (Exception e1) {
				e1.printStackTrace();
				}
				
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {	
			try {
				JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
				if(jsonObject ==null) return ;
				if(jsonObject.containsKey("result")){
					// An empty array, or any result text that contains an empty aae140 field,
					// counts as no data. For example, [{"aae140":""}] shows the empty layout and
					// builds no rows.
					if("[]".equals(jsonObject.getString("result")) || jsonObject.getString("result").contains("\"aae140\":\"\"")){
						empty.setVisibility(View.VISIBLE);
						return ;
					}else{
						String json = jsonObject.getString("result");
						mCxjmDyxxBeen = (ArrayList<CxjmDyxxBean>) JSON.parseArray(json, CxjmDyxxBean.class);
						if(mCxjmDyxxBeen !=null){
							init();
						}else{
							empty.setVisibility(View.VISIBLE);
						}
					}
				}else{
					// A reply without a result key shows the server's result_msg and the empty
					// layout.
					getToast(jsonObject.getString("result_msg"));
					empty.setVisibility(View.VISIBLE);
				}
				
			} catch (Exception e) {
				getToast("获取待遇信息失败");
				empty.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
		
		}
		
	}
	
	/**
	 * 初始化数据**/
	private void init() {
		// Clears the old rows, so a refresh replaces the rows instead of appending to them.
		content.removeAllViews();
		for(int i =0;i<mCxjmDyxxBeen.size();i++){
			// Each record gets a fresh row layout, and t1 to t10 are filled from the record's
			// getters in a fixed order.
			view= LayoutInflater.from(getActivity()).inflate(R.layout.cxjm_dyxx,null);
			t1	= (TextView) view.findViewById(R.id.t1);
			t2	= (TextView) view.findViewById(R.id.t2);
			t3	= (TextView) view.findViewById(R.id.t3);
			t4	= (TextView) view.findViewById(R.id.t4);
			t5	= (TextView) view.findViewById(R.id.t5);
			t6	= (TextView) view.findViewById(R.id.t6);
			t7	= (TextView) view.findViewById(R.id.t7);
			t8	= (TextView) view.findViewById(R.id.t8);
			t9	= (TextView) view.findViewById(R.id.t9);
			t10	= (TextView) view.findViewById(R.id.t10);
			
			t1.setText(mCxjmDyxxBeen.get(i).getAae140());
			t2.setText(mCxjmDyxxBeen.get(i).getAae116());
			t3.setText(mCxjmDyxxBeen.get(i).getAae211());
			t4.setText(mCxjmDyxxBeen.get(i).getAic160());
			t5.setText(mCxjmDyxxBeen.get(i).getAic301());
			t6.setText(mCxjmDyxxBeen.get(i).getYac001());
			t7.setText(mCxjmDyxxBeen.get(i).getYab139());
			t8.setText(mCxjmDyxxBeen.get(i).getAae009());
			t9.setText(mCxjmDyxxBeen.get(i).getAae010());
			t10.setText(mCxjmDyxxBeen.get(i).getAae201());
			
			content.addView(view);
		}
		// Checks the parsed value as well: a single record whose aae140 is an empty string is
		// treated as no data, so its row is removed and the empty layout is shown.
		if(mCxjmDyxxBeen.size()==1 && "".equals(mCxjmDyxxBeen.get(0).getAae140())){
			content.removeAllViews();
			empty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reuses one Toast, so a new message replaces the text of the current one instead of stacking.
	 * Nothing is shown when the fragment has no activity.
	 */
	private void getToast(String txt) {
		if (getActivity() != null) {
			if(toast==null){
				toast = Toast.makeText(getActivity(), txt, Toast.LENGTH_SHORT);
			}else{
				toast.setText(txt);
			}
			toast.show();
		}
	}
}
