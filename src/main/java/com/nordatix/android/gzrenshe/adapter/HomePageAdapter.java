/*
 * Feeds a list view with NewsBean records, showing two text fields per row from
 * home_page_msg_item. refresh replaces the records and loadmore appends them, each notifying the
 * view; getNewsBeanAll lets callers reach the same records.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.NewsBean;

import java.util.ArrayList;

public class HomePageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NewsBean> mNewsBeanAll;


    public HomePageAdapter(Context context) {
        this.context = context;
        // Starts empty, so the list shows nothing until refresh or loadmore is called.
        mNewsBeanAll = new ArrayList<NewsBean>();
    }

    //获取记录
    public ArrayList<NewsBean> getNewsBeanAll() {
        // Returns the adapter's own list rather than a copy; changes made through it do not call
        // notifyDataSetChanged.
        return mNewsBeanAll;
    }

    //刷新数据
    public void refresh(ArrayList<NewsBean> homepage_) {
        mNewsBeanAll.clear();
        mNewsBeanAll.addAll(homepage_);
        notifyDataSetChanged();
    }

    //加载更多
    public void loadmore(ArrayList<NewsBean> homepage_) {
        mNewsBeanAll.addAll(homepage_);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNewsBeanAll.size();
    }

    @Override
    public Object getItem(int position) {
        return mNewsBeanAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift whenever refresh replaces the records.
        return position;
    }

    private MyHolder mHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has none to recycle; otherwise its holder comes
        // back from the tag.
        if (convertView == null) {
            mHolder = new MyHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_page_msg_item, parent, false);
            mHolder.t1 = (TextView) convertView.findViewById(R.id.t1);
            mHolder.t2 = (TextView) convertView.findViewById(R.id.t2);

            convertView.setTag(mHolder);
        } else {
            mHolder = (MyHolder) convertView.getTag();
        }
        // Concatenating with "" converts each value to text, giving the word null for a null
        // field.
        mHolder.t1.setText("" + mNewsBeanAll.get(position).getBTITLE());
        mHolder.t2.setText("" + mNewsBeanAll.get(position).getCREATEDATE());

        return convertView;
    }

    class MyHolder {
        TextView t1;
        TextView t2;
    }
}
