/*
 * Hands back the default SSLSocketFactory from the HttpClient library used by AsyncHttpClient,
 * without any settings taken from the context.
 */
package com.nordatix.android.gzrenshe.util;

import android.content.Context;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

/**
 * AsyncHttpClient 使用的 SSL 工厂：系统默认信任的证书（应用的请求都是 http）
 */
public class SSLSocketUtil {

	public static SSLSocketFactory getSsl(Context context) {
		return SSLSocketFactory.getSocketFactory();
	}
}
