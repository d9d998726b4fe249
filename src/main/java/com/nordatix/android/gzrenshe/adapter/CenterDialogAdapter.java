/*
 * Feeds a plain list of strings to a dialog list, one text row per string. The adapter keeps the
 * caller's list itself, not a copy, so it reads whatever that list holds at draw time. Each row's
 * background drawable depends on whether the row is first, last or in between.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;

import java.util.ArrayList;

public  class CenterDialogAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<String> lstImageItem;

	public CenterDialogAdapter(Context context, ArrayList<String> arrayList) {
		this.lstImageItem = arrayList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return lstImageItem.size();
	}

	@Override
	public Object getItem(int position) {
		return lstImageItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder viewHolder;
		// New rows are inflated once and their TextView is cached in a ViewHolder tag; recycled
		// rows reuse that holder instead of looking the view up again.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.__picker_item_dialog, null);
			viewHolder.tv_dialog = (TextView) view.findViewById(R.id.tv_dialog);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}
		// Position 0 is tested first, so in a one-item list that single row gets the top
		// background, not the bottom one; with three items, rows 0, 1 and 2 get top, middle and
		// bottom.
		if (position == 0) {
			viewHolder.tv_dialog.setBackgroundResource(R.drawable.__picker_item_dialog_selector_top);
		} else if (position == getCount() - 1) {
			viewHolder.tv_dialog.setBackgroundResource(R.drawable.__picker_item_dialog_selector_bottom);
		} else {
			viewHolder.tv_dialog.setBackgroundResource(R.drawable.__picker_item_dialog_selector);
		}
		viewHolder.tv_dialog.setText(lstImageItem.get(position));
		return view;
	}

	class ViewHolder {
		TextView tv_dialog;
	}
}
