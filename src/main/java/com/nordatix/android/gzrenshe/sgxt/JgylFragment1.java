/*
 * Loads the user's records in one request on pull-to-refresh and shows each record as a row of ten
 * text fields in the content layout. Load-more is switched off, so there is no paging, and each
 * refresh removes the old rows and rebuilds them. The empty view is shown for a failed request, an
 * error state, an empty array, or a single record without Aae140. The refresh listener hides it
 * again before the next query. AsyncGet.onFinish ends the refresh animation on success and failure
 * alike.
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
import com.nordatix.android.gzrenshe.bean.JgylBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 机关养老信息
 * */
public class JgylFragment1 extends Fragment {
	private TextView t1,t2,t3,t4,t5,t6,t7,t8,t9,t10;
	private ArrayList<JgylBean> mJgylBeen;
	private LinearLayout content, more_btn;
	private View rootView, view;
	private RelativeLayout empty;
	private RefreshLayout refreshLayout;
	private Toast toast;
	private boolean FirstLoad;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
            rootView = inflater.inflate(R.layout.cbxx_cbxz,
					null);
		}
		// A view can have only one parent, so the cached rootView is detached before it is
		// returned again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		// Setup runs once; later calls return the cached view with its rows and listener still in
		// place.
		if (!FirstLoad) {
			content = (LinearLayout) rootView.findViewById(R.id.content);
			empty = (RelativeLayout) rootView.findViewById(R.id.empty);
			refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
			//禁用上拉加载更多
			refreshLayout.setEnableLoadmore(false);
			//开启滚动到底部时自动加载更多
			refreshLayout.setEnableAutoLoadmore(true);

			refreshLayout.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh(RefreshLayout refreshlayout) {
					empty.setVisibility(View.GONE);
					query();
				}
			});
			// Starts the first load at once, through the listener registered just above.
			refreshLayout.autoRefresh();
			FirstLoad = true;
		}
		return rootView;
	}

	/**
	 * Asks for the user's records by AAC002; a throw before sending, such as from a missing user
	 * bean, is only logged.
	 */
	private void query() {
		try {
			CommonUtils.getInstance().Api_Write(getActivity(),
                    "CKK-Q-016", "AAC002", "",
					MyApplication.getInstance().getUserBean().getAAC002(),
					"", new AsyncGet());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析数据，布局初始化
	 * */
	private void init() {
		// Cleared first, so a refresh replaces the rows instead of adding a second copy.
		content.removeAllViews();
		/**动态添加数据**/
		for (int i = 0; i <mJgylBeen.size(); i++) {
			// Each record gets its own row view; t1 to t10 are overwritten on each pass and end up
			// pointing at the last row.
			view = LayoutInflater.from(getActivity()).inflate(R.layout.gjyl_jbxx, null);
			t1=(TextView)view.findViewById(R.id.t1);
			t2=(TextView)view.findViewById(R.id.t2);
			t3=(TextView)view.findViewById(R.id.t3);
			t4=(TextView)view.findViewById(R.id.t4);
			t5=(TextView)view.findViewById(R.id.t5);
			t6=(TextView)view.findViewById(R.id.t6);
			t7=(TextView)view.findViewById(R.id.t7);
			t8=(TextView)view.findViewById(R.id.t8);
			t9=(TextView)view.findViewById(R.id.t9);
			t10=(TextView)view.findViewById(R.id.t10);
			
			t1.setText(mJgylBeen.get(i).getAAC003());
			t2.setText(mJgylBeen.get(i).getAAC006());
			t3.setText(mJgylBeen.get(i).getAAC004());
			t4.setText(mJgylBeen.get(i).getAAC005());
			t5.setText(mJgylBeen.get(i).getAae044());
			t6.setText(mJgylBeen.get(i).getAae140());
			t7.setText(mJgylBeen.get(i).getAac031());
			t8.setText(mJgylBeen.get(i).getAae041());
			t9.setText(mJgylBeen.get(i).getAae042());
			t10.setText(mJgylBeen.get(i).getAac084());
			// After the row is added, the record's AAC001 is stored on the user bean; with several
			// records, the last one's value is the one kept.
			content.addView(view);
			//记下个体ID
			MyApplication.getInstance().getUserBean().setJG_AAC001(mJgylBeen.get(i).getAAC001());
		}
		// A lone record with an empty Aae140 counts as no data: its row is removed and the empty
		// view shown, though its AAC001 has already been stored.
		if (mJgylBeen.size()==1 && "".equals(mJgylBeen.get(0).getAae140())){
			content.removeAllViews();
			empty.setVisibility(View.VISIBLE);
		}
	}

	class AsyncGet extends AsyncHttpResponseHandler {
		@Override
		public void onFinish() {
			super.onFinish();
			// Runs after either outcome, so the indicator stops even when onSuccess returns early.
			refreshLayout.finishRefresh(0);
		}
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			getToast("获取机关基本信息失败");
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
                String mresult = new String(responseBody, "UTF-8");
				JSONObject object=JSON.parseObject(mresult);
				// A body that parses to null leaves the current rows as they are and shows no
				// message.
				if (object == null) {
					return;
				}
				// A missing result key or a result_state other than "0" shows the empty view
				// without a toast; only exceptions and network failures show one.
				if (!object.containsKey("result")|| !"0".equals(object.getString("result_state"))) {
					empty.setVisibility(View.VISIBLE);
				}else {
					if ("[]".equals(object.getString("result"))) {
						empty.setVisibility(View.VISIBLE);
					} else {
						mJgylBeen = (ArrayList<JgylBean>) JSON.parseArray(object.getString("result"), JgylBean.class);
						if (mJgylBeen != null) {
							init();
						} else {
							empty.setVisibility(View.VISIBLE);
						}
					}
				}
			} catch (Exception e) {
				getToast("获取机关基本信息失败");
				empty.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
		}
	}

	/**
	 * One Toast is reused with new text, so messages replace each other; nothing is shown once the
	 * fragment is detached.
	 */
	private void getToast(String msg) {
		if (getActivity() != null) {
			if (toast == null) {
				toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			toast.show();
		}
	}
}
