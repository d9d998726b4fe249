/*
 * Centred list dialog: show builds a fresh Dialog with the given items, and each tap is forwarded
 * to whatever listener is stored at the moment of the tap.
 */
package com.nordatix.android.gzrenshe.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.CenterDialogAdapter;

import java.util.ArrayList;

/**
 * 屏幕中间弹出的选项列表，点选项时交给 setItemClickListener 设置的监听（可在 show 之后设置）
 */
public class OptionCenterDialog {

	private Dialog mDialog;
	/**
	 * Read at click time rather than captured in show, which is why the listener may be set after
	 * show.
	 */
	private AdapterView.OnItemClickListener mItemClickListener;

	public OptionCenterDialog() {
	}

	public void show(Context context, ArrayList<String> items) {
		// Every call creates a new Dialog, and the field then refers only to the newest one, which
		// is the one dismiss closes.
		mDialog = new Dialog(context, R.style.UtilCenterDialog);
		mDialog.setContentView(R.layout.util_option_center_dialog);
		ListView listView = (ListView) mDialog.findViewById(R.id.util_option_list);
		listView.setAdapter(new CenterDialogAdapter(context, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(parent, view, position, id);
				}
			}
		});
		mDialog.setCanceledOnTouchOutside(true);
		// 宽度为屏幕的 80%
		int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
		mDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		mDialog.show();
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void dismiss() {
		// Calling dismiss before any show does nothing.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
}
