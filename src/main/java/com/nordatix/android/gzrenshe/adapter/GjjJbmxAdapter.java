/*
 * Feeds a list view from an in-memory list of GjjJbmxBean records, thirteen text fields per row.
 * refresh swaps the whole list and loadmore appends a page; each then calls notifyDataSetChanged
 * so the view asks again for getCount and getView. Rows are inflated from gjj_jbmx_item only when
 * the view has none to recycle, and their TextViews are found once and cached in a holder kept in
 * the view's tag.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.GjjJbmxBean;

import java.util.ArrayList;

public class GjjJbmxAdapter extends BaseAdapter {

    private Context context;
    /**
     * Sole data store; the list view reads it through getCount, getItem and getView, so it must
     * only change through refresh or loadmore, which notify the view.
     */
    private ArrayList<GjjJbmxBean> mGjjJbmxBeanAll;

    public GjjJbmxAdapter(Context context) {
        this.context = context;
        mGjjJbmxBeanAll = new ArrayList<GjjJbmxBean>();
    }

    //刷新数据
    public void refresh(ArrayList<GjjJbmxBean> mGjjJbmxBean_) {
        // Clear then addAll keeps the same list object, so nothing else needs to swap its
        // reference; a null argument throws once the clear has run.
        mGjjJbmxBeanAll.clear();
        mGjjJbmxBeanAll.addAll(mGjjJbmxBean_);
        notifyDataSetChanged();
    }

    //加载更多
    public void loadmore(ArrayList<GjjJbmxBean> mGjjJbmxBean_) {
        // Appends in the order given, without removing records already present.
        mGjjJbmxBeanAll.addAll(mGjjJbmxBean_);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mGjjJbmxBeanAll.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to getCount minus one throw IndexOutOfBoundsException from the
        // ArrayList.
        return mGjjJbmxBeanAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared by all getView calls and overwritten each time, so it is only valid inside the call
     * that set it.
     */
    private MyHolder mHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHolder = new MyHolder();
            // Inflation and the thirteen lookups run only for a new row; recycled rows take the
            // else branch.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.gjj_jbmx_item, parent, false);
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
            mHolder.t12 = (TextView) convertView.findViewById(R.id.t12);
            mHolder.t13 = (TextView) convertView.findViewById(R.id.t13);

            // The tag has to be set before the row is returned, because the else branch casts it
            // back to MyHolder when the view recycles this row.
            convertView.setTag(mHolder);

        } else {
            mHolder = (MyHolder) convertView.getTag();
        }
        // Each TextView gets one getter in fixed order, t1 through t13; the ids must match those
        // in gjj_jbmx_item or findViewById returns null here.
        mHolder.t1.setText("" + mGjjJbmxBeanAll.get(position).getLinenum());
        mHolder.t2.setText("" + mGjjJbmxBeanAll.get(position).getJyrq());
        mHolder.t3.setText("" + mGjjJbmxBeanAll.get(position).getYwlsh());
        mHolder.t4.setText("" + mGjjJbmxBeanAll.get(position).getGzjs());
        mHolder.t5.setText("" + mGjjJbmxBeanAll.get(position).getZy());
        mHolder.t6.setText("" + mGjjJbmxBeanAll.get(position).getBz());
        mHolder.t7.setText("" + mGjjJbmxBeanAll.get(position).getJylx());
        mHolder.t8.setText("" + mGjjJbmxBeanAll.get(position).getSrfse());
        mHolder.t9.setText("" + mGjjJbmxBeanAll.get(position).getZcfse());
        mHolder.t10.setText("" + mGjjJbmxBeanAll.get(position).getGrzhye());
        mHolder.t11.setText("" + mGjjJbmxBeanAll.get(position).getKsny());
        mHolder.t12.setText("" + mGjjJbmxBeanAll.get(position).getJzny());
        mHolder.t13.setText("" + mGjjJbmxBeanAll.get(position).getTqyy());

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
        TextView t12;
        TextView t13;

    }
}
