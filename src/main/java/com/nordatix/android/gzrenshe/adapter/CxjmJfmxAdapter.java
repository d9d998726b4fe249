/*
 * Backs a list of CxjmJfmxBean records and shows thirteen fields of each in one row of the
 * cxjm_jfmx_item layout. The adapter keeps its own list. refresh swaps in a copy of a new page,
 * and loadmore appends one. After either call the list view is notified to redraw. Rows are
 * recycled: a new row has its thirteen TextViews looked up once and kept in a holder tag, and a
 * reused row takes them back from that tag.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.CxjmJfmxBean;

import java.util.ArrayList;

public class CxjmJfmxAdapter extends BaseAdapter {
    private Context context;
    /**
     * Points at whichever holder getView bound last; it is overwritten on each call and holds no
     * per-row state.
     */
    private MyHolder mHolder;
    private ArrayList<CxjmJfmxBean> mCxjmJfmxBeanAll;

    public CxjmJfmxAdapter(Context context) {
        this.context = context;
        mCxjmJfmxBeanAll = new ArrayList<>();
    }

    /**
     * The previous rows are dropped before the new page is copied in, so an empty page empties the
     * list.
     */
    public void refresh(ArrayList<CxjmJfmxBean> cxjmJfmxBeanstemp) {
        mCxjmJfmxBeanAll.clear();
        mCxjmJfmxBeanAll.addAll(cxjmJfmxBeanstemp);
        notifyDataSetChanged();
    }

    /**
     * Adds the page after the current rows without removing duplicates, so the same page loaded
     * twice appears twice.
     */
    public void loadmore(ArrayList<CxjmJfmxBean> cxjmJfmxBeanstemp) {
        mCxjmJfmxBeanAll.addAll(cxjmJfmxBeanstemp);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCxjmJfmxBeanAll.size();
    }

    @Override
    public Object getItem(int position) {
        return mCxjmJfmxBeanAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not anything from the record, so it shifts when earlier rows
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHolder = new MyHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cxjm_jfmx_item, parent, false);
            mHolder.t1 = convertView.findViewById(R.id.t1);
            mHolder.t2 = convertView.findViewById(R.id.t2);
            mHolder.t3 = convertView.findViewById(R.id.t3);
            mHolder.t4 = convertView.findViewById(R.id.t4);
            mHolder.t5 = convertView.findViewById(R.id.t5);
            mHolder.t6 = convertView.findViewById(R.id.t6);
            mHolder.t7 = convertView.findViewById(R.id.t7);
            mHolder.t8 = convertView.findViewById(R.id.t8);
            mHolder.t9 = convertView.findViewById(R.id.t9);
            mHolder.t10 = convertView.findViewById(R.id.t10);
            mHolder.t11 = convertView.findViewById(R.id.t11);
            mHolder.t12 = convertView.findViewById(R.id.t12);
            mHolder.t13 = convertView.findViewById(R.id.t13);

            convertView.setTag(mHolder);
        } else {
            mHolder = (MyHolder) convertView.getTag();
        }


        // The empty-string prefix converts each value to text, so a null field appears as null and
        // a number as its digits.
        mHolder.t1.setText("" + mCxjmJfmxBeanAll.get(position).getAAE140());
        mHolder.t2.setText("" + mCxjmJfmxBeanAll.get(position).getAAA115());
        mHolder.t3.setText("" + mCxjmJfmxBeanAll.get(position).getAAE002());
        mHolder.t4.setText("" + mCxjmJfmxBeanAll.get(position).getAAE003());
        mHolder.t5.setText("" + mCxjmJfmxBeanAll.get(position).getAAE079());
        mHolder.t6.setText("" + mCxjmJfmxBeanAll.get(position).getAAE001());
        mHolder.t7.setText("" + mCxjmJfmxBeanAll.get(position).getAAE041());
        mHolder.t8.setText("" + mCxjmJfmxBeanAll.get(position).getAAE042());
        mHolder.t9.setText("" + mCxjmJfmxBeanAll.get(position).getYAB139());
        // t10, t11 and t12 show YAD001_1, YAD001_7 and YAD001_8 in that order.
        mHolder.t10.setText("" + mCxjmJfmxBeanAll.get(position).getYAD001_1());
        mHolder.t11.setText("" + mCxjmJfmxBeanAll.get(position).getYAD001_7());
        mHolder.t12.setText("" + mCxjmJfmxBeanAll.get(position).getYAD001_8());
        mHolder.t13.setText("" + mCxjmJfmxBeanAll.get(position).getAAB033());
        return convertView;

    }


    /**
     * Thirteen TextViews, matched to ids t1 to t13 in the same order as the bean fields set in
     * getView.
     */
    class MyHolder {
        TextView t1,
                t2,
                t3,
                t4,
                t5,
                t6,
                t7,
                t8,
                t9,
                t10,
                t11,
                t12,
                t13;
    }


}
