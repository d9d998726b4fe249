/*
 * Bottom sheet for entering a six-digit payment password on a grid of twelve keys. Each tap is
 * looked up by grid position in KEYS, edits the mPassword buffer and redraws the six dots. The
 * callback only receives the buffer when it holds exactly six digits.
 */
package com.nordatix.android.gzrenshe.payPassword;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;

/**
 * 支付密码输入：从 parent 所在窗口底部弹出（构造时即显示），数字键盘输入6位密码，
 * 按“确定”交给回调；不足6位时用 ToastPopupwindow 提示。
 */
public class PassValitationPopwindow extends PopupWindow {

	public interface OnInputNumberCodeCallback {
		void onSuccess(String password);
	}

	/**
	 * Grid positions map directly to this array, so position 9 deletes and position 11 confirms;
	 * reordering it changes what each cell does.
	 */
	private static final String[] KEYS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "删除", "0", "确定" };
	/**
	 * Holds the digits typed so far, never more than six; only the delete key removes them.
	 */
	private final StringBuilder mPassword = new StringBuilder();
	private TextView mDotsTv;

	public PassValitationPopwindow(final Context context, final View parent, final OnInputNumberCodeCallback callback) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.paypassword_popup, null);
		mDotsTv = (TextView) view.findViewById(R.id.pay_password_dots);
		ExpandGridView keys = (ExpandGridView) view.findViewById(R.id.pay_password_keys);
		keys.setAdapter(new ArrayAdapter<String>(context, R.layout.paypassword_key, KEYS));
		keys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
				String key = KEYS[position];
				if ("确定".equals(key)) {
					if (mPassword.length() == 6) {
						// The popup stays open after the callback, because nothing here dismisses
						// it.
						callback.onSuccess(mPassword.toString());
					} else {
						new ToastPopupwindow(context, parent, "请输入6位支付密码");
					}
				} else if ("删除".equals(key)) {
					if (mPassword.length() > 0) {
						mPassword.deleteCharAt(mPassword.length() - 1);
					}
				} else if (mPassword.length() < 6) {
					mPassword.append(key);
				}
				showDots();
			}
		});
		showDots();
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 可获得焦点，返回键关闭
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setBackgroundDrawable(new ColorDrawable(0xffeeeeee));
		// parent 还未进入窗口时（界面创建中）等它进入后再显示
		parent.post(new Runnable() {
			@Override
			public void run() {
				showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			}
		});
	}

	/** 已输入的位数显示为实心圆点 */
	private void showDots() {
		StringBuilder dots = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			// With two digits entered the text is "● ● ○ ○ ○ ○"; a space follows every dot except
			// the last.
			dots.append(i < mPassword.length() ? "●" : "○").append(i < 5 ? " " : "");
		}
		mDotsTv.setText(dots);
	}
}
