/*
 * Feeds a ListView with TxdytzBean records, six values per row from txdytz_item. refresh replaces
 * the list and loadmore appends to it, each then calling notifyDataSetChanged so the list re-reads
 * its count and rows. A MyHolder attached as the row view's tag carries the six TextViews from the
 * first inflation to every later reuse.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.TxdytzBean;

import java.util.ArrayList;

public class TxdytzAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<TxdytzBean> mTxdytzBeanAll;
	/**
	 * Overwritten on every getView call, so it refers to the current row only while that call
	 * runs.
	 */
	private MyHolder mHolder;
	

	
	public TxdytzAdapter(Context context) {
		super();
		this.context = context;
		mTxdytzBeanAll = new ArrayList<>();
	}
	
	public void refresh(ArrayList<TxdytzBean> txdytzBeen){
		mTxdytzBeanAll.clear();
		mTxdytzBeanAll.addAll(txdytzBeen);
		notifyDataSetChanged();
	}
	
	/**
	 * Appending keeps earlier rows in place; passing the same page twice shows its rows twice,
	 * since nothing checks for duplicates.
	 */
	public void loadmore(ArrayList<TxdytzBean> txdytzBeen){
		mTxdytzBeanAll.addAll(txdytzBeen);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mTxdytzBeanAll.size();
	}

	@Override
	public Object getItem(int position) {
		return mTxdytzBeanAll.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position, so it does not stay tied to a record across refresh.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			mHolder= new MyHolder();
			convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.txdytz_item, parent, false);
			mHolder.t1 = (TextView)convertView.findViewById(R.id.t1);
			mHolder.t2 = (TextView)convertView.findViewById(R.id.t2);
			mHolder.t3 = (TextView)convertView.findViewById(R.id.t3);
			mHolder.t4 = (TextView)convertView.findViewById(R.id.t4);
			mHolder.t5 = (TextView)convertView.findViewById(R.id.t5);
			mHolder.t6 = (TextView)convertView.findViewById(R.id.t6);
			convertView.setTag(mHolder);
		}else{
			// On a reused view, the holder from its first inflation already holds the TextViews.
			mHolder = (MyHolder) convertView.getTag();
		}
		// The first two values go through string concatenation; the last four are passed to
		// setText as returned.
		mHolder.t1.setText(""+mTxdytzBeanAll.get(position).getAAE001());
		mHolder.t2.setText(""+mTxdytzBeanAll.get(position).getAKC023());
		mHolder.t3.setText(mTxdytzBeanAll.get(position).getCIE690());
		mHolder.t4.setText(mTxdytzBeanAll.get(position).getCIE691());
		mHolder.t5.setText(mTxdytzBeanAll.get(position).getAAE036());
		mHolder.t6.setText(mTxdytzBeanAll.get(position).getAAE019());
		
		return convertView;
	}
	
	class MyHolder{
		TextView t1,t2,t3,t4,t5,t6;
	}
	
}
