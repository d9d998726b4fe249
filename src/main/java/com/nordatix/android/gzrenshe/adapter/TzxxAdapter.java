/*
 * Feeds a ListView with TzxxBean notices: a title and a date in TextViews and an HTML body in a
 * WebView. refresh replaces the list and loadmore appends to it, each followed by
 * notifyDataSetChanged. The WebView is configured only when a row view is first inflated. Recycled
 * rows keep those settings and just get new content from getView.
 */
package com.nordatix.android.gzrenshe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.TzxxBean;

import java.util.ArrayList;

public class TzxxAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<TzxxBean> mTzxxBeanAll;
	private MyHolder mHolder;

	public TzxxAdapter(Context context) {
		super();
		this.context = context;
		mTzxxBeanAll=new ArrayList<TzxxBean>();
	}
	
	public void refresh(ArrayList<TzxxBean> tzxxBeen){
		mTzxxBeanAll.clear();
		mTzxxBeanAll.addAll(tzxxBeen);
		notifyDataSetChanged();
	}
	public void loadmore(ArrayList<TzxxBean> tzxxBeen){
		mTzxxBeanAll.addAll(tzxxBeen);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mTzxxBeanAll.size();
	}

	@Override
	public Object getItem(int position) {
		return mTzxxBeanAll.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			mHolder = new MyHolder();	
			convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tzxx_item, parent, false);
			mHolder.t1 = (TextView)convertView.findViewById(R.id.t1);
			// Despite the t2 name, this id is a WebView, matching the holder field's type.
			mHolder.t2 = (WebView)convertView.findViewById(R.id.t2);
			mHolder.t3 = (TextView)convertView.findViewById(R.id.t3);
			
			//初始化webview
			WebSettings mWebSettings=mHolder.t2.getSettings();
			mHolder.t2.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格直接在WebView内容内部，如果没有定义的话，它的默认值就是：SCROLLBARS_INSIDE_OVERLAY.
			// Zoom, wide viewport and JavaScript are all turned off, so the body renders as static
			// HTML without zooming or script.
			mWebSettings.setBuiltInZoomControls(false);
			mWebSettings.setSupportZoom(false);
			mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
			mWebSettings.setUseWideViewPort(false);
			mWebSettings.setJavaScriptEnabled(false);
			// The white background is set once here and stays on the recycled view.
			mHolder.t2.setBackgroundColor(Color.WHITE);
			// Tagging the holder lets later getView calls reuse the configured WebView instead of
			// creating and setting up another.
			convertView.setTag(mHolder);
		}else{
			mHolder=(MyHolder) convertView.getTag();
		}
		mHolder.t1.setText(""+mTzxxBeanAll.get(position).getTZBT());
		mHolder.t3.setText(""+mTzxxBeanAll.get(position).getDATE());
		// The body string from getTZNRZY is loaded as UTF-8 text/html with about:blank as the base
		// URL, so relative links in it have no site to resolve against. A null history URL is
		// passed.
		mHolder.t2.loadDataWithBaseURL("about:blank", mTzxxBeanAll.get(position).getTZNRZY(), "text/html",
				"utf-8",null);
		
		return convertView;
	}
	class MyHolder{
		TextView t1,t3;
		WebView t2;
	}
}
