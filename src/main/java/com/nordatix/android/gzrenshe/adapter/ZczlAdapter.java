/*
 * Shows ZczlBean entries in rows built from zczl_item, putting each bean's BTITLE in the first
 * text field and leaving the second blank. refresh replaces the backing list and loadmore appends
 * to it, and each triggers notifyDataSetChanged. getView recycles row views through a tagged
 * MyHolder.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.ZczlBean;

import java.util.ArrayList;

/**
 * 政策
 */

public class ZczlAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ZczlBean> mZczlBeanAll;
    private MyHolder mHolder;

    public ZczlAdapter(Context context){
        this.context = context;
        mZczlBeanAll = new ArrayList<>();
    }

    public void refresh(ArrayList<ZczlBean> been){
        mZczlBeanAll.clear();
        mZczlBeanAll.addAll(been);
        notifyDataSetChanged();
    }

    /**
     * Adds the given beans after the existing rows in the order given; nothing checks for repeats.
     */
    public void loadmore(ArrayList<ZczlBean> been){
        mZczlBeanAll.addAll(been);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mZczlBeanAll.size();
    }

    @Override
    public Object getItem(int position) {
        return mZczlBeanAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            mHolder = new MyHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.zczl_item, parent, false);
            mHolder.t1 = (TextView) convertView.findViewById(R.id.t1);
            mHolder.t2 = (TextView) convertView.findViewById(R.id.t2);
            convertView.setTag(mHolder);
        }else {
            mHolder = (MyHolder) convertView.getTag();
        }


        mHolder.t1.setText(mZczlBeanAll.get(position).getBTITLE() + "");
        // Blanked on every bind, so t2 shows no text whether the row is new or recycled, whatever
        // text the layout gives it.
        mHolder.t2.setText("");


        return convertView;
    }

    class MyHolder{
        TextView t1,t2;

    }
}
