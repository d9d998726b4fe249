/*
 * Checks the 政策资料 screens under Robolectric: each test opens ZczlActivity from MainActivity's
 * second tab, switches its ViewPager to a page, waits for the rows and follows one into the list
 * and document activities. Expected counts are fixed. Expected titles and dates come from the
 * newest Store row by CREATEDATE.
 */
package com.nordatix.android.gzrenshe.zczl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.AppTest;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.fragment.NewsContentActivity;

import org.junit.Test;

import stubserver.Store;

public class ZczlTest extends AppTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The service menu's 政策资料 entry opens the three tabs; the page at index shows. */
	private static ZczlActivity open(int index) {
		MainActivity main = main().get();
		tab(main, 1).findViewById(R.id.zczl).performClick();
		ZczlActivity zczl = next(main, ZczlActivity.class);
		((ViewPager) zczl.findViewById(R.id.viewPager)).setCurrentItem(index);
		// Idling runs the pending main-thread work of the page switch, so the page's fragment
		// exists before page() looks it up.
		shadowOf(Looper.getMainLooper()).idle();
		return zczl;
	}

	private static View page(ZczlActivity zczl, int index) {
		// FragmentPagerAdapter tags each fragment it adds as android:switcher:<pager id>:<item
		// id>, the item id being the position by default; a page not yet created gives null and
		// then a NullPointerException.
		Fragment f = zczl.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index);
		return f.getView();
	}

	private static String documentHtml(ZczlContentActivity content) {
		// A non-empty title marks the document as loaded; reading the WebView earlier could find
		// no loadDataWithBaseURL call yet.
		waitFor(() -> text(content.getWindow().getDecorView(), R.id.title).length() > 0);
		return shadowOf((WebView) content.findViewById(R.id.context)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void guideCategoriesListPagesAndGuidePage() {
		ZczlActivity zczl = open(0);
		ViewGroup content = (ViewGroup) page(zczl, 0).findViewById(R.id.content);
		waitFor(() -> content.getChildCount() == 4);
		View pension = content.getChildAt(0);
		assertEquals("养老保险", text(pension, R.id.t1));
		assertEquals("22条", text(pension, R.id.t2));

		// The category's guides come 20 a page: page 1, then page 2 at the end of the list.
		pension.findViewById(0).performClick();
		ZczlListActivity list = next(zczl, ZczlListActivity.class);
		ListView listView = (ListView) list.findViewById(R.id.listview);
		// The 22 guides come 20 a page: page 1 fills 20 rows, and scrolling to row 19 must bring
		// the other 2, giving 22 as the 22条 label says.
		waitFor(() -> listView.getCount() == 20);
		assertEquals(View.GONE, list.findViewById(R.id.empty).getVisibility());
		listView.setSelection(listView.getCount() - 1);
		waitFor(() -> listView.getCount() == 22);

		// CREATEDATE values are compared as strings, which orders them by time only while they
		// share one fixed-width format.
		JSONObject newest = Store.rows("guides", "YWLX", "04").stream()
				.max((a, b) -> a.getString("CREATEDATE").compareTo(b.getString("CREATEDATE"))).get();
		// A null convertView makes the adapter build a fresh row for position 0, the top of the
		// list, which must show the newest guide.
		View row = listView.getAdapter().getView(0, null, listView);
		assertEquals(newest.getString("BTITLE"), text(row, R.id.t1));
		listView.performItemClick(row, 0, 0);
		ZczlContentActivity guide = next(list, ZczlContentActivity.class);
		assertTrue(documentHtml(guide).contains(newest.getString("CONTEXT")));
		assertEquals("养老保险", text(guide.getWindow().getDecorView(), R.id.lb));
		assertEquals(newest.getString("CREATEDATE"), text(guide.getWindow().getDecorView(), R.id.time));
	}

	@Test
	public void regulationsOfACategoryAndHrNews() {
		ZczlActivity zczl = open(1);
		ViewGroup content = (ViewGroup) page(zczl, 1).findViewById(R.id.content);
		waitFor(() -> content.getChildCount() == 4);
		View pension = content.getChildAt(1);
		assertEquals("养老保险", text(pension, R.id.t1));
		assertEquals("4条", text(pension, R.id.t2));

		pension.findViewById(1).performClick();
		ZczlFgActivity fg = next(zczl, ZczlFgActivity.class);
		ListView listView = (ListView) fg.findViewById(R.id.listview);
		waitFor(() -> listView.getCount() == 4);
		View row = listView.getAdapter().getView(0, null, listView);
		assertEquals("个人养老金实施办法", text(row, R.id.t1));
		listView.performItemClick(row, 0, 0);
		ZczlContentActivity regulation = next(fg, ZczlContentActivity.class);
		assertTrue(documentHtml(regulation).contains("个人养老金实施办法"));

		// 人社动态: the news, 20 a page, newest first; a row opens the news page.
		((ViewPager) zczl.findViewById(R.id.viewPager)).setCurrentItem(2);
		// Same idling as in open(), so page(zczl, 2) finds the news fragment.
		shadowOf(Looper.getMainLooper()).idle();
		ListView news = (ListView) page(zczl, 2).findViewById(R.id.listview);
		waitFor(() -> news.getCount() == 20);
		JSONObject newest = Store.list("news").stream()
				.max((a, b) -> a.getString("CREATEDATE").compareTo(b.getString("CREATEDATE"))).get();
		View first = news.getAdapter().getView(0, null, news);
		assertEquals(newest.getString("BTITLE"), text(first, R.id.t1));
		news.performItemClick(first, 0, 0);
		NewsContentActivity item = next(zczl, NewsContentActivity.class);
		// The title appears only once the news item has loaded, so the test waits for it instead
		// of asserting at once.
		waitFor(() -> text(item.getWindow().getDecorView(), R.id.title).equals(newest.getString("BTITLE")));
	}
}
