/*
 * Dialog in the UtilProgressDialog style; the constructor inflates its layout and sets the
 * message, and callers show and dismiss it like any Dialog.
 */
package com.nordatix.android.gzrenshe.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;

/**
 * 加载中对话框：一个转圈的进度条和提示文字
 */
public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context, String message) {
		super(context, R.style.UtilProgressDialog);
		setContentView(R.layout.util_progress_dialog);
		((TextView) findViewById(R.id.util_progress_message)).setText(message);
	}
}
