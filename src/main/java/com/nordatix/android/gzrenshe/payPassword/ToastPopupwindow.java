/*
 * Shows a short text message in a small translucent popup at the bottom of a parent view, then
 * closes it after one second. The constructor with arguments does all the work: it inflates the
 * layout, sets the text, shows the window and posts a delayed message. The handler answers that
 * message by dismissing the popup.
 */
package com.nordatix.android.gzrenshe.payPassword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;

@SuppressLint("InflateParams")
public class ToastPopupwindow extends PopupWindow {

	private View mMenuView;
	private TextView mToastTv;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			if (msg.what == 1) {
				dismiss();
			}

		}

	};

	/**
	 * Builds a popup with no content that is never shown.
	 */
	public ToastPopupwindow() {

	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param parent
	 *            父控件
	 * @param title
	 *            提示文字
	 */
	public ToastPopupwindow(Context context, View parent, String title) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.view_toast, null);

		mToastTv = (TextView) mMenuView.findViewById(R.id.title_tv);
		mToastTv.setText(title);
		// 设置PopupWindow的内容视图
		this.setContentView(mMenuView);
		// 设置PopupwindowPopWindow弹出窗体的宽
		this.setWidth(LayoutParams.WRAP_CONTENT);

		// 设置PopupwindowPopWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Not focusable, so keys and focus stay with the window underneath while the message is
		// showing.
		this.setFocusable(false);
		// 设置PopupWindow弹出动画
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置PopupwindowPopWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Anchored 10 pixels above the parent's bottom edge and centred horizontally.
		this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10);
		// 1秒后关闭
		Message msg = handler.obtainMessage(1);
		handler.sendMessageDelayed(msg, 1000);
	}

}
