/*
 * Binds the device to XG push under the current user's AAC002 value and removes that binding
 * again. The user is read from MyApplication once, in the constructor, so a user set after this
 * object is built is not seen by registerPush.
 */
package com.nordatix.android.gzrenshe;

import android.content.Context;
import android.util.Log;

import com.nordatix.android.gzrenshe.bean.UserBean;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

public class XGPushUtil {
	private Context context;
	private UserBean userBean;

	public XGPushUtil(Context context) {
		this.context = context;
		userBean=MyApplication.getInstance().getUserBean();
	}
	//信鸽推送注册
	public void registerPush() {
		// With no user bean, registration is skipped and nothing is reported.
		if (userBean!=null){
			XGPushManager.registerPush(context.getApplicationContext(), userBean.getAAC002(),
					new XGIOperateCallback() {
						@Override
						public void onSuccess(Object data, int flag) {
							System.out.println("+++ register push sucess. token:");
						}

						@Override
						public void onFail(Object data, int errCode, String msg) {
							Log.e("TPush", "+++ register push fail. token:" + data
									+ ", errCode:" + errCode + ",msg:"
									+ msg);
						}
					});
		}
	}
	/**
	 * Binds the device to the account "*" first and only then unregisters, in that order, as the
	 * existing note requires.
	 */
	public void unregisterPush(){
		/**
		 * 反注册时 account参数需要传入*
		 */
		XGPushManager.registerPush(context.getApplicationContext(), "*");
		XGPushManager.unregisterPush(context.getApplicationContext());
	}

}
