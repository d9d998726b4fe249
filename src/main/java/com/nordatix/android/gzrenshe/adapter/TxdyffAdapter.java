/*
 * Feeds a ListView with TxdyffBean records, six getter values per row in the txdyff_item layout.
 * refresh swaps in a new list and loadmore appends to it, both notifying the list so it redraws.
 * getView reuses the row view the list passes back, keeping its six TextViews in a MyHolder set as
 * the view's tag.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.TxdyffBean;

import java.util.ArrayList;

public class TxdyffAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Only refresh and loadmore change this list; getCount, getItem and getView all read it by
	 * position.
	 */
	private ArrayList<TxdyffBean> mTxdyffBeanAll;
	private MyHolder mHolder;
	
	
	
	public TxdyffAdapter(Context context) {
		super();
		this.context = context;
		mTxdyffBeanAll = new ArrayList<>();
	}

	public void refresh(ArrayList<TxdyffBean> txdyffBeen){
		// Clear runs before addAll, so an empty argument empties the list, while a null argument
		// throws from addAll after the list is already cleared.
		mTxdyffBeanAll.clear();
		mTxdyffBeanAll.addAll(txdyffBeen);
		notifyDataSetChanged();
	}
	
	public void loadmore(ArrayList<TxdyffBean> txdyffBeen){
		mTxdyffBeanAll.addAll(txdyffBeen);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mTxdyffBeanAll.size();
	}

	@Override
	public Object getItem(int position) {
		return mTxdyffBeanAll.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a slot rather than a record and changes
		// meaning after refresh.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			mHolder = new MyHolder();
			convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.txdyff_item, parent, false);
			mHolder.t1 = (TextView)convertView.findViewById(R.id.t1);
			mHolder.t2 = (TextView)convertView.findViewById(R.id.t2);
			mHolder.t3 = (TextView)convertView.findViewById(R.id.t3);
			mHolder.t4 = (TextView)convertView.findViewById(R.id.t4);
			mHolder.t5 = (TextView)convertView.findViewById(R.id.t5);
			mHolder.t6 = (TextView)convertView.findViewById(R.id.t6);
			// Recycled views return this holder through getTag, which skips inflation and the
			// lookups.
			convertView.setTag(mHolder);
		}else{
			mHolder=(MyHolder) convertView.getTag();
		}
		// Getter values go straight to setText here, with no string concatenation first.
		mHolder.t1.setText(mTxdyffBeanAll.get(position).getAAE003());
		mHolder.t2.setText(mTxdyffBeanAll.get(position).getAAE133());
		mHolder.t3.setText(mTxdyffBeanAll.get(position).getAAE010());
		mHolder.t4.setText(mTxdyffBeanAll.get(position).getCIC581());
		mHolder.t5.setText(mTxdyffBeanAll.get(position).getAAE036());
		mHolder.t6.setText(mTxdyffBeanAll.get(position).getAAE195());
		return convertView;
	}
	
	class MyHolder{
		TextView t1,t2,t3,t4,t5,t6;
	}
	
}
