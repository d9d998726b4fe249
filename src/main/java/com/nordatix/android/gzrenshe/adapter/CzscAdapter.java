/*
 * Shows a list of CzscBean records, one WORKNAME per row, using the zczl_item layout. refresh
 * replaces the adapter's own list and loadmore appends to it, each followed by
 * notifyDataSetChanged. getCzscBeanAll hands out that same list, not a copy, so any change made
 * through it affects the rows shown.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.CzscBean;

import java.util.ArrayList;

public class CzscAdapter extends BaseAdapter {
    private Context context;
    private MyHolder mHolder;
    private ArrayList<CzscBean> mCzscBeanAll;

    public CzscAdapter(Context context) {
        this.context = context;
        mCzscBeanAll = new ArrayList<>();
    }
    /**
     * Returns the live backing list; a change made through it is only drawn after
     * notifyDataSetChanged is called.
     */
    public ArrayList<CzscBean> getCzscBeanAll() {
        return mCzscBeanAll;
    }

    /**
     * The old rows are cleared before the new ones are copied in, so an empty list empties the
     * view.
     */
    public void refresh(ArrayList<CzscBean> czscbeans) {
        mCzscBeanAll.clear();
        mCzscBeanAll.addAll(czscbeans);
        notifyDataSetChanged();
    }

    /**
     * Appends without a duplicate check.
     */
    public void loadmore(ArrayList<CzscBean> czscbeans) {
        mCzscBeanAll.addAll(czscbeans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCzscBeanAll.size();
    }

    @Override
    public Object getItem(int position) {
        return mCzscBeanAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHolder = new MyHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.zczl_item, parent, false);
            mHolder.t1 = convertView.findViewById(R.id.t1);
            convertView.setTag(mHolder);
        } else {
            mHolder = (MyHolder) convertView.getTag();
        }


        // The empty-string prefix shows a null WORKNAME as the word null.
        mHolder.t1.setText("" + mCzscBeanAll.get(position).getWORKNAME());
        return convertView;

    }


    class MyHolder {
        TextView  t1;
    }


}
