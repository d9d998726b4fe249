/*
 * Backs a list of YlzrmxBean rows drawn from the ylzrmx_item layout, with four text fields per
 * row. refresh swaps in a new list and loadmore adds to the end, and each is followed by
 * notifyDataSetChanged so the widget rebinds its visible rows. getView then reads the bean at the
 * given position. A new row is inflated and its TextViews cached in a MyHolder tag only when
 * convertView is null.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.YlzrmxBean;

import java.util.ArrayList;

/**
 * 已领取的变更详细用
 */

public class YlzrmxAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<YlzrmxBean> mYlzrmxBeen;
    private MyHolder mHolder;

    /**
     * Starts with an empty list, so getCount is 0 until refresh or loadmore is called.
     */
    public YlzrmxAdapter(Context context){
        this.context = context;
        mYlzrmxBeen = new ArrayList<>();
    }

    /**
     * Clears before adding, so an empty argument leaves the list empty. The elements go into the
     * adapter's own list, so later adds or removes on the argument list do not reach the adapter.
     */
    public void refresh(ArrayList<YlzrmxBean> been){
        mYlzrmxBeen.clear();
        mYlzrmxBeen.addAll(been);
        notifyDataSetChanged();
    }

    public void loadmore(ArrayList<YlzrmxBean> been){
        mYlzrmxBeen.addAll(been);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mYlzrmxBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mYlzrmxBeen.get(position);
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
            convertView = inflater.inflate(R.layout.ylzrmx_item, parent, false);
            mHolder.t1 = (TextView) convertView.findViewById(R.id.t1);
            mHolder.t2 = (TextView) convertView.findViewById(R.id.t2);
            mHolder.t3 = (TextView) convertView.findViewById(R.id.t3);
            mHolder.t4 = (TextView) convertView.findViewById(R.id.t4);
            convertView.setTag(mHolder);
        }else {
            mHolder = (MyHolder) convertView.getTag();
        }

        // The position must lie in 0..getCount()-1, or get throws IndexOutOfBoundsException. The
        // widget keeps to that range by asking getCount first.
        mHolder.t1.setText(mYlzrmxBeen.get(position).getAAE202() + "");
        mHolder.t2.setText(mYlzrmxBeen.get(position).getAAE041() + "");
        mHolder.t3.setText(mYlzrmxBeen.get(position).getAAE180() + "");
        mHolder.t4.setText(mYlzrmxBeen.get(position).getAAE042() + "");


        return convertView;
    }

    class MyHolder{
        TextView t1,t2,t3,t4;

    }
}
