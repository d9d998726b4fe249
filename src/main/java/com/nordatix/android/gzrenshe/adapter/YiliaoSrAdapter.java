/*
 * Feeds a ListView with YiliaosrBean records, five values per row from yiliao_srxx_item. refresh
 * replaces the list and loadmore appends to it, both ending in notifyDataSetChanged. getView
 * reuses a row view when one is passed in, taking its cached TextViews from the MyHolder tag, and
 * otherwise inflates the layout and caches them.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.YiliaosrBean;

import java.util.ArrayList;

public class YiliaoSrAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<YiliaosrBean> mYiliaosrBeanAll;
	/**
	 * Shared across calls and overwritten each time getView runs.
	 */
	private  MyHolder mHolder;

	public YiliaoSrAdapter(Context context) {
		super();
		this.context = context;
		mYiliaosrBeanAll = new ArrayList<YiliaosrBean>();
	}
	
	public void refresh(ArrayList<YiliaosrBean> yiliaosrBeen){
		mYiliaosrBeanAll.clear();
		mYiliaosrBeanAll.addAll(yiliaosrBeen);
		notifyDataSetChanged();
	}
	
	public void loadmore(ArrayList<YiliaosrBean> yiliaosrBeen){
		// Appends without checking for duplicates, so loading the same page twice repeats its
		// rows.
		mYiliaosrBeanAll.addAll(yiliaosrBeen);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mYiliaosrBeanAll.size();
	}

	@Override
	public Object getItem(int position) {
		return mYiliaosrBeanAll.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, not a record key, so it shifts when refresh replaces the data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			mHolder = new MyHolder();
			convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.yiliao_srxx_item, parent, false);
			mHolder.t1 = (TextView)convertView.findViewById(R.id.t1);
			mHolder.t2 = (TextView)convertView.findViewById(R.id.t2);
			mHolder.t3 = (TextView)convertView.findViewById(R.id.t3);
			mHolder.t4 = (TextView)convertView.findViewById(R.id.t4);
			mHolder.t5 = (TextView)convertView.findViewById(R.id.t5);
			// The tag is what the else branch reads back for reused views.
			convertView.setTag(mHolder);
		}else{
			mHolder=(MyHolder) convertView.getTag();
		}
		// String concatenation converts each getter result to text. All five fields are set on
		// every call, so a reused view shows only this record.
		mHolder.t1.setText(""+mYiliaosrBeanAll.get(position).getAAE140());
		mHolder.t2.setText(""+mYiliaosrBeanAll.get(position).getJZJE());
		mHolder.t3.setText(""+mYiliaosrBeanAll.get(position).getJZLX());
		mHolder.t4.setText(""+mYiliaosrBeanAll.get(position).getAAE002());
		mHolder.t5.setText(""+mYiliaosrBeanAll.get(position).getJZRQ());
		return convertView;
	}
	
	class MyHolder{
		TextView t1,t2,t3,t4,t5;
	}

}
