/*
 * Lists FjfwBean records with two text lines per row: the name on the first and the distance plus
 * address on the second. The backing list is public. refresh replaces its contents and loadmore
 * extends it, and each then notifies the list view to redraw.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.FjfwBean;

import java.util.ArrayList;

public class FjFwAdapter extends BaseAdapter {
    private Context context;
    private MyHolder mHolder;
    /**
     * Public and mutable: code that changes it directly must call notifyDataSetChanged itself
     * before the list redraws.
     */
    public ArrayList<FjfwBean> mFjfwBeanAll;

    public FjFwAdapter(Context context) {
        this.context = context;
        mFjfwBeanAll = new ArrayList<>();
    }

    /**
     * Clears first and then copies in the given records, so an empty list leaves no rows.
     */
    public void refresh(ArrayList<FjfwBean> fjfwbeans) {
        mFjfwBeanAll.clear();
        mFjfwBeanAll.addAll(fjfwbeans);
        notifyDataSetChanged();
    }

    public void loadmore(ArrayList<FjfwBean> fjfwbeans) {
        mFjfwBeanAll.addAll(fjfwbeans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFjfwBeanAll.size();
    }

    @Override
    public Object getItem(int position) {
        return mFjfwBeanAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated and have their two TextViews looked up only when no recycled view is
        // offered; a reused row takes its holder back from the tag.
        if (convertView == null) {
            mHolder = new MyHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fjfw_item, parent, false);
            mHolder.t1 = convertView.findViewById(R.id.t1);
            mHolder.t2 = convertView.findViewById(R.id.t2);

            convertView.setTag(mHolder);
        } else {
            mHolder = (MyHolder) convertView.getTag();
        }


        mHolder.t1.setText("" + mFjfwBeanAll.get(position).getJGMC());
        // Distance and address are joined with " | ", so a distance of 500 and an address of Main
        // Street show as "500 | Main Street". Because this is string concatenation, a null on
        // either side appears as null.
        mHolder.t2.setText(mFjfwBeanAll.get(position).getDISTANCE() + " | " + mFjfwBeanAll.get(position).getJGDZ());
        return convertView;

    }


    class MyHolder {
        TextView t1,
                t2;
    }


}
