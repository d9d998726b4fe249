/*
 * Writes string values to the private "client_preferences" file through the application context;
 * apply saves in the background and returns no result.
 */
package com.nordatix.android.gzrenshe.util;

import android.content.Context;

import com.nordatix.android.gzrenshe.MyApplication;

/**
 * 保存到 LoginActivity 读取的 "client_preferences" 文件
 */
public class SPUtil {

	private static final String FILE_NAME = "client_preferences";

	public static void put(String key, String value) {
		MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
				.edit().putString(key, value).apply();
	}
}
