/*
 * Shows the current user's housing-fund basic account details, fetched with request "GJJ-G-001"
 * keyed by AAC002. onCreateView inflates the layout once, binds the views and starts an automatic
 * refresh only on its first call. Each pull-to-refresh hides the content and empty views and calls
 * query. AsyncGet parses the first element of the result array into mGjjJbxxBean, and init writes
 * its fields into t1–t18 and stores the account number on the shared user bean. Failures show the
 * empty view and a toast.
 */
package com.nordatix.android.gzrenshe.gxfw;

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
import com.nordatix.android.gzrenshe.bean.GjjJbxxBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

public class GjjFragment1 extends Fragment {
	private View rootView;
	private TextView t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13,t14,t15,t16,t17,t18;
	private RelativeLayout empty;
	private RefreshLayout refreshLayout;
	/**
	 * Keeps view binding and listener setup from repeating when onCreateView runs again with the
	 * kept rootView.
	 */
	private boolean FirstLoad;// 是否第一次进入标识
	private Toast toast;
	private GjjJbxxBean mGjjJbxxBean;
	private ScrollView scrollView1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			// rootView is kept across onCreateView calls, so the inflated views and the loaded
			// data survive view recreation.
			rootView = inflater.inflate(R.layout.gjj_jbxx, null);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A kept rootView may still be attached to its old container; ViewGroup throws when adding
		// a child that already has a parent, so it is detached first.
		if (parent != null) {
			parent.removeView(rootView);
		}
		if (!FirstLoad) {

			empty = (RelativeLayout) rootView.findViewById(R.id.empty);
			scrollView1 = rootView.findViewById(R.id.scrollView1);
			t1 = rootView.findViewById(R.id.t1);
			t2 = rootView.findViewById(R.id.t2);
			t3 = rootView.findViewById(R.id.t3);
			t4 = rootView.findViewById(R.id.t4);
			t5 = rootView.findViewById(R.id.t5);
			t6 = rootView.findViewById(R.id.t6);
			t7 = rootView.findViewById(R.id.t7);
			t8 = rootView.findViewById(R.id.t8);
			t9 = rootView.findViewById(R.id.t9);
			t10 = rootView.findViewById(R.id.t10);
			t11 = rootView.findViewById(R.id.t11);
			t12 = rootView.findViewById(R.id.t12);
			t13 = rootView.findViewById(R.id.t13);
			t14 = rootView.findViewById(R.id.t14);
			t15 = rootView.findViewById(R.id.t15);
			t16 = rootView.findViewById(R.id.t16);
			t17 = rootView.findViewById(R.id.t17);
			t18 = rootView.findViewById(R.id.t18);

			// 刷新和加载更多
			refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
			// Only pull-to-refresh is used; load-more is turned off because a single record is
			// shown.
			refreshLayout.setEnableLoadmore(false);
			refreshLayout.setEnableAutoLoadmore(true);
			refreshLayout.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh(RefreshLayout refreshLayout) {
					// Both views stay hidden while loading; success reveals the scroll view
					// through init, and failure reveals the empty view.
					empty.setVisibility(View.GONE);
					scrollView1.setVisibility(View.GONE);
					query();
				}
			});
			// autoRefresh fires the refresh listener above, which performs the first query.
			refreshLayout.autoRefresh();

			FirstLoad = true;
		}
		return rootView;
	}

	private void query() {
		try {
			CommonUtils.getInstance().Api_Write(getActivity(), "GJJ-G-001", "AAC002", "", MyApplication.getInstance().getUserBean().getAAC002(),
					"", new AsyncGet());
		} catch (Exception e) {
			// If the request cannot be started, the refresh indicator is also stopped here.
			getToast("获取基本信息失败");
			empty.setVisibility(View.VISIBLE);
			refreshLayout.finishRefresh(0);
			e.printStackTrace();
		}
	}

	class AsyncGet extends AsyncHttpResponseHandler {

		@Override
		public void onFinish() {
			super.onFinish();
			// finishRefresh(0) stops the indicator with no delay after either success or failure.
			refreshLayout.finishRefresh(0);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			getToast("获取基本信息失败");
			empty.setVisibility(View.VISIBLE);
			try {
				new String(responseBody, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
				// 服务器返回的字符串信息
				JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
				if (jsonObject == null) {
					empty.setVisibility(View.VISIBLE);
					return;
				}
				// Success requires result_state "0" and a result key; otherwise the empty view and
				// the server's result_msg are shown.
				if (jsonObject.containsKey("result_state") && "0".equals(jsonObject.getString("result_state"))
						&& jsonObject.containsKey("result")) {
					// 解析基本信息数据
					if (jsonObject == null || "[]".equals(jsonObject.getString("result"))) {
						empty.setVisibility(View.VISIBLE);
						return;
					}

					// Only the first record is shown. A result that parses to no records throws
					// here and is reported by the catch block.
					mGjjJbxxBean = JSON.parseArray(jsonObject.getString("result"), GjjJbxxBean.class).get(0);
					if (mGjjJbxxBean != null)
						init();
				} else {
					empty.setVisibility(View.VISIBLE);
					getToast(jsonObject.getString("result_msg"));
				}
			} catch (Exception e) {
				getToast("获取基本信息失败");
				empty.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
		}
	}

	private void init() {
		// The scroll view becomes visible only once a record is available.
		scrollView1.setVisibility(View.VISIBLE);
		t1.setText(mGjjJbxxBean.getGRZH());
		t2.setText(mGjjJbxxBean.getXingMing());
		t3.setText(mGjjJbxxBean.getGzbh());
		t4.setText(mGjjJbxxBean.getZJHM());
		t5.setText(mGjjJbxxBean.getDWMC());
		t6.setText(mGjjJbxxBean.getMergoaccnum());
		t7.setText(mGjjJbxxBean.getSSJG());
		t8.setText(mGjjJbxxBean.getGRJCJS());
		t9.setText(mGjjJbxxBean.getGRZHYE());
		t10.setText(mGjjJbxxBean.getDWJCBL());
		t11.setText(mGjjJbxxBean.getGRJCBL());
		t12.setText(mGjjJbxxBean.getYJCEHJ());
		t13.setText(mGjjJbxxBean.getZHHJY());
		t14.setText(mGjjJbxxBean.getSCTQR());
		t15.setText(mGjjJbxxBean.getSupunitaccnum());
		t16.setText(mGjjJbxxBean.getGRZHDNGJYE());
		t17.setText(mGjjJbxxBean.getLastbal());
		t18.setText(mGjjJbxxBean.getUsebal());
		// 存住房账号
		MyApplication.getInstance().getUserBean().setAccnum(mGjjJbxxBean.getAccnum());
	}

	private void getToast(String s) {
		// getActivity is null once the fragment is detached, so late callbacks skip the toast
		// instead of building one without a context.
		if (getActivity() != null) {
			if (null == toast) {
				toast = Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT);
			} else {
				toast.setText(s);
			}
			toast.show();
		}
	}
}
