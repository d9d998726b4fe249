/*
 * Feeds a list view with JgylBean records, eleven text fields per row from jgyl_jfmx_item. The
 * same bean type also backs JgylLnzhAdapter and JgylffmxAdapter, and each adapter reads a
 * different set of its getters. refresh replaces the records and loadmore appends a page; both
 * call notifyDataSetChanged. getView inflates a row only when none is recycled and caches its
 * TextViews in a holder kept as the view's tag.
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

public class JgylJfmxAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created empty; getCount reports its size, so the list stays empty until data is passed in.
     */
    private ArrayList<JgylBean> mJgylBeanAll;

    public JgylJfmxAdapter(Context context) {
        this.context = context;
        mJgylBeanAll = new ArrayList<JgylBean>();
    }

    //刷新数据
    public void refresh(ArrayList<JgylBean> mJgylBean_) {
        // The list object is kept and refilled; a null argument throws after the clear.
        mJgylBeanAll.clear();
        mJgylBeanAll.addAll(mJgylBean_);
        notifyDataSetChanged();
    }

    //加载更多
    public void loadmore(ArrayList<JgylBean> mJgylBean_) {
        // No check for records already held, so a page passed twice is shown twice.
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
        // The position serves as the id, so it does not follow a record across refresh.
        return position;
    }

    /**
     * Shared scratch field overwritten by every getView call.
     */
    private MyHolder mHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHolder = new MyHolder();
            // Passing parent with attachToRoot false resolves the row's layout params without
            // adding it; the list adds the returned view itself.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.jgyl_jfmx_item, parent, false);
            mHolder.t1 = (TextView) convertView.findViewById(R.id.t1);
            mHolder.t2 = (TextView) convertView.findViewById(R.id.t2);
            mHolder.t3 = (TextView) convertView.findViewById(R.id.t3);
            mHolder.t4 = (TextView) convertView.findViewById(R.id.t4);
            mHolder.t5 = (TextView) convertView.findViewById(R.id.t5);
            mHolder.t6 = (TextView) convertView.findViewById(R.id.t6);
            mHolder.t7 = (TextView) convertView.findViewById(R.id.t7);
            mHolder.t8 = (TextView) convertView.findViewById(R.id.t8);
            mHolder.t9 = (TextView) convertView.findViewById(R.id.t9);
            mHolder.t10 = (TextView) convertView.findViewById(R.id.t10);
            mHolder.t11 = (TextView) convertView.findViewById(R.id.t11);
            // Without this tag the else branch would get no holder back for a recycled row.
            convertView.setTag(mHolder);

        } else {
            mHolder = (MyHolder) convertView.getTag();
        }
        // Each field becomes text through concatenation with "", so a null getter result shows as
        // null.
        mHolder.t1.setText("" + mJgylBeanAll.get(position).getAab004());
        mHolder.t2.setText("" + mJgylBeanAll.get(position).getAae002());
        mHolder.t3.setText("" + mJgylBeanAll.get(position).getAae143());
        mHolder.t4.setText("" + mJgylBeanAll.get(position).getAic020());
        mHolder.t5.setText("" + mJgylBeanAll.get(position).getAic024());
        mHolder.t6.setText("" + mJgylBeanAll.get(position).getYic486());
        mHolder.t7.setText("" + mJgylBeanAll.get(position).getDwjfje());
        mHolder.t8.setText("" + mJgylBeanAll.get(position).getGrjfje());
        mHolder.t9.setText("" + mJgylBeanAll.get(position).getAaa041());
        mHolder.t10.setText("" + mJgylBeanAll.get(position).getAaa042());
        mHolder.t11.setText("" + mJgylBeanAll.get(position).getDwjfrq());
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
        TextView t8;
        TextView t9;
        TextView t10;
        TextView t11;
    }
}
