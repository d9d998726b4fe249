/*
 * Feeds a list view with JgylBean records, seven text fields per row from jgyl_ffmx_item. refresh
 * replaces the records and loadmore appends them; each calls notifyDataSetChanged so the view
 * redraws through getCount and getView. A row is inflated only when none is recycled, and its
 * TextViews are cached in a holder stored as the view's tag.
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

public class JgylffmxAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty; refresh and loadmore are the only methods that change it.
     */
    private ArrayList<JgylBean> mJgylBeanAll;

    public JgylffmxAdapter(Context context) {
        this.context = context;
        mJgylBeanAll = new ArrayList<JgylBean>();
    }

    //刷新数据
    public void refresh(ArrayList<JgylBean> mJgylBean_) {
        // Clear comes before addAll, so a null argument leaves the adapter empty and throws.
        mJgylBeanAll.clear();
        mJgylBeanAll.addAll(mJgylBean_);
        notifyDataSetChanged();
    }

    //加载更多
    public void loadmore(ArrayList<JgylBean> mJgylBean_) {
        // Appends after the current records, keeping their order, with no duplicate check.
        mJgylBeanAll.addAll(mJgylBean_);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mJgylBeanAll.size();
    }

    @Override
    public Object getItem(int position) {
        return mJgylBeanAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when refresh replaces the records.
        return position;
    }

    /**
     * Scratch holder shared by all getView calls and reset on each one.
     */
    private MyHolder mHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHolder = new MyHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.jgyl_ffmx_item, parent, false);
            mHolder.t1 = (TextView) convertView.findViewById(R.id.t1);
            mHolder.t2 = (TextView) convertView.findViewById(R.id.t2);
            mHolder.t3 = (TextView) convertView.findViewById(R.id.t3);
            mHolder.t4 = (TextView) convertView.findViewById(R.id.t4);
            mHolder.t5 = (TextView) convertView.findViewById(R.id.t5);
            mHolder.t6 = (TextView) convertView.findViewById(R.id.t6);
            mHolder.t7 = (TextView) convertView.findViewById(R.id.t7);
            convertView.setTag(mHolder);

        } else {
            // A recycled row brings back the holder set as its tag when it was inflated.
            mHolder = (MyHolder) convertView.getTag();
        }
        // Concatenation with "" turns each getter result into text; a null field shows as null.
        mHolder.t1.setText("" + mJgylBeanAll.get(position).getAab001());
        mHolder.t2.setText("" + mJgylBeanAll.get(position).getAac002());
        mHolder.t3.setText("" + mJgylBeanAll.get(position).getAAC003());
        mHolder.t4.setText("" + mJgylBeanAll.get(position).getAae003());
        mHolder.t5.setText("" + mJgylBeanAll.get(position).getAic142());
        mHolder.t6.setText("" + mJgylBeanAll.get(position).getAae036());
        mHolder.t7.setText("" + mJgylBeanAll.get(position).getYab003());
        return convertView;
    }

    class MyHolder {
        TextView t1;
        TextView t2;
        TextView t3;
        TextView t4;
        TextView t5;
        TextView t6;
        TextView t7;
    }
}
