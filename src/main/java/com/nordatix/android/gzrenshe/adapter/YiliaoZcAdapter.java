/*
 * Feeds a list widget with YiliaozcBean rows, each shown as six text fields from the
 * yiliao_zcxx_item layout. Callers fill the adapter through refresh, which replaces the whole
 * list, or through loadmore, which appends a page. Both then call notifyDataSetChanged, so the
 * widget asks again for getCount and getView. getView reuses recycled row views through a MyHolder
 * kept in the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.YiliaozcBean;

import java.util.ArrayList;

/**
 * 医疗相关信息adapter
 */

public class YiliaoZcAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<YiliaozcBean> mYiliaozcBeanAll;
    /**
     * Holds only the holder of the row being bound in the current getView call. It is reassigned
     * on every call and carries nothing from one row to the next.
     */
    private MyHolder mHolder;

    public YiliaoZcAdapter(Context context){
        this.context = context;
        mYiliaozcBeanAll = new ArrayList<>();
    }

    public void refresh(ArrayList<YiliaozcBean> been){
        mYiliaozcBeanAll.clear();
        mYiliaozcBeanAll.addAll(been);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for repeats, so passing the same page twice shows its rows twice.
     * As in refresh, a null list makes addAll throw before the widget is told anything changed.
     */
    public void loadmore(ArrayList<YiliaozcBean> been){
        mYiliaozcBeanAll.addAll(been);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mYiliaozcBeanAll.size();
    }

    @Override
    public Object getItem(int position) {
        return mYiliaozcBeanAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after a refresh the same id may name a different bean.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            mHolder = new MyHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.yiliao_zcxx_item, parent, false);
            mHolder.t1 = (TextView) convertView.findViewById(R.id.t1);
            mHolder.t2 = (TextView) convertView.findViewById(R.id.t2);
            mHolder.t3 = (TextView) convertView.findViewById(R.id.t3);
            mHolder.t4 = (TextView) convertView.findViewById(R.id.t4);
            mHolder.t5 = (TextView) convertView.findViewById(R.id.t5);
            mHolder.t6 = (TextView) convertView.findViewById(R.id.t6);
            convertView.setTag(mHolder);
        }else {
            mHolder = (MyHolder) convertView.getTag();
        }


        // Each value is joined with an empty string to turn it into text, so a null value shows as
        // the word null rather than an empty cell.
        mHolder.t1.setText(mYiliaozcBeanAll.get(position).getHKXFRQ() + "");
        mHolder.t2.setText(mYiliaozcBeanAll.get(position).getBCXFZE() + "");
        mHolder.t3.setText(mYiliaozcBeanAll.get(position).getZHZFJE() + "");
        mHolder.t4.setText(mYiliaozcBeanAll.get(position).getHKHZHYE() + "");
        mHolder.t5.setText(mYiliaozcBeanAll.get(position).getHKQZHJE() + "");
        mHolder.t6.setText(mYiliaozcBeanAll.get(position).getYYJGMC() + "");


        return convertView;
    }

    class MyHolder{
        TextView t1,t2,t3,t4,t5,t6;

    }
}
