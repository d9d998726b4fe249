/*
 * Feeds a ListView with 欠费信息 records, each row showing seven label-and-value lines. refresh
 * replaces the backing list and loadmore appends to it, and both call notifyDataSetChanged so the
 * list asks again for getCount and getView. getView inflates qfxx_item only when no row view is
 * handed back for reuse. It keeps the seven TextViews in a MyHolder stored as the view's tag, then
 * passes each label plus value to getText, which tints the first four characters.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.QfxxBean;

import java.util.ArrayList;

/*
 * 欠费信息的适配器
 */
public class QfxxAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Backing list, changed only through refresh and loadmore; every position given to getItem or
	 * getView indexes into it.
	 */
	private ArrayList<QfxxBean> mQfxxBeenAll;
	/**
	 * Holds whichever row holder getView touched last; it is reassigned on every call, so it is
	 * only meaningful within one getView call.
	 */
	private MyHolder mHolder;
	private SpannableString spannableString;

	public QfxxAdapter(Context context) {
		super();
		this.context = context;
		mQfxxBeenAll = new ArrayList<>();
	}

	public void refresh(ArrayList<QfxxBean> qfxxBeen) {
		// Clearing before adding means a refresh with an empty list empties the screen, while a
		// null list makes addAll throw after the clear, leaving the adapter empty.
		mQfxxBeenAll.clear();
		mQfxxBeenAll.addAll(qfxxBeen);
		notifyDataSetChanged();
	}

	public void loadmore(ArrayList<QfxxBean> qfxxBeen) {
		mQfxxBeenAll.addAll(qfxxBeen);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mQfxxBeenAll.size();
	}

	@Override
	public Object getItem(int position) {
		return mQfxxBeenAll.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids point to other records once refresh replaces the
		// data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			mHolder = new MyHolder();
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.qfxx_item, parent, false);// 布局填充器
			mHolder.t1 = (TextView) convertView.findViewById(R.id.t1);
			mHolder.t2 = (TextView) convertView.findViewById(R.id.t2);
			mHolder.t3 = (TextView) convertView.findViewById(R.id.t3);
			mHolder.t4 = (TextView) convertView.findViewById(R.id.t4);
			mHolder.t5 = (TextView) convertView.findViewById(R.id.t5);
			mHolder.t6 = (TextView) convertView.findViewById(R.id.t6);
			mHolder.t7 = (TextView) convertView.findViewById(R.id.t7);
			// The tag lets a recycled convertView skip inflation and the seven findViewById
			// lookups.
			convertView.setTag(mHolder);
		} else {
			mHolder = (MyHolder) convertView.getTag();
		}
		// Each label is four characters followed by three carriage returns, so passing 4 as end
		// colors exactly the label: "欠费科目\r\r\r" + value gets a span over indices 0 to 3, while
		// the value keeps the TextView's own color.
		getText("欠费科目\r\r\r" + mQfxxBeenAll.get(position).getAAE140(), 4,
				mHolder.t1);
		getText("欠费期数\r\r\r" + mQfxxBeenAll.get(position).getAAE201(), 4,
				mHolder.t2);
		getText("个人欠费\r\r\r" + mQfxxBeenAll.get(position).getAAC123(), 4,
				mHolder.t3);
		getText("单位欠费\r\r\r" + mQfxxBeenAll.get(position).getAAC127(), 4,
				mHolder.t4);
		getText("最近缴费\r\r\r" + mQfxxBeenAll.get(position).getCAC014(), 4,
				mHolder.t5);
		getText("最早欠费\r\r\r" + mQfxxBeenAll.get(position).getAAE002(), 4,
				mHolder.t6);
		getText("欠费合计\r\r\r" + mQfxxBeenAll.get(position).getQKHJJE(), 4,
				mHolder.t7);

		return convertView;
	}

	class MyHolder {
		TextView t1, t2, t3, t4, t5, t6, t7;
	}

	/**
	 * 
	 * @param content
	 *            显示的文字
	 * @param end
	 *            着色前缀的长度
	 * @param t
	 *            显示文字的TextView
	 */
	private void getText(String content, int end, TextView t) {
		// A new SpannableString is built on each call and the field is overwritten each time. If
		// content were shorter than end, setSpan would throw, but every caller here passes at
		// least seven characters.
		spannableString = new SpannableString(content);
		spannableString.setSpan(
				new ForegroundColorSpan(Color.parseColor("#363636")), 0, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		t.setText(spannableString);
	}

}
