/*
 * Lists YdjySbBean entries as single-field rows from the yy_query_item layout, showing each bean's
 * AKB021 value as text. Data enters through refresh or loadmore and is drawn in getView with a
 * recycled-view holder. The backing list is also exposed directly through getYdjySbBeanAll.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.YdjySbBean;

import java.util.ArrayList;

/**
 * 已预登记绑定药店
 */

public class YyQueryAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<YdjySbBean> mYdjySbBeanAll;
    private MyHolder mHolder;

    public YyQueryAdapter(Context context){
        this.context = context;
        mYdjySbBeanAll = new ArrayList<>();
    }

    /**
     * Returns the adapter's own list, not a copy. A caller that adds or removes through it must
     * call notifyDataSetChanged itself, or the widget's count and rows fall out of step.
     */
    public ArrayList<YdjySbBean> getYdjySbBeanAll() {
        return mYdjySbBeanAll;
    }

    public void refresh(ArrayList<YdjySbBean> been){
        mYdjySbBeanAll.clear();
        mYdjySbBeanAll.addAll(been);
        notifyDataSetChanged();
    }

    public void loadmore(ArrayList<YdjySbBean> been){
        mYdjySbBeanAll.addAll(been);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mYdjySbBeanAll.size();
    }

    @Override
    public Object getItem(int position) {
        return mYdjySbBeanAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // The holder is built and tagged only for fresh rows; recycled rows get it back from
            // the tag in the else branch.
            mHolder = new MyHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.yy_query_item, parent, false);
            mHolder.t1 = (TextView) convertView.findViewById(R.id.t1);
            convertView.setTag(mHolder);
        }else {
            mHolder = (MyHolder) convertView.getTag();
        }
        mHolder.t1.setText(mYdjySbBeanAll.get(position).getAKB021() + "");


        return convertView;
    }

    class MyHolder{
        TextView t1;

    }
}
