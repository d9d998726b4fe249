/*
 * Shows a paged list of payout summary records for the signed-in user, limited to two year-month
 * values picked in a list header. A pull-to-refresh resets page_index to 1 and calls query, and a
 * load-more calls query with the current page_index. AsyncGet then replaces the adapter rows for
 * page 1 or appends them for later pages, and advances page_index. onCreateView must run before
 * onActivityCreated, because the listeners registered there use refreshLayout, the buttons and
 * empty, which are only found during the first onCreateView. Loadfinish and emptyVISIBLE are the
 * shared steps every failure path uses to stop the loading indicators and clear the list.
 */
package com.nordatix.android.gzrenshe.sgxt;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.CxjmFfhzAdapter;
import com.nordatix.android.gzrenshe.bean.CxjmFfhzBean;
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

/**
 * 
 * 发放汇总
 * */
public class CxjmFragment5 extends Fragment {
	private  RelativeLayout empty;
	private CxjmFfhzAdapter mAdapter;
	private ArrayList<CxjmFfhzBean> mCxjmFfhzBean;
	private Button bt1, bt2, query;
	private RefreshLayout refreshLayout;
	/**
	 * Next page to request: reset to 1 by a refresh and incremented only after a page has been
	 * parsed into beans.
	 */
	private  int page_index;
	private int mYear, mMonth, mDay;
	private String MonthStr;
	private Toast toast;
	/**
	 * Set after the first setup, so a later onCreateView reuses the cached rootView instead of
	 * adding the header to the list a second time.
	 */
	private boolean FirstLoad;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_smartrefresh_all2,
			        null);
		}
		// A view can have only one parent, so the cached rootView is detached from its old
		// container before it is returned, or adding it again would throw.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		if (!FirstLoad) {
            /** 取当前年月日 **/
            Calendar mCalendar = Calendar.getInstance();
            mYear = mCalendar.get(Calendar.YEAR);
            mMonth = mCalendar.get(Calendar.MONTH);
            mDay = mCalendar.get(Calendar.DAY_OF_MONTH);

			// The header with the two month buttons and the query button comes from a separate
			// layout and is added to the list as a header view.
			View view1 = LayoutInflater.from(getActivity()).inflate(
					R.layout.gjj_jbmx, null);
			((RelativeLayout) rootView.findViewById(R.id.head_layout)).setVisibility(View.GONE);
			mAdapter = new CxjmFfhzAdapter(getActivity());

			empty = (RelativeLayout) rootView.findViewById(R.id.empty);

			bt1=(Button)view1.findViewById(R.id.bt1);
			bt2=(Button)view1.findViewById(R.id.bt2);
			query=(Button)view1.findViewById(R.id.query);

			view1.findViewById(R.id.ts).setVisibility(View.GONE);

			/** 默认查询一年前到当前年月 **/
			MonthStr=""+(mMonth + 1);
			// For months 1 to 9 the string never contains "0", so those months are always padded:
			// March (mMonth 2) gives "03", while October stays "10".
			if((mMonth + 1)<10 && !(""+(mMonth + 1)).contains("0")){
				MonthStr="0" + (mMonth + 1);
			}
			// mYear-1 is computed as an int before the month string is appended, so the start
			// button shows the previous year followed by the same two-digit month.
			bt1.setText(mYear-1 + MonthStr);
			bt2.setText(mYear + MonthStr);

			ListView listView=(ListView)rootView.findViewById(R.id.listview);
			listView.addHeaderView(view1);
			listView.setAdapter(mAdapter);

			refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);

			// The first load starts only when a user with a non-empty AAE140 exists; otherwise the
			// list stays blank until the query button is tapped.
			if (MyApplication.getInstance().getUserBean()!=null&&!"".equals(MyApplication.getInstance().getUserBean().getAAE140())) {
				refreshLayout.autoRefresh();
			}
			FirstLoad = true;
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Load-more fires at the bottom of the list; Loadfinish turns it off, and only a
		// successful page 1 turns it back on.
		refreshLayout.setEnableAutoLoadmore(true);

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// A refresh always restarts at page 1, which makes AsyncGet replace the rows
				// instead of appending them.
				page_index=1;
				empty.setVisibility(View.GONE);
				query(page_index);
			}
		});

		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
				query(page_index);
			}
		});

		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The start month can range from the fixed lower bound "19501" up to the end
                // button's current text, so the start can never pass the end.
                getdate(bt1, "19501", bt2.getText().toString());
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The end month can range from the start button's value up to the current year and
                // month; this upper bound has no zero padding, unlike the button texts.
                getdate(bt2, bt1.getText().toString(), "" + mYear + (mMonth + 1));
			}
		});
		query.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MyApplication.getInstance().getUserBean()==null||"".equals(MyApplication.getInstance().getUserBean().getAAE140())){
					getToast("先要获取基本信息");
				}else {
					refreshLayout.autoRefresh();
				}
			}
		});
	}

	/**
	 * Sends one page request with the user's AAC002, Aab034 and AAE140, the two button texts as
	 * the range and the page number as a string; the reply is handled by AsyncGet.
	 */
	private void query(int page){
		try {
			CommonUtils.getInstance().cxjm_jfmx(getActivity(),
                    "CKK-Q-014", MyApplication.getInstance().getUserBean().getAAC002(),
					MyApplication.getInstance().getUserBean().getAab034(),
					bt1.getText().toString(), bt2.getText().toString(), MyApplication.getInstance().getUserBean().getAAE140(),
                    "" + page, new AsyncGet());
		}  catch (Exception e) {
			// Nothing was sent (no user, e.g.): loading ends as after a failed request.
			if(page==1) {
				emptyVISIBLE("获取发放汇总失败");
			}
			Loadfinish();
			e.printStackTrace();
		}
	}

	/**
	 * Stops both indicators and marks that nothing more can load, so pulling up does nothing until
	 * a page-1 success clears that flag.
	 */
	private void Loadfinish(){
		refreshLayout.finishRefresh(0);
		refreshLayout.finishLoadmore();
		refreshLayout.setLoadmoreFinished(true);
	}

	/**
	 * Shows the empty view and clears the list; an empty message skips the toast, which is how "no
	 * data" is told apart from an error.
	 */
	private void emptyVISIBLE(String ReMsg){
		empty.setVisibility(View.VISIBLE);
		if(!"".equals(ReMsg)) {
			getToast(ReMsg);
		}
		mAdapter.refresh(new ArrayList<CxjmFfhzBean>());
	}

	class AsyncGet extends AsyncHttpResponseHandler {
		@Override
		public void onFinish() {
			super.onFinish();
		}
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// Only a page-1 failure clears the list; a failed load-more keeps the rows already
			// shown.
			if(page_index==1) {
				emptyVISIBLE("获取发放汇总失败");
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
                String mresult = new String(responseBody, "UTF-8");
				JSONObject object=JSON.parseObject(mresult);
				if (object == null) {
					if(page_index==1) {
						emptyVISIBLE("");
					}
					Loadfinish();
					return;
				}
				// Success needs result_state "0" and a result key; any other reply goes to the
				// branch that shows result_msg.
				if (object.containsKey("result_state") && "0".equals(object.getString("result_state"))&&object.containsKey("result")){
					// An empty array, or a raw body containing an empty aae140 value, counts as no
					// data.
					if ("[]".equals(object.getString("result")) || mresult.contains("\"aae140\":\"\",")) {
						if(page_index==1) {
							emptyVISIBLE("");
						}
                        Loadfinish();
					}else{
						mCxjmFfhzBean = (ArrayList<CxjmFfhzBean>)JSON.parseArray(object.getString("result"), CxjmFfhzBean.class);
						if (mCxjmFfhzBean != null) {
							if(page_index==1) {
								mAdapter.refresh(mCxjmFfhzBean);
								refreshLayout.finishRefresh(0);
								refreshLayout.setLoadmoreFinished(false);
							}else {
								mAdapter.loadmore(mCxjmFfhzBean);
								refreshLayout.finishLoadmore();
							}
							// 20 is taken as the page size: a full page of 20 leaves load-more on,
							// while 7 rows, for example, mark the last page.
							if (mCxjmFfhzBean.size() < 20 ) {
								refreshLayout.setLoadmoreFinished(true);
							}
							// Advanced after both a replace and an append, so the next load-more
							// asks for the following page.
							page_index++;
						}else {
                            Loadfinish();
						}
					}
				}else {
					if(page_index==1) {
						emptyVISIBLE(object.getString("result_msg"));
					}
                    Loadfinish();
				}
			} catch (Exception e) {
				if(page_index==1) {
					emptyVISIBLE("获取发放汇总失败");
				}
                Loadfinish();
				e.printStackTrace();
			}
		}
	}

    /**
     * Opens a year-month picker and writes the choice into btn as yyyyMM, with date1 and date2 in
     * the same format as the bounds. The dialog always opens at today's date, not at the button's
     * current text.
     */
    private void getdate(final Button btn, String date1, String date2) {
        DatePickerDialog mDatePicker = new DatePickerDialog(
                this.getContext(), AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int selectedYear,
                                          int selectedMonth, int selectedDay) {
                        // Same padding as the defaults, so the button always shows a two-digit
                        // month; selectedMonth 8 gives "09".
                        MonthStr = "" + (selectedMonth + 1);
                        if ((selectedMonth + 1) < 10 && !(MonthStr).contains("0")) {
                            MonthStr = "0" + (selectedMonth + 1);
                        }
                        String date_str = selectedYear + MonthStr;
                        btn.setText(date_str);
                    }
                }, mYear, mMonth,
                mDay);
        DatePicker datePicker = mDatePicker.getDatePicker();
        // Both parses run before either setter, so if either bound fails to parse no limit is set
        // and the picker still opens.
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat myformat = new SimpleDateFormat("yyyyMM");
            Date parse1 = myformat.parse(date1);
            Date parse2 = myformat.parse(date2);
            datePicker.setMinDate(parse1.getTime());
            datePicker.setMaxDate(parse2.getTime());
        } catch (Exception e) {

        }

        mDatePicker.show();
        // 隐藏日期选择器中的“日”列
        ViewGroup parent1 = (ViewGroup) mDatePicker.getDatePicker().getChildAt(0);
        // The day column is found by its id: the columns follow the locale's date order.
        ViewGroup parent2 = (ViewGroup) parent1.getChildAt(0);
        parent2.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
    }

    /**
     * A single Toast is kept and its text replaced, so a new message takes the place of the one on
     * screen instead of waiting behind it; nothing is shown once the fragment is detached.
     */
    private void getToast(String msg) {
		if (getActivity() != null) {
			if (toast == null) {
				toast = Toast.makeText(getActivity().getApplicationContext(),
						msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			toast.show();
		}
	}
}
