/*
 * Feeds a ListView with 首次认证 records, five text fields and an image per row. refresh replaces the
 * public mScRzBeen list and loadmore appends to it, each followed by notifyDataSetChanged. Only
 * the first row can be selected, and only when its IFE047 value equals "未认证". getView applies the
 * same test to show the image, so the enabled row and the visible image always coincide.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.ScRzBean;

import java.util.ArrayList;

/*
 * 首次认证的adapter
 */
public class ScRzAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public, so outside code can read or change it directly; changes made that way reach the list
	 * only after notifyDataSetChanged.
	 */
	public ArrayList<ScRzBean> mScRzBeen;
	private MyHolder mHolder;

	public ScRzAdapter(Context context) {
		super();
		this.context = context;
		mScRzBeen = new ArrayList<>();
	}

	public void refresh(ArrayList<ScRzBean> scRzBean) {
		mScRzBeen.clear();
		mScRzBeen.addAll(scRzBean);
		notifyDataSetChanged();
	}

	public void loadmore(ArrayList<ScRzBean> mScRzBean) {
		mScRzBeen.addAll(mScRzBean);
		notifyDataSetChanged();
	}

	@Override
	public boolean isEnabled(int position) {
		// Calling equals on the literal means a null IFE047 just yields false. If the first row
		// holds "未认证", position 0 is enabled and every other position is disabled; if it holds any
		// other value, no row is enabled.
		if("未认证".equals(mScRzBeen.get(position).getIFE047())&&position==0){
			// BaseAdapter's default returns true here.
			return super.isEnabled(position);
		}
		return false;
	}
	
	@Override
	public int getCount() {
		return mScRzBeen.size();
	}

	@Override
	public Object getItem(int position) {
		return mScRzBeen.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			this.mHolder = new MyHolder();
			convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.scrz_item, parent, false);
			this.mHolder.t1 = ((TextView) convertView.findViewById(R.id.t1));
			this.mHolder.t2 = ((TextView) convertView.findViewById(R.id.t2));
			this.mHolder.t3 = ((TextView) convertView.findViewById(R.id.t3));
			this.mHolder.t4 = ((TextView) convertView.findViewById(R.id.t4));
			this.mHolder.t5 = ((TextView) convertView.findViewById(R.id.t5));
			this.mHolder.img = (ImageView) convertView.findViewById(R.id.img);
			// The stored holder lets recycled rows skip the findViewById lookups.
			convertView.setTag(mHolder);
		} else {
			mHolder = (MyHolder) convertView.getTag();
		}
		// String concatenation turns whatever each getter returns into text before setText.
		this.mHolder.t1.setText("" + this.mScRzBeen.get(position).getIFE047());
		this.mHolder.t2.setText("" + this.mScRzBeen.get(position).getAAE001());
		this.mHolder.t3.setText("" + this.mScRzBeen.get(position).getAAE230());
		this.mHolder.t4.setText("" + this.mScRzBeen.get(position).getBAE135());
		this.mHolder.t5.setText("" + this.mScRzBeen.get(position).getIFE056());
		// Both branches set visibility because a recycled view may still carry the state of the
		// row it showed before.
		if ("未认证".equals(mScRzBeen.get(position).getIFE047())&&position==0) {
			mHolder.img.setVisibility(View.VISIBLE);
		} else {
			mHolder.img.setVisibility(View.GONE);
		}

		return convertView;
	}

	class MyHolder {
		TextView t1, t2, t3, t4, t5;
		ImageView img;
	}
}
