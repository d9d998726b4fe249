/*
 * RelativeLayout that forwards each of its size changes to the one registered listener.
 */
package com.nordatix.android.gzrenshe.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 尺寸变化时通知监听者的 RelativeLayout（登录界面用来判断软键盘弹出或收起）
 */
public class MyRelativeLayout extends RelativeLayout {

	private OnResizeListener mListener;

	public interface OnResizeListener {
		void OnResize(int w, int h, int oldw, int oldh);
	}

	public MyRelativeLayout(Context context) {
		super(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnResizeListener l) {
		mListener = l;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Called after the layout has stored its new size, with both new and old dimensions so
		// that a change in height can be compared; when no listener is set, nothing is reported.
		if (mListener != null) {
			mListener.OnResize(w, h, oldw, oldh);
		}
	}
}
