/*
 * Checks the home tab end to end against the stub server. Banners and the latest news load into
 * the list, the newest item comes first, and tapping it opens NewsContentActivity showing that
 * item's title, date and body.
 */
package com.nordatix.android.gzrenshe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.fragment.NewsContentActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import stubserver.Store;

public class HomeTest extends AppTest {

	@Test
	public void homeShowsBannersAndLatestNewsAndOpensOne() {
		MainActivity main = main().get();
		View home = main.getSupportFragmentManager().findFragmentByTag("one").getView();
		ListView list = (ListView) home.findViewById(R.id.listview);
		Banner banner = (Banner) list.findViewById(R.id.banner);
		// The list holds one banner row plus eight news rows, and the banner's pager needs one
		// page per stored banner; both arrive asynchronously.
		waitFor(() -> list.getCount() == 1 + 8
				&& ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == Store.list("banners").size());
		assertEquals(View.GONE, list.findViewById(R.id.noimg).getVisibility());

		// The newest item comes first (the server sorts by date).
		JSONObject newest = Store.list("news").stream()
				.max((a, b) -> a.getString("CREATEDATE").compareTo(b.getString("CREATEDATE"))).get();
		// Row 1 is the first news row, since row 0 holds the banner.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(newest.getString("BTITLE"), ((TextView) row.findViewById(R.id.t1)).getText().toString());

		list.performItemClick(row, 1, 1);
		NewsContentActivity news = next(main, NewsContentActivity.class);
		waitFor(() -> ((TextView) news.findViewById(R.id.title)).getText().length() > 0);
		assertEquals(newest.getString("BTITLE"), ((TextView) news.findViewById(R.id.title)).getText().toString());
		assertEquals(newest.getString("CREATEDATE"), ((TextView) news.findViewById(R.id.time)).getText().toString());
		// The body is checked in the HTML the WebView was given, not in rendered text.
		String html = shadowOf((WebView) news.findViewById(R.id.context)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains(newest.getString("CONTEXT")));
	}
}
