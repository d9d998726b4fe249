/*
 * Opens the manuals list from tab 1 of MainActivity and checks that it shows one row per workBooks
 * entry in the Store. Item 4's row shows its WORKNAME. Clicking it opens CzscWebviewActivity
 * titled with that name, whose WebView loads CommonUtils.getUrl() plus "czsc/dycs.html". The test
 * then fetches that URL over HTTP and expects status 200 and a page containing the manual's name.
 */
package com.nordatix.android.gzrenshe.gxfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.AppTest;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.util.CommonUtils;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.Store;

public class CzscTest extends AppTest {

	@Test
	public void manualsListAndAManualsPage() throws Exception {
		MainActivity main = main().get();
		tab(main, 1).findViewById(R.id.czsc).performClick();
		CzscActivity czsc = next(main, CzscActivity.class);
		assertEquals("操作手册", ((TextView) czsc.findViewById(R.id.editText2)).getText().toString());
		ListView list = (ListView) czsc.findViewById(R.id.listview);
		// The list is filled asynchronously, so the test waits until its count equals the size of
		// the Store's workBooks list.
		waitFor(() -> list.getCount() == Store.list("workBooks").size());

		JSONObject book = Store.list("workBooks").get(4);
		// getView builds the row the adapter would show at position 4, so its t1 can be compared
		// with Store entry 4.
		View row = list.getAdapter().getView(4, null, list);
		assertEquals(book.getString("WORKNAME"), ((TextView) row.findViewById(R.id.t1)).getText().toString());
		list.performItemClick(row, 4, 4);
		CzscWebviewActivity page = next(czsc, CzscWebviewActivity.class);
		assertEquals(book.getString("WORKNAME"), ((TextView) page.findViewById(R.id.editText2)).getText().toString());
		// The WebView is the first child of the page's content container.
		WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.content)).getChildAt(0);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals(CommonUtils.getUrl() + "czsc/dycs.html", url);

		// The page is served by the stand-in.
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// A 200 status shows that the URL the WebView loaded is actually served.
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			// The "\\A" delimiter makes the Scanner return the whole stream as a single token, so
			// the check covers the full page text.
			assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains(book.getString("WORKNAME")));
		}
	}
}
