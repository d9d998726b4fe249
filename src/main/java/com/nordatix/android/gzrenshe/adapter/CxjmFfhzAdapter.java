/*
 * Backs a list of CxjmFfhzBean records and shows nine fields of each in one row of the
 * cxjm_ffhz_item layout. refresh replaces the adapter's own list with a copy of the given page,
 * and loadmore adds a page at the end. Each one calls notifyDataSetChanged afterwards. Recycled
 * rows come back with their holder attached as a tag, so the TextViews are found only once per
 * inflated row.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.CxjmFfhzBean;

import java.util.ArrayList;

public class CxjmFfhzAdapter extends BaseAdapter {
    private Context context;
    /**
     * Reassigned on each getView call to the holder of the row being bound, so it only ever refers
     * to the latest row.
     */
    private MyHolder mHolder;
    private ArrayList<CxjmFfhzBean> mCxjmFfhzBeanAll;

    public CxjmFfhzAdapter(Context context) {
        this.context = context;
        mCxjmFfhzBeanAll = new ArrayList<>();
    }

    /**
     * Clearing comes first; with an empty page the list ends up empty and the view shows no rows.
     */
    public void refresh(ArrayList<CxjmFfhzBean> cxjmFfhzBeanstemp) {
        mCxjmFfhzBeanAll.clear();
        mCxjmFfhzBeanAll.addAll(cxjmFfhzBeanstemp);
        notifyDataSetChanged();
    }

    /**
     * Existing rows are kept and the new ones follow them in order, with no duplicate check.
     */
    public void loadmore(ArrayList<CxjmFfhzBean> cxjmFfhzBeanstemp) {
        mCxjmFfhzBeanAll.addAll(cxjmFfhzBeanstemp);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCxjmFfhzBeanAll.size();
    }

    @Override
    public Object getItem(int position) {
        return mCxjmFfhzBeanAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is inflated against the parent without attaching it, so the row takes the
        // parent's layout parameters while the ListView decides where to place it.
        if (convertView == null) {
            mHolder = new MyHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cxjm_ffhz_item, parent, false);
            mHolder.t1 = convertView.findViewById(R.id.t1);
            mHolder.t2 = convertView.findViewById(R.id.t2);
            mHolder.t3 = convertView.findViewById(R.id.t3);
            mHolder.t4 = convertView.findViewById(R.id.t4);
            mHolder.t5 = convertView.findViewById(R.id.t5);
            mHolder.t6 = convertView.findViewById(R.id.t6);
            mHolder.t7 = convertView.findViewById(R.id.t7);
            mHolder.t8 = convertView.findViewById(R.id.t8);
            mHolder.t9 = convertView.findViewById(R.id.t9);

            convertView.setTag(mHolder);
        } else {
            mHolder = (MyHolder) convertView.getTag();
        }


        // Each value is concatenated onto an empty string, so a null field is shown as null rather
        // than failing, and numbers appear as their digits.
        mHolder.t1.setText("" + mCxjmFfhzBeanAll.get(position).getAAC001());
        mHolder.t2.setText("" + mCxjmFfhzBeanAll.get(position).getAAZ070());
        mHolder.t3.setText("" + mCxjmFfhzBeanAll.get(position).getAAE002());
        mHolder.t4.setText("" + mCxjmFfhzBeanAll.get(position).getAAE140());
        mHolder.t5.setText("" + mCxjmFfhzBeanAll.get(position).getAAE019());
        mHolder.t6.setText("" + mCxjmFfhzBeanAll.get(position).getAAA079());
        mHolder.t7.setText("" + mCxjmFfhzBeanAll.get(position).getAAE010());
        mHolder.t8.setText("" + mCxjmFfhzBeanAll.get(position).getAAE117());
        mHolder.t9.setText("" + mCxjmFfhzBeanAll.get(position).getYAB139());
        return convertView;

    }


    class MyHolder {
        TextView t1,
                t2,
                t3,
                t4,
                t5,
                t6,
                t7,
                t8,
                t9;
    }


}
