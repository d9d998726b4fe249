/*
 * Feeds a list view with JfxxBean records, eight labelled lines per row from jfxx_item. Each line
 * is a four-character label, three carriage returns and a value; getText colours the label.
 * refresh replaces the records and loadmore appends them, each notifying the view so getView
 * redraws.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.JfxxBean;

import java.util.ArrayList;

/**
 * 个人缴费信息适配器
 */
public class JfxxAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<JfxxBean> mJfxxBeenAll;
    /**
     * Scratch value rebuilt on every getText call; it holds the text of the line set most recently
     * and nothing else.
     */
    private SpannableString spannableString;

    public JfxxAdapter(Context context) {
        this.context = context;
        mJfxxBeenAll = new ArrayList<JfxxBean>();
    }

    //刷新数据
    public void refresh(ArrayList<JfxxBean> mJfxxBeen_) {
        // A null argument throws from addAll after clear has already emptied the list.
        mJfxxBeenAll.clear();
        mJfxxBeenAll.addAll(mJfxxBeen_);
        notifyDataSetChanged();
    }

    //加载更多
    public void loadmore(ArrayList<JfxxBean> mJfxxBeen_) {
        mJfxxBeenAll.addAll(mJfxxBeen_);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mJfxxBeenAll.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the records held.
        return mJfxxBeenAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reused by every getView call; it refers only to the holder of the row being bound.
     */
    private MyHolder mHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHolder = new MyHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.jfxx_item, parent, false);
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
            // A recycled row already holds its TextViews in the tag, so no lookups run.
            mHolder = (MyHolder) convertView.getTag();
        }
        // t1 is set as plain text, so only t2 through t8 get the coloured label.
        mHolder.t1.setText("缴费险种\r\r\r" + mJfxxBeenAll.get(position).getAAE140());
        // Length 4 equals the label's four characters, so the colour stops before the carriage
        // returns and the value; for a value of 2020 the text is 11 characters and only indices 0
        // to 3 are coloured.
        getText("缴费日期\r\r\r" + mJfxxBeenAll.get(position).getAAD017(), 4, mHolder.t2);
        getText("缴费年月\r\r\r" + mJfxxBeenAll.get(position).getCAE002(), 4, mHolder.t3);
        getText("缴费基数\r\r\r" + mJfxxBeenAll.get(position).getAAE180(), 4, mHolder.t4);
        getText("单位缴费\r\r\r" + mJfxxBeenAll.get(position).getAAC127(), 4, mHolder.t5);
        getText("缴费类型\r\r\r" + mJfxxBeenAll.get(position).getAAA115(), 4, mHolder.t6);
        getText("个人缴费\r\r\r" + mJfxxBeenAll.get(position).getAAC123(), 4, mHolder.t7);
        getText("参保单位\r\r\r" + mJfxxBeenAll.get(position).getAAB004(), 4, mHolder.t8);
        return convertView;
    }

    /**
     * 给开头的几个字符着色并显示
     */
    private void getText(String result, int length, TextView t) {
        // Every caller passes a label of four characters plus three carriage returns, so the text
        // is always longer than length and setSpan gets a valid range.
        spannableString = new SpannableString(result);
        // The colour string is parsed on every call; SPAN_EXCLUSIVE_EXCLUSIVE keeps the span to
        // exactly 0 to length.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        t.setText(spannableString);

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
