/*
 * Feeds a ListView with YiliaoJsBean records, nine values per row from yiliao_js_item. refresh
 * replaces the backing list and loadmore appends to it, each followed by notifyDataSetChanged so
 * the list asks again for its count and rows. getView inflates a row only when no view is handed
 * back for reuse and caches the nine TextViews in a MyHolder set as the view's tag. On every call
 * it writes the current record's values into them.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.YiliaoJsBean;

import java.util.ArrayList;

public class YiliaoJsAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Only refresh and loadmore modify it; positions given to getItem and getView index straight
	 * into it.
	 */
	private ArrayList<YiliaoJsBean> mYiliaoJsBeanAll;
	/**
	 * Reassigned on every getView call, so it describes only the row being bound.
	 */
	private MyHolder mHolder;
	
	public YiliaoJsAdapter(Context context) {
		super();
		this.context = context;
		mYiliaoJsBeanAll=new ArrayList<YiliaoJsBean>();
	}
	
	public void refresh(ArrayList<YiliaoJsBean> yiliaoJsBeen){
		// An empty argument clears the list, while a null one makes addAll throw after clear has
		// already run.
		mYiliaoJsBeanAll.clear();
		mYiliaoJsBeanAll.addAll(yiliaoJsBeen);
		notifyDataSetChanged();
	}
	
	public void loadmore(ArrayList<YiliaoJsBean> yiliaoJsBeen){
		mYiliaoJsBeanAll.addAll(yiliaoJsBeen);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mYiliaoJsBeanAll.size();
	}

	@Override
	public Object getItem(int position) {
		return mYiliaoJsBeanAll.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so the same id points to another record after refresh.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			mHolder =new MyHolder();
			convertView=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.yiliao_js_item, parent, false);
			mHolder.t1 =(TextView)convertView.findViewById(R.id.t1);
			mHolder.t2 =(TextView)convertView.findViewById(R.id.t2);
			mHolder.t3 =(TextView)convertView.findViewById(R.id.t3);
			mHolder.t4 =(TextView)convertView.findViewById(R.id.t4);
			mHolder.t5 =(TextView)convertView.findViewById(R.id.t5);
			mHolder.t6 =(TextView)convertView.findViewById(R.id.t6);
			mHolder.t7 =(TextView)convertView.findViewById(R.id.t7);
			mHolder.t8 =(TextView)convertView.findViewById(R.id.t8);
			mHolder.t9 =(TextView)convertView.findViewById(R.id.t9);
			// Storing the holder on the view lets reuse skip the nine findViewById calls.
			convertView.setTag(mHolder);
		}else{
			mHolder=(MyHolder) convertView.getTag();
		}
		// Each getter result is concatenated into a String before setText, whatever its type.
		// Every field is rewritten because a reused view still shows the previous record.
		mHolder.t1.setText(""+mYiliaoJsBeanAll.get(position).getRYRQ());
		mHolder.t2.setText(""+mYiliaoJsBeanAll.get(position).getCYRQ());
		mHolder.t3.setText(""+mYiliaoJsBeanAll.get(position).getJZLB());
		mHolder.t4.setText(""+mYiliaoJsBeanAll.get(position).getZYH());
		mHolder.t5.setText(""+mYiliaoJsBeanAll.get(position).getFYZE());
		mHolder.t6.setText(""+mYiliaoJsBeanAll.get(position).getBXHJ());
		mHolder.t7.setText(""+mYiliaoJsBeanAll.get(position).getGRFD());
		mHolder.t8.setText(""+mYiliaoJsBeanAll.get(position).getJSRQ());
		mHolder.t9.setText(""+mYiliaoJsBeanAll.get(position).getDDYLJGMC());
		return convertView;
	}
	
	class MyHolder{
		TextView t1,t2,t3,t4,t5,t6,t7,t8,t9;
	}
}
