/*
 * Backs a list of CxjmDyxxBean records and shows seven fields of each in one row of the
 * cxjm_dymx_item layout. The adapter owns its list: refresh empties it and copies a new page in,
 * and loadmore appends a page. Both then notify the list view so it redraws. getView reuses
 * recycled rows through a holder stored as the view's tag.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.CxjmDyxxBean;

import java.util.ArrayList;

public class CxjmDymxAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds only the holder of the row most recently bound; it is reassigned on every getView call
     * and carries nothing from one row to the next.
     */
    private MyHolder mHolder;
    private ArrayList<CxjmDyxxBean> mCxjmDyxxBeanAll;


    public CxjmDymxAdapter(Context context) {
        this.context = context;
        mCxjmDyxxBeanAll = new ArrayList<>();
    }

    /**
     * The old rows are cleared before the new ones are added, so passing an empty page leaves the
     * list empty.
     */
    public void refresh(ArrayList<CxjmDyxxBean> cxjmDyxxBeanstemp) {
        mCxjmDyxxBeanAll.clear();
        mCxjmDyxxBeanAll.addAll(cxjmDyxxBeanstemp);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows without checking for duplicates, so loading the same page
     * twice shows its records twice.
     */
    public void loadmore(ArrayList<CxjmDyxxBean> cxjmDyxxBeanstemp) {
        mCxjmDyxxBeanAll.addAll(cxjmDyxxBeanstemp);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCxjmDyxxBeanAll.size();
    }

    @Override
    public Object getItem(int position) {
        return mCxjmDyxxBeanAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a given record's id changes whenever rows before it are
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHolder = new MyHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cxjm_dymx_item, parent, false);
            mHolder.t1 = convertView.findViewById(R.id.t1);
            mHolder.t2 = convertView.findViewById(R.id.t2);
            mHolder.t3 = convertView.findViewById(R.id.t3);
            mHolder.t4 = convertView.findViewById(R.id.t4);
            mHolder.t5 = convertView.findViewById(R.id.t5);
            mHolder.t6 = convertView.findViewById(R.id.t6);
            mHolder.t7 = convertView.findViewById(R.id.t7);

            convertView.setTag(mHolder);
        } else {
            mHolder = (MyHolder) convertView.getTag();
        }


        // Prefixing with an empty string turns every value into text, so a null field shows as the
        // word null and a number as its digits.
        mHolder.t1.setText("" + mCxjmDyxxBeanAll.get(position).getAae140());
        mHolder.t2.setText("" + mCxjmDyxxBeanAll.get(position).getAAA036());
        mHolder.t3.setText("" + mCxjmDyxxBeanAll.get(position).getAAE041());
        mHolder.t4.setText("" + mCxjmDyxxBeanAll.get(position).getAAE042());
        mHolder.t5.setText("" + mCxjmDyxxBeanAll.get(position).getAAE019());
        mHolder.t6.setText("" + mCxjmDyxxBeanAll.get(position).getAae211());
        mHolder.t7.setText("" + mCxjmDyxxBeanAll.get(position).getAAE174());
        return convertView;

    }


    class MyHolder {
        TextView t1,
                t2,
                t3,
                t4,
                t5,
                t6,
                t7;
    }


}
