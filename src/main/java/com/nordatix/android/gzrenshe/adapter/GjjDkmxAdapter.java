/*
 * Feeds a list view from an in-memory list of GjjDkmxBean records, eight text fields per row.
 * Callers replace the list with refresh or extend it with loadmore; both notify the view, which
 * then calls getCount and getView to draw. getView inflates gjj_dkmx_item only when no recycled
 * row is handed in, and keeps that row's eight TextViews in a holder stored as the view's tag.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.GjjDkmxBean;

import java.util.ArrayList;

public class GjjDkmxAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created empty and changed only by refresh and loadmore, so getCount is zero until the first
     * of them runs.
     */
    private ArrayList<GjjDkmxBean> mGjjDkmxBeanAll;

    public GjjDkmxAdapter(Context context) {
        this.context = context;
        mGjjDkmxBeanAll = new ArrayList<GjjDkmxBean>();
    }

    //刷新数据
    public void refresh(ArrayList<GjjDkmxBean> mGjjDkmxBean_) {
        // The old rows are cleared before addAll, so a null argument throws after the list is
        // already empty.
        mGjjDkmxBeanAll.clear();
        mGjjDkmxBeanAll.addAll(mGjjDkmxBean_);
        notifyDataSetChanged();
    }

    //加载更多
    public void loadmore(ArrayList<GjjDkmxBean> mGjjDkmxBean_) {
        // No duplicate check: records passed twice are shown twice, after the existing rows.
        mGjjDkmxBeanAll.addAll(mGjjDkmxBean_);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mGjjDkmxBeanAll.size();
    }

    @Override
    public Object getItem(int position) {
        return mGjjDkmxBeanAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it does not stay with a record when refresh replaces
        // the list.
        return position;
    }

    /**
     * Scratch slot reused by every getView call; it only holds the holder of the row being bound
     * at that moment.
     */
    private MyHolder mHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHolder = new MyHolder();
            // attachToRoot is false because the list adds the row itself; parent is passed only so
            // the root's layout params are resolved.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.gjj_dkmx_item, parent, false);
            mHolder.t1 = (TextView) convertView.findViewById(R.id.t1);
            mHolder.t2 = (TextView) convertView.findViewById(R.id.t2);
            mHolder.t3 = (TextView) convertView.findViewById(R.id.t3);
            mHolder.t4 = (TextView) convertView.findViewById(R.id.t4);
            mHolder.t5 = (TextView) convertView.findViewById(R.id.t5);
            mHolder.t6 = (TextView) convertView.findViewById(R.id.t6);
            mHolder.t7 = (TextView) convertView.findViewById(R.id.t7);
            mHolder.t8 = (TextView) convertView.findViewById(R.id.t8);

            convertView.setTag(mHolder);

        } else {
            // A recycled row already carries its holder, so the findViewById lookups are skipped.
            mHolder = (MyHolder) convertView.getTag();
        }
        // Prefixing "" turns each getter result into text; a null value shows as the word null.
        mHolder.t1.setText("" + mGjjDkmxBeanAll.get(position).getLinenum());
        mHolder.t2.setText("" + mGjjDkmxBeanAll.get(position).getQh());
        mHolder.t3.setText("" + mGjjDkmxBeanAll.get(position).getHkrq());
        mHolder.t4.setText("" + mGjjDkmxBeanAll.get(position).getGhbj());
        mHolder.t5.setText("" + mGjjDkmxBeanAll.get(position).getGhlx());
        mHolder.t6.setText("" + mGjjDkmxBeanAll.get(position).getGhfx());
        mHolder.t7.setText("" + mGjjDkmxBeanAll.get(position).getGhze());
        mHolder.t8.setText("" + mGjjDkmxBeanAll.get(position).getHkfs());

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

    }
}
