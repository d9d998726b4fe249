/*
 * Builds signed JSON requests for the app's server and posts them through one shared asynchronous
 * HTTP client, which hands results to the caller's response handler. Most request methods fill an
 * inner object under "param" with their own fields. They wrap it in an envelope from getParams
 * (page 1 of 40, plus a token when a user bean exists) or from getParams1 (20 per page, at the
 * caller's page index). They then add a "sign" computed over the finished envelope and post it as
 * UTF-8 JSON to a path appended to getUrl(). The client and its timeout are shared state, and
 * every request method sets the timeout just before posting, so a longer timeout from one call
 * does not carry over to later calls.
 */
package com.nordatix.android.gzrenshe.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.util.Date;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Held as an eagerly created singleton, so callers reaching it through getInstance share one
 * client, one socket factory setting and one timeout value.
 */
public class CommonUtils {
	/**
	 * Created when the class loads, so getInstance never returns null and needs no locking or lazy
	 * check.
	 */
	private static CommonUtils instance = new CommonUtils();

	/*
	 * AsyncHttpClient hands every request the same HttpContext, where HttpClient keeps the running
	 * request's connection; requests running at once then read each other's, already released,
	 * and fail with "Connection has been shut down". Each request gets a context of its own, over
	 * the shared one (where AsyncHttpClient's own settings, such as a cookie store, stay).
	 */
	AsyncHttpClient client = new AsyncHttpClient() {
		@Override
		protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
		}
	};

	public static CommonUtils getInstance() {
		return instance;
	}

	/** The server's base address: the string resource server_url. */
	public static String getUrl() {
		// Request paths such as Common/Api_Write.i are appended with no separator, so the resource
		// value has to end where a path can follow directly.
		return MyApplication.getInstance().getString(R.string.server_url);
	}

	/**
	 * Installs the socket factory from SSLSocketUtil on the shared client, so it applies to every
	 * later request from this instance and should run before the first secure request. It also
	 * replaces the process-wide default hostname verifier of HttpsURLConnection, which is a
	 * separate stack from this client.
	 */
	public void setSSL(Context context) {
		client.setSSLSocketFactory(SSLSocketUtil.getSsl(context));

		// Hostnames are still checked by the platform's verifier
		final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
		HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {

			@Override
			public boolean verify(String hostname, SSLSession sslsession) {
				return defaultVerifier.verify(hostname, sslsession);
			}
		});
	}

	/**
	 * Builds the standard envelope for the first page: pageIndex 1, pageSize 40, paging on,
	 * counting off. The token is added only when MyApplication has a user bean, so requests made
	 * before login go out without a token key instead of failing. The timestamp is the current
	 * time in milliseconds as a decimal string; the unary plus leaves the long as it is, and
	 * concatenating an empty string turns it into text. Callers add "param" and then "sign" to the
	 * returned object.
	 */
	private JSONObject getParams(String optid) {
		JSONObject param = new JSONObject();
		param.put("optid", optid);
		param.put("pageIndex", "1");
		param.put("pageSize", "40");
		param.put("isPaging", "1");
		param.put("isCount", "0");
		if (MyApplication.getInstance().getUserBean() != null) {
			param.put("token", MyApplication.getInstance().getUserBean().getTOKEN());
		}
		param.put("timestamp", +new Date().getTime() + "");
		return param;
	}

    /**
     * Same envelope as getParams, but with pageSize 20 and no pageIndex. Each caller must put its
     * own pageIndex afterwards and before computing the sign, otherwise the page index would be
     * absent from both the request and the sign input.
     */
    private JSONObject getParams1(String optid) {
        JSONObject param = new JSONObject();
        param.put("optid", optid);
        param.put("pageSize", "20");
        param.put("isPaging", "1");
        param.put("isCount", "0");
        if (MyApplication.getInstance().getUserBean() != null) {
            param.put("token", MyApplication.getInstance().getUserBean().getTOKEN());
        }
        param.put("timestamp", +new Date().getTime() + "");
        return param;
    }


	/**
	 * Sends a single AAC001 field in the inner object to Common/Api_Write.i, wrapped in the
	 * first-page envelope from getParams.
	 */
	public void Api_Write(Context context, String optid, String AAC001, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put("AAC001", AAC001);

		JSONObject param = getParams(optid);
		param.put("param", param1);
		// The sign is computed from the envelope as it stands at this point, inner object
		// included, so it has to be the last field added; anything put afterwards would not be
		// part of its input.
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		// The timeout lives on the shared client, so it is set again here before each post;
		// otherwise a preceding call such as Ydjy_Ba with 100 seconds or Jmyljf with 30 would
		// leave its value in place.
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Builds the envelope by hand instead of through getParams, so no token is sent even when a
	 * user is logged in, and the inner object stays empty. Unlike the other two overloads of this
	 * name, it posts to Common/Api_Reader.i.
	 */
	public void Api_Reader_Notoken(Context context, String optid, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();

		JSONObject param = new JSONObject();
		param.put("optid", optid);
		param.put("pageIndex", "1");
		param.put("pageSize", "40");
		param.put("isPaging", "1");
		param.put("isCount", "0");
		param.put("timestamp", +new Date().getTime() + "");
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Reader.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Token-free paged read: 20 rows per page at the caller's pageIndex, an empty inner object,
	 * posted to Common/Api_LocalReader.i.
	 */
	public void Api_Reader_Notoken(Context context, String optid, String pageIndex, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();

		JSONObject param = new JSONObject();
		param.put("optid", optid);
		param.put("pageIndex", pageIndex);
		param.put("pageSize", "20");
		param.put("isPaging", "1");
		param.put("isCount", "0");
		param.put("timestamp", +new Date().getTime() + "");
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_LocalReader.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Token-free read of page 1 (40 rows), filtered by one key/value pair chosen by the caller and
	 * posted to Common/Api_LocalReader.i.
	 */
	public void Api_Reader_Notoken(Context context, String optid, String key, String value, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put(key, value);

		JSONObject param = new JSONObject();
		param.put("optid", optid);
		param.put("pageIndex", "1");
		param.put("pageSize", "40");
		param.put("isPaging", "1");
		param.put("isCount", "0");
		param.put("timestamp", +new Date().getTime() + "");
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_LocalReader.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Puts three caller-chosen pairs in the inner object; if two keys are equal, the later value
	 * replaces the earlier one, so with key1 equal to key3 only value3 is sent. Unlike the Notoken
	 * overloads it uses getParams1, so the token is included whenever a user bean exists.
	 */
	public void Api_Reader_Notoken3(Context context, String optid, String pageIndex, String key1, String key2, String key3, String value1, String value2, String value3,
			ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put(key1, value1);
		param1.put(key2, value2);
		param1.put(key3, value3);

		JSONObject param = getParams1(optid);
		// pageIndex must go in before the sign below, since getParams1 leaves it out.
		param.put("pageIndex", pageIndex);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_LocalReader.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Reads page 1 filtered by AAC002 from Common/Api_Reader.i.
	 */
	public void Api_Reader3(Context context, String optid, String AAC002, ResponseHandlerInterface responseHandler) throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("AAC002", AAC002);

		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Reader.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Reads page 1 filtered by AAC001 from Common/Api_Reader.i; the overload below does the same
	 * for any page at 20 rows.
	 */
	public void Api_Reader(Context context, String optid, String AAC001, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put("AAC001", AAC001);

		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Reader.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Paged form of the AAC001 read: getParams1 sets pageSize 20, and the caller's pageIndex is
	 * added before signing.
	 */
	public void Api_Reader(Context context, String optid, String AAC001, String pageIndex, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put("AAC001", AAC001);

        JSONObject param = getParams1(optid);
        param.put("pageIndex", pageIndex);
        param.put("param", param1);
        param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
        StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
        client.setTimeout(15 * 1000);
        client.post(context, getUrl() + "Common/Api_Reader.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Paged read filtered by both AAC001 and BAE007; BAE007 comes first in the argument list
	 * although it is put second, so callers must pass the two in that order.
	 */
	public void Api_Reader2(Context context, String optid, String BAE007, String AAC001, String pageIndex, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put("AAC001", AAC001);
		param1.put("BAE007", BAE007);

        JSONObject param = getParams1(optid);
        param.put("pageIndex", pageIndex);
        param.put("param", param1);
        param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
        StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
        client.setTimeout(15 * 1000);
        client.post(context, getUrl() + "Common/Api_Reader.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Paged read with two caller-chosen pairs. The keys come before the values in the argument
	 * list, then pageIndex; the trailing pageIndex is what separates this overload from the
	 * seven-argument one further down, which always reads page 1.
	 */
	public void Api_Reader(Context context, String optid, String key1, String key2, String value1, String value2, String pageIndex, ResponseHandlerInterface responseHandler)
			throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put(key1, value1);
		param1.put(key2, value2);

        JSONObject param = getParams1(optid);
        param.put("pageIndex", pageIndex);
        param.put("param", param1);
        param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
        StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
        client.setTimeout(15 * 1000);
        client.post(context, getUrl() + "Common/Api_Reader.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Paged request posted to Common/Api_Write.i rather than a reader path; the arguments qsny,
	 * jzny and grzh are sent under the keys begdate, enddate and accnum.
	 */
	public void gjj_jbmx(Context context, String optid, String AAC002, String qsny, String jzny, String grzh, String pageIndex, ResponseHandlerInterface responseHandler)
			throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put("AAC002", AAC002);
		param1.put("begdate", qsny);
		param1.put("enddate", jzny);
		param1.put("accnum", grzh);

        JSONObject param = getParams1(optid);
        param.put("pageIndex", pageIndex);
        param.put("param", param1);
        param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
        StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
        client.setTimeout(15 * 1000);
        client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Same shape as gjj_jbmx with cxlxz in place of accnum; qsny and jzny again go out as begdate
	 * and enddate, 20 rows per page.
	 */
	public void gjj_dkmx(Context context, String optid, String AAC002, String qsny, String jzny, String cxlxz, String pageIndex, ResponseHandlerInterface responseHandler)
			throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("AAC002", AAC002);
		param1.put("begdate", qsny);
		param1.put("enddate", jzny);
		param1.put("cxlxz", cxlxz);

        JSONObject param = getParams1(optid);
        param.put("pageIndex", pageIndex);
        param.put("param", param1);
        param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
        StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
        client.setTimeout(15 * 1000);
        client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Sends lower-case keys, unlike most methods here; qsny, jzny and jflx go out as aae041,
	 * aae042 and aae140. Paged at 20 rows and posted to Common/Api_Write.i.
	 */
	public void cxjm_jfmx(Context context, String optid, String aac002, String aab034, String qsny, String jzny, String jflx, String pageIndex, ResponseHandlerInterface responseHandler)
			throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("aac002", aac002);
		param1.put("aab034", aab034);
		param1.put("aae041", qsny);
		param1.put("aae042", jzny);
		param1.put("aae140", jflx);

        JSONObject param = getParams1(optid);
        param.put("pageIndex", pageIndex);
        param.put("param", param1);
        param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
        StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
        client.setTimeout(15 * 1000);
        client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Paged request whose keys match its lower-case argument names, posted to Common/Api_Write.i
	 * with the caller's pageIndex.
	 */
	public void jgyl_jfmx(Context context, String optid, String aac001, String aae140, String aae041, String aae042, String pageIndex, ResponseHandlerInterface responseHandler)
			throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("aac001", aac001);
		param1.put("aae041", aae041);
		param1.put("aae042", aae042);
		param1.put("aae140", aae140);

        JSONObject param = getParams1(optid);
        param.put("pageIndex", pageIndex);
        param.put("param", param1);
        param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
        StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
        client.setTimeout(15 * 1000);
        client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * First-page envelope carrying AAC001, TZLBBH and KTZT, posted to Common/Api_Write.i.
	 */
	public void tzdz(Context context, String optid, String AAC001, String TZLBBH, String KTZT, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put("AAC001", AAC001);
		param1.put("TZLBBH", TZLBBH);
		param1.put("KTZT", KTZT);

		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Paged read of AAC001 and TZLBBH from Common/Api_Reader.i; TZLBBH is the first argument after
	 * optid, so callers must not swap it with AAC001.
	 */
	public void tzxx(Context context, String optid, String TZLBBH, String AAC001, String pageIndex, ResponseHandlerInterface responseHandler) throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("AAC001", AAC001);
		param1.put("TZLBBH", TZLBBH);

        JSONObject param = getParams1(optid);
        param.put("pageIndex", pageIndex);
        param.put("param", param1);
        param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
        StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
        client.setTimeout(15 * 1000);
        client.post(context, getUrl() + "Common/Api_Reader.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Reads page 1 filtered by AAZ288 from Common/Api_Reader.i.
	 */
	public void tzdjf(Context context, String optid, String AAZ288, ResponseHandlerInterface responseHandler) throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("AAZ288", AAZ288);
		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Reader.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * An empty key leaves the inner object empty, so the read is sent with no filter at all; any
	 * other key is paired with grbh.
	 */
	public void jtcy(Context context, String optid, String key, String grbh, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();

		if (!"".equals(key)) {
			param1.put(key, grbh);
		}

		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Reader.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Seven-argument two-pair read: always page 1 of 40 through getParams, posted to
	 * Common/Api_Reader.i; equal keys keep only value2.
	 */
	public void Api_Reader(Context context, String optid, String key1, String key2, String value1, String value2, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put(key1, value1);
		param1.put(key2, value2);

		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Reader.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Paged query with AKB021, SHENJ and AAB301 at 20 rows per page, posted to Common/Api_Write.i.
	 */
	public void yy_query(Context context, String optid, String AKB021, String SHENJ, String AAB301, String pageIndex, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put("AKB021", AKB021);
		param1.put("SHENJ", SHENJ);
		param1.put("AAB301", AAB301);

		JSONObject param = getParams1(optid);
		param.put("pageIndex", pageIndex);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * The second pair is optional: with key1 equal to "" only key and value are sent, for example
	 * giving an inner object with one entry instead of two.
	 */
	public void Api_Write(Context context, String optid, String key, String key1, String value, String value1, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put(key, value);
		if (!"".equals(key1)) {
			param1.put(key1, value1);
		}

		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Chooses the endpoint from title. When title equals the literal checked below, the request
	 * goes to Common/getVerificationCode.i and also carries AAC002; for any other title, AAC002 is
	 * ignored and the request goes to Common/Api_Write.i.
	 */
	public void requestCode(Context context, String title, String optid, String key1, String key2, String value1, String value2, String AAC002, ResponseHandlerInterface responseHandler)
			throws Exception {
		JSONObject param1 = new JSONObject();

		String url = "Common/Api_Write.i";
		if ("重置".equals(title)) {
			url = "Common/getVerificationCode.i";
			param1.put("AAC002", AAC002);
		}
		// Put after AAC002, so a caller passing AAC002 as key1 or key2 overrides the value added
		// in the branch above.
		param1.put(key1, value1);
		param1.put(key2, value2);

		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + url, stringEntity, "application/json", responseHandler);
	}

	/**
	 * The endpoint path comes from the caller and is appended to getUrl(), and menuId is used as
	 * the optid. The paypassword argument is sent under the key PAYPASSWORD.
	 */
	public void bindPhone(Context context, String url, String menuId, String AAC001, String CAC028, String YZM, String username, String SBKH, String paypassword,
			ResponseHandlerInterface responseHandler) throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("AAC001", AAC001);
		param1.put("CAC028", CAC028);
		param1.put("YZM", YZM);
		param1.put("SBKH", SBKH);
		param1.put("PAYPASSWORD", paypassword);
		param1.put("username", username);

		JSONObject param = getParams(menuId);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + url, stringEntity, "application/json", responseHandler);
	}

	/**
	 * Three caller-chosen pairs on page 1 through getParams; equal keys collapse to the last value
	 * put, so key3 wins over key1 and key2.
	 */
	public void Api_Write(Context context, String optid, String key1, String key2, String key3, String value1, String value2, String value3, ResponseHandlerInterface responseHandler)
			throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put(key1, value1);
		param1.put(key2, value2);
		param1.put(key3, value3);

		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Four caller-chosen pairs on page 1, posted to Common/Api_Write.i; as with the other pair
	 * overloads, a repeated key keeps only its last value.
	 */
	public void Api_Write(Context context, String optid, String key1, String key2, String key3, String key4, String value1, String value2, String value3, String value4,
			ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put(key1, value1);
		param1.put(key2, value2);
		param1.put(key3, value3);
		param1.put(key4, value4);

		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * The names are swapped here: param is the inner object and param1 the envelope. The inner
	 * object mixes caller fields, the zps array under fileList, a fixed type and five fields read
	 * from the current user bean. Those reads have no null check, so this call needs a user bean,
	 * unlike getParams, which only skips the token when there is none.
	 */
	public void Ydjy_Ba(Context context, String optid, String LXMC, String JZDZ, String BAA010, String AAE030, String BKC118, String AKB020, String AAE005, String AAE013, String YYDZ,
			String[] zps, ResponseHandlerInterface responseHandler) throws Exception {
		JSONObject param = new JSONObject();
		param.put("LXMC", LXMC);
		param.put("JZDZ", JZDZ);
		param.put("pi_baa010", BAA010);
		param.put("pi_aae030", AAE030);
		param.put("pi_bkc118", BKC118);
		param.put("pi_akb020", AKB020);
		param.put("pi_aae005", AAE005);
		param.put("pi_aae013", AAE013);
		param.put("YYDZ", YYDZ);
		// Stored as an array value, so fastjson writes it as a JSON array of strings inside the
		// inner object.
		param.put("fileList", zps);
		param.put("type", "ydjz_jzhjyba");
		param.put("AAC006", MyApplication.getInstance().getUserBean().getAAC006());
		param.put("AAC003", MyApplication.getInstance().getUserBean().getAAC003());
		param.put("AAC004", MyApplication.getInstance().getUserBean().getAAC004());
		param.put("pi_aaz500", MyApplication.getInstance().getUserBean().getYDKH());
		param.put("pi_aac002", MyApplication.getInstance().getUserBean().getAAC002());

		JSONObject param1 = getParams(optid);
		param1.put("param", param);
		param1.put("sign", Tool.getJSONObjectFormatString(param1, true, false));
		StringEntity stringEntity = new StringEntity(param1.toString(), "utf-8");
		// A 100-second timeout, the longest in this class; it stays on the shared client until the
		// next request method sets its own value.
		client.setTimeout(100 * 1000);
		client.post(context, getUrl() + "file/Ydjy_Ba.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Sends AAC001, AAZ500, AAZ823, AKB066 and the pay password, under the key PAYPASSWORD, to
	 * Common/Api_Write.i with a 15-second timeout.
	 */
	public void Pay(Context context, String optid, String AAC001, String AAZ500, String AAZ823, String AKB066, String paypassword, ResponseHandlerInterface responseHandler)
			throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put("AAC001", AAC001);
		param1.put("AAZ500", AAZ500);
		param1.put("AAZ823", AAZ823);
		param1.put("AKB066", AKB066);
		param1.put("PAYPASSWORD", paypassword);

		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Goes to api/user/updatePayPwd.i with seven fields in the inner object, including both
	 * PAYPASSWORD and PASSWORD, each from its own argument.
	 */
	public void XgPaypassword(Context context, String optid, String CAC028, String YZM, String PAYPASSWORD, String AAC001, String AAZ500, String PASSWORD, String AAC002,
			ResponseHandlerInterface responseHandler) throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("CAC028", CAC028);
		param1.put("YZM", YZM);
		param1.put("PAYPASSWORD", PAYPASSWORD);
		param1.put("AAC001", AAC001);
		param1.put("AAZ500", AAZ500);
		param1.put("PASSWORD", PASSWORD);
		param1.put("AAC002", AAC002);

		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "api/user/updatePayPwd.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Uses an empty optid through getParams and sends AAE013 under dealingId. The xmlBody string
	 * is assembled by concatenation, so appId and idcard appear as the text of the appId and
	 * idCard elements exactly as passed.
	 */
	public void Api_GetPersonInfo(Context context, String AAE013, String appId, String idcard, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param1 = new JSONObject();
		param1.put("dealingId", AAE013);
		param1.put("xmlBody", "<datas><data><appId>" + appId + "</appId><idCard>" + idcard + "</idCard></data></datas>");

		JSONObject param = getParams("");
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_GetPersonInfo.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Uses no envelope helper: the sign covers only username, password, loginType and timestamp,
	 * and no token, optid, paging fields or inner param object are sent.
	 */
	public void Login(Context context, String username, String pwd, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject param = new JSONObject();
		param.put("username", username);
		param.put("password", pwd);
		param.put("loginType", "ANDROID");
		param.put("timestamp", +new Date().getTime() + "");
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "api/user/login.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Sends username under loginname with the old and new password to api/user/updatePwd.i, inside
	 * the usual first-page envelope.
	 */
	public void xgPassword(Context context, String optid, String username, String oldpassword, String newpassword, ResponseHandlerInterface responseHandler) throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("loginname", username);
		param1.put("oldpassword", oldpassword);
		param1.put("newpassword", newpassword);
		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "api/user/updatePwd.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * First-page envelope with AAC002, AAC003 and GSYY, posted to Common/Api_Write.i.
	 */
	public void sbkZt(Context context, String optid, String AAC002, String AAC003, String GSYY, ResponseHandlerInterface responseHandler) throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("AAC002", AAC002);
		param1.put("AAC003", AAC003);
		param1.put("GSYY", GSYY);
		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Builds its own paged envelope (20 rows at the caller's pageIndex) without a token; the DWWD
	 * argument is sent under the key DQWD.
	 */
	public void fjfw(Context context, String menuID, String DCJD, String DWWD, String JGLB, String GJZ, String pageIndex, ResponseHandlerInterface responseHandler) throws Exception {

		JSONObject map = new JSONObject();
		map.put("DCJD", DCJD);
		map.put("DQWD", DWWD);
		map.put("JGLB", JGLB);
		map.put("GJZ", GJZ);

		JSONObject param = new JSONObject();
		param.put("optid", menuID);
		param.put("pageIndex", pageIndex);
		param.put("pageSize", "20");
		param.put("isPaging", "1");
		param.put("isCount", "0");
		param.put("timestamp", +new Date().getTime() + "");
		param.put("param", map);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));

		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Same envelope as the others, but with a 30-second timeout instead of 15; the next request
	 * method sets its own value again.
	 */
	public void Jmyljf(Context context, String optid, String AAC001, String JFDC, String JFND, String AAC002_, ResponseHandlerInterface responseHandler) throws Exception {
		JSONObject map = new JSONObject();
		map.put("AAC001", AAC001);
		map.put("JFDC", JFDC);
		map.put("JFND", JFND);
		map.put("AAC002_", AAC002_);

		JSONObject param = getParams(optid);
		param.put("param", map);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));

		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(30 * 1000);
		client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * First-page envelope with AAC001, BAE001 and AAZ288, posted to Common/Api_Write.i.
	 */
	public void ScJfd(Context context, String optid, String AAC001, String BAE001, String AAZ288, ResponseHandlerInterface responseHandler) throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("AAC001", AAC001);
		param1.put("BAE001", BAE001);
		param1.put("AAZ288", AAZ288);

		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Seven fields, among them AAC002_ with its trailing underscore, which is a key distinct from
	 * AAC002; all are signed within the getParams envelope.
	 */
	public void ScJfd2(Context context, String optid, String AAC001, String AAC002_, String JFDC, String JFND, String JFRS, String AAE020, String AAZ288, ResponseHandlerInterface responseHandler)
			throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("AAC001", AAC001);
		param1.put("AAC002_", AAC002_);
		param1.put("JFDC", JFDC);
		param1.put("JFND", JFND);
		param1.put("JFRS", JFRS);
		param1.put("AAE020", AAE020);
		param1.put("AAZ288", AAZ288);

		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Sends only version, type and optid: no timestamp, token or sign is added, unlike the signed
	 * requests above.
	 */
	public void appUpdate(Context context, String version, ResponseHandlerInterface responseHandler) throws Exception {
		JSONObject param = new JSONObject();
		param.put("version", version);
		param.put("type", "ANDROID");

		JSONObject param1 = new JSONObject();
		param1.put("param", param);
		param1.put("optid", "appUpdate");
		StringEntity stringEntity = new StringEntity(param1.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "api/common/appUpdate.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * The optid is fixed instead of passed in, no token is added, and the timeout is 20 seconds;
	 * the envelope is otherwise the first-page one.
	 */
	public void PdfByIamge(Context context, String BAE007, ResponseHandlerInterface responseHandler) throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("BAE007", BAE007);
		JSONObject param = new JSONObject();
		param.put("optid", "RS002111");
		param.put("pageIndex", "1");
		param.put("pageSize", "40");
		param.put("isPaging", "1");
		param.put("isCount", "0");
		param.put("timestamp", +new Date().getTime() + "");
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(20 * 1000);
		client.post(context, getUrl() + "Common/Show_AppPdfByIamge.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * Posts the given string itself as the JSON body to api/common/appUpdate.i, with no envelope,
	 * timestamp or sign, so the caller must supply a complete body. A null string fails with
	 * NullPointerException before anything is sent.
	 */
	public void sbk(Context context, String url, ResponseHandlerInterface responseHandler) throws Exception {
		StringEntity stringEntity = new StringEntity(url.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "api/common/appUpdate.i", stringEntity, "application/json", responseHandler);
	}

	/**
	 * First-page envelope with channelNo, aab301, aac002 and aac003, posted to Common/Api_Write.i
	 * with a 15-second timeout.
	 */
	public void sign_info(Context context, String optid, String channelNo, String aab301, String aac002, String aac003, ResponseHandlerInterface responseHandler) throws Exception {
		JSONObject param1 = new JSONObject();
		param1.put("channelNo", channelNo);
		param1.put("aab301", aab301);
		param1.put("aac002", aac002);
		param1.put("aac003", aac003);
		JSONObject param = getParams(optid);
		param.put("param", param1);
		param.put("sign", Tool.getJSONObjectFormatString(param, true, false));
		StringEntity stringEntity = new StringEntity(param.toString(), "utf-8");
		client.setTimeout(15 * 1000);
		client.post(context, getUrl() + "Common/Api_Write.i", stringEntity, "application/json", responseHandler);
	}
}
