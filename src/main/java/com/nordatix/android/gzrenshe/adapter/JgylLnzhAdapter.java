/*
 * Feeds a list view with JgylBean records, six text fields per row from jgyl_lnzh_item. refresh
 * replaces the records, loadmore appends them, and both notify the view so it calls getCount and
 * getView again. A row's TextViews are found once when it is inflated and kept in a holder in its
 * tag for reuse.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.JgylBean;

import java.util.ArrayList;

public class JgylLnzhAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list that only refresh and loadmore change, each followed by notifyDataSetChanged.
     */
    private ArrayList<JgylBean> mJgylBeanAll;

    public JgylLnzhAdapter(Context context) {
        this.context = context;
        mJgylBeanAll = new ArrayList<JgylBean>();
    }

    //刷新数据
    public void refresh(ArrayList<JgylBean> mJgylBean_) {
        // A null argument throws from addAll, after the old records have been cleared.
        mJgylBeanAll.clear();
        mJgylBeanAll.addAll(mJgylBean_);
        notifyDataSetChanged();
    }

    //加载更多
    public void loadmore(ArrayList<JgylBean> mJgylBean_) {
        mJgylBeanAll.addAll(mJgylBean_);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mJgylBeanAll.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException when the position is not below getCount.
        return mJgylBeanAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Overwritten by every getView call, so it points only to the row currently being bound.
     */
    private MyHolder mHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHolder = new MyHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.jgyl_lnzh_item, parent, false);
            mHolder.t1 = (TextView) convertView.findViewById(R.id.t1);
            mHolder.t2 = (TextView) convertView.findViewById(R.id.t2);
            mHolder.t3 = (TextView) convertView.findViewById(R.id.t3);
            mHolder.t4 = (TextView) convertView.findViewById(R.id.t4);
            mHolder.t5 = (TextView) convertView.findViewById(R.id.t5);
            mHolder.t6 = (TextView) convertView.findViewById(R.id.t6);
            convertView.setTag(mHolder);

        } else {
            // Recycled rows were tagged when they were inflated, so the cast gets the holder back.
            mHolder = (MyHolder) convertView.getTag();
        }
        // Six getters fill t1 through t6 in order, each turned into text by concatenation with "".
        mHolder.t1.setText("" + mJgylBeanAll.get(position).getAae001());
        mHolder.t2.setText("" + mJgylBeanAll.get(position).getJfys());
        mHolder.t3.setText("" + mJgylBeanAll.get(position).getJfjs());
        mHolder.t4.setText("" + mJgylBeanAll.get(position).getDwjfyzh());
        mHolder.t5.setText("" + mJgylBeanAll.get(position).getGrjfhzh());
        mHolder.t6.setText("" + mJgylBeanAll.get(position).getAae240());

        return convertView;
    }

    class MyHolder {
        TextView t1;
        TextView t2;
        TextView t3;
        TextView t4;
        TextView t5;
        TextView t6;
    }
}
