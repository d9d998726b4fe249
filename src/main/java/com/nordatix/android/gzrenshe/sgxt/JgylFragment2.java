/*
 * Shows a paged list of payment-detail records for the user held by MyApplication, filtered by a
 * start month, an end month and an insurance type picked in a spinner. onCreateView builds the
 * list and its header once and keeps the view for reuse. onActivityCreated wires the refresh,
 * load-more, date and query controls, and every fetch goes through query, whose AsyncGet handler
 * fills the adapter. The page_index field is the paging cursor shared by the listeners and the
 * handler: a refresh resets it to 1 and each parsed page advances it by one. Loadfinish and
 * emptyVISIBLE close the loading state on every failure path.
 */
package com.nordatix.android.gzrenshe.sgxt;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.JgylJfmxAdapter;
import com.nordatix.android.gzrenshe.bean.JgylBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class JgylFragment2 extends Fragment {
	private RefreshLayout refreshLayout;// 刷新
	private ArrayList<JgylBean> mJgylBean;
	private JgylJfmxAdapter mAdapter;
	/**
	 * Next page number to request; set to 1 on refresh and incremented only after a page is
	 * parsed, so a failed load-more leaves it unchanged.
	 */
	private int page_index;
	/**
	 * Guards the one-time setup in onCreateView, so the adapter, header and default dates are
	 * built only on the first call even when the fragment's view is created again.
	 */
	private boolean FirstLoad;
	private View rootView;
	private int mYear, mMonth, mDay; // 当前年月日
	private Button bt1, bt2, query;
	private RelativeLayout empty;
	private Toast toast;
	private String MonthStr;
	private String[] xzlxStr = { "机关养老保险", "职业年金保险" };
	/**
	 * Codes sent to the server, matched by index to the labels in xzlxStr, so the two arrays must
	 * keep the same length and order.
	 */
	private String[] xzlx = { "120", "180" };
	private String selectedXzlx;
	private Spinner mSpinner;
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in rootView and returned on later calls instead of being
		// inflated again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_smartrefresh_all2, null);
		}

		// A kept view may still be attached to its previous container; it is detached first
		// because a view that has a parent cannot be added to another.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		if (!FirstLoad) {
			Calendar ca = Calendar.getInstance();
			mYear = ca.get(Calendar.YEAR);// 获取年月日
			mMonth = ca.get(Calendar.MONTH);// 获取月份，0表示1月份
			mDay = ca.get(Calendar.DAY_OF_MONTH);// 获取当前天数

			View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.jgyl_jfmx, null);

			((RelativeLayout) rootView.findViewById(R.id.head_layout)).setVisibility(View.GONE);

			mAdapter = new JgylJfmxAdapter(getActivity());
			empty = (RelativeLayout) rootView.findViewById(R.id.empty);
			bt1 = (Button) headerView.findViewById(R.id.bt1);
			bt2 = (Button) headerView.findViewById(R.id.bt2);
			query = (Button) headerView.findViewById(R.id.query);

			mSpinner = (Spinner) headerView.findViewById(R.id.spin);
			adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, xzlxStr);

			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			mSpinner.setAdapter(adapter);
			// No item has been chosen yet, so this is position 0 and the first query sends "120"
			// until onItemSelected changes it.
			selectedXzlx = xzlx[mSpinner.getSelectedItemPosition()];


			headerView.findViewById(R.id.ts).setVisibility(View.GONE);

			// Months 1 to 9 get a leading zero to fit yyyyMM; in March mMonth is 2, giving "03".
			// In that range the contains("0") test is always true.
			MonthStr = (mMonth + 1) + "";
			if ((mMonth + 1 < 10) && (!("" + (mMonth + 1)).contains("0"))) {
				MonthStr = "0" + (mMonth + 1);
			}

			// Default range runs from the same month a year earlier to the current month: in year
			// Y in March, bt1 reads (Y-1)03 and bt2 reads Y03, and these texts are the query
			// bounds.
			bt1.setText((mYear - 1) + MonthStr);
			bt2.setText(mYear + MonthStr);

			ListView listView = (ListView) rootView.findViewById(R.id.listview);
			listView.addHeaderView(headerView);
			listView.setAdapter(mAdapter);

			refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
			// An automatic first load starts only when a user record with a non-empty id is
			// present; the listener that turns a refresh into a query is attached in
			// onActivityCreated.
			if (MyApplication.getInstance().getUserBean() != null && !"".equals(MyApplication.getInstance().getUserBean().getJG_AAC001())) {// 获取到基本信息
				refreshLayout.autoRefresh();
			}

			FirstLoad = true;
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so refreshLayout, the buttons and the spinner used here are
		// already set.
		refreshLayout.setEnableAutoLoadmore(true);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// A refresh always starts from page 1 and hides the empty view, so the handler
				// replaces the list instead of appending.
				page_index = 1;
				empty.setVisibility(View.GONE);
				query(page_index);
			}
		});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// Load-more reuses page_index, which the last parsed page has already advanced.
				query(page_index);
			}
		});
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The start month ranges from "19501", which yyyyMM reads as year 1950 and month
				// 1, up to the end month shown on bt2, so the start cannot pass the end.
				getdate(bt1, "19501", bt2.getText().toString());
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The end month is bounded below by the chosen start and above by the current
				// month, built here without zero padding; yyyyMM still reads it, taking four
				// digits for the year and the rest as the month.
				getdate(bt2, bt1.getText().toString(), mYear + "" + (mMonth + 1));
			}
		});
		query.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same user check as the first load; without a user record query would throw and
				// show the failure message.
				if (MyApplication.getInstance().getUserBean() != null && !"".equals(MyApplication.getInstance().getUserBean().getJG_AAC001())) {// 获取到基本信息
					refreshLayout.autoRefresh();
				} else {
					getToast("先要获取基本信息");
				}
			}
		});
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View itemView, int i, long id) {
				// Only stores the code for the next query; the list is not reloaded until query is
				// tapped or a refresh runs.
				selectedXzlx = xzlx[i];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}
		});
	}

	/** 缴费明细 **/
	private void query(int pageIndex) {
		// Sends the type code, the bt1 and bt2 texts and the page as a string to service
		// "CKK-Q-017". A missing user record throws here; on page 1 that shows the empty view with
		// a toast, and Loadfinish stops the loading indicator.
		try {
			CommonUtils.getInstance().jgyl_jfmx(getActivity(), "CKK-Q-017", MyApplication.getInstance().getUserBean().getJG_AAC001(), selectedXzlx, bt1.getText().toString(), bt2.getText().toString(),
					pageIndex + "", new AsyncGet());
		} catch (Exception e) {
			if (pageIndex == 1) {
				emptyVISIBLE("获取缴费明细失败");
			}
			Loadfinish();
			e.printStackTrace();
		}
	}

	/**
	 * Reads the page_index field, not the page that was requested, to tell a first page from a
	 * later one.
	 */
	class AsyncGet extends AsyncHttpResponseHandler {
		@Override
		public void onFinish() {
			super.onFinish();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// Only a first-page failure clears the list; a failed load-more keeps the rows already
			// shown.
			if (page_index == 1) {
				emptyVISIBLE("获取缴费明细失败");
			}
			Loadfinish();

			try {
				new String(responseBody, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
				String json = new String(responseBody, "UTF-8");
				JSONObject object = JSON.parseObject(json);

				// A null parse result is handled like an empty result: empty view on page 1 and no
				// toast.
				if (object == null) {
					if (page_index == 1) {
						emptyVISIBLE("");
					}
					Loadfinish();
					return;
				}

				// Rows are read only when result_state is "0" and result is present and not "[]";
				// every other case ends loading, with a silent empty view on page 1.
				if (object.containsKey("result_state") && "0".equals(object.getString("result_state"))) {
					if (object.containsKey("result")) {
						if (!"[]".equals(object.getString("result"))) {
							mJgylBean = (ArrayList<JgylBean>) JSON.parseArray(object.getString("result"), JgylBean.class);

							if (mJgylBean != null) {
								if (page_index == 1) {
									// Page 1 replaces the adapter data and turns load-more back
									// on, which an earlier Loadfinish may have switched off.
									mAdapter.refresh(mJgylBean);
									refreshLayout.finishRefresh(0);
									refreshLayout.setLoadmoreFinished(false);
								} else {
									mAdapter.loadmore(mJgylBean);
									refreshLayout.finishLoadmore();
								}
								// A page shorter than 20 rows is taken as the last: 20 rows leave
								// load-more on and move page_index from 1 to 2, then 7 rows are
								// appended, load-more stops and page_index becomes 3.
								if (mJgylBean.size() < 20) refreshLayout.setLoadmoreFinished(true);
								page_index++;
							} else {// 异常
								Loadfinish();
							}
						} else {// 结果为空
							if (page_index == 1) {
								emptyVISIBLE("");
							}
							Loadfinish();
						}
					} else {
						if (page_index == 1) {
							emptyVISIBLE("");
						}
						Loadfinish();
					}
				} else {
					if (page_index == 1) {
						emptyVISIBLE("");
					}
					Loadfinish();
				}

			} catch (Exception e) {
				if (page_index == 1) {
					emptyVISIBLE("获取缴费明细失败");
				}
				Loadfinish();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Ends whichever of refresh or load-more is running and marks no more data, so after any
	 * failure load-more stays off until a first page succeeds.
	 */
	private void Loadfinish() {
		refreshLayout.finishRefresh(0);
		refreshLayout.finishLoadmore();
		refreshLayout.setLoadmoreFinished(true);
	}

	/**
	 * An empty msg shows the empty view without a toast; the list is cleared by handing the
	 * adapter a new empty list.
	 */
	private void emptyVISIBLE(String msg) {
		empty.setVisibility(View.VISIBLE);
		if (!"".equals(msg)) {
			getToast(msg);
		}
		mAdapter.refresh(new ArrayList<JgylBean>());
	}

	/**
	 * One Toast is kept and its text replaced, so quick messages update the same toast; nothing is
	 * shown once the fragment has no activity.
	 */
	private void getToast(String msg) {
		if (getActivity() != null) {
			if (toast == null) {
				toast = Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			toast.show();
		}
	}

	// 选择日期
	private void getdate(final Button btn, String beforDateStr, String afterDateStr) {
		DatePickerDialog dialog = new DatePickerDialog(getContext(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
				// Writes the shared MonthStr field, also used by the setup in onCreateView, then
				// puts the picked month on the button that opened the dialog.
				MonthStr = (month + 1) + "";
				if (month + 1 < 10 && (!(month + 1 + "").contains("0"))) {
					MonthStr = "0" + (month + 1);
				}
				String dateStr = year +MonthStr;
				btn.setText(dateStr);
			}
		}, mYear, mMonth, mDay);

		// setMinDate runs only after both parses, so if either bound fails to parse the picker
		// opens with neither bound and the error is dropped.
		DatePicker dp = dialog.getDatePicker();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
			Date beforDate = sdf.parse(beforDateStr);
			Date afterDate = sdf.parse(afterDateStr);
			dp.setMinDate(beforDate.getTime());
			dp.setMaxDate(afterDate.getTime());
		} catch (Exception e) {
		}

		dialog.show();

		// Hides the day column of the picker's first inner row, found by its id as the columns
		// follow the locale's date order. Only year and month reach the button text.
		ViewGroup rootView = (ViewGroup) dialog.getDatePicker().getChildAt(0);
		ViewGroup subView = (ViewGroup) rootView.getChildAt(0);
		subView.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
	}
}
