/*
 * Robolectric tests for the nearby-services screen, its tabbed lists and the map list it opens.
 * locate() runs before each test: it grants fine location and sets a last known GPS fix, so the
 * distances shown are measured from that point. page() switches the ViewPager and finds the page's
 * fragment by the tag FragmentPagerAdapter gives it. Each test polls list counts, because the
 * lists fill only after their requests return. The tests cover order by distance, keyword search,
 * the map intent, and paging plus the all-points button.
 */
package com.nordatix.android.gzrenshe.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.AppTest;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;

import org.junit.Before;
import org.junit.Test;

public class FjFwTest extends AppTest {

	/** The phone stands in Kangding, near the prefecture's social insurance office. */
	@Before
	public void locate() {
		// The permission is granted before any screen opens, so it is in place whenever the app
		// checks it.
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.0500);
		here.setLongitude(101.9600);
		// The fix is stamped with the time of the test run rather than left at zero.
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	/**
	 * Reads the text of one TextView in a list row, by id.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static FjFwActivity open() {
		MainActivity main = main().get();
		tab(main, 1).findViewById(R.id.fjfw).performClick();
		return next(main, FjFwActivity.class);
	}

	private static View page(FjFwActivity fjfw, int index) {
		((ViewPager) fjfw.findViewById(R.id.viewPager)).setCurrentItem(index);
		// Idling lets the pager create and attach the fragment for that position before the lookup
		// below.
		shadowOf(Looper.getMainLooper()).idle();
		// FragmentPagerAdapter tags each fragment "android:switcher:" + pager id + ":" + position.
		// That tag finds the page's fragment without reaching into the adapter.
		return fjfw.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index).getView();
	}

	@Test
	public void officesNearestFirstSearchAndMap() {
		FjFwActivity fjfw = open();
		View offices = page(fjfw, 0);
		ListView list = (ListView) offices.findViewById(R.id.listview);
		// Six offices in all; the wait is needed because the list fills after the reply.
		waitFor(() -> list.getCount() == 6);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("甘孜州社会保险事业管理局", text(first, R.id.t1));
		// The distance comes before the address, split by " | ". Under a kilometre it is in metres
		// with one decimal (120.0m); beyond that it is in kilometres with two (30.46km).
		assertEquals("120.0m | 康定市炉城镇光明路28号", text(first, R.id.t2));
		// Index 5, the last of the six, is the farthest office.
		assertEquals("理塘县社会保险事业管理局", text(list.getAdapter().getView(5, null, list), R.id.t1));

		// A keyword narrows the list to the points whose name or address holds it.
		((EditText) offices.findViewById(R.id.editText)).setText("泸定");
		offices.findViewById(R.id.query).performClick();
		// Only one of the six names or addresses holds the keyword, so the list drops to one row.
		waitFor(() -> list.getCount() == 1);
		View luding = list.getAdapter().getView(0, null, list);
		assertEquals("30.46km | 泸定县泸桥镇桥头路16号", text(luding, R.id.t2));

		// Tapping a row opens the map list holding just that point.
		list.performItemClick(luding, 0, 0);
		OverlayActivity overlay = next(fjfw, OverlayActivity.class);
		ListView points = (ListView) overlay.findViewById(R.id.listview);
		assertEquals(1, points.getCount());
		View point = points.getAdapter().getView(0, null, points);
		assertEquals("泸定县社会保险事业管理局", text(point, R.id.t1));
		assertEquals("地址：泸定县泸桥镇桥头路16号", text(point, R.id.t2));
		assertEquals("电话：0836-3122333", text(point, R.id.t3));
		assertEquals("服务时间：周一至周五 9:00-12:00 14:30-17:30", text(point, R.id.t4));
		points.performItemClick(point, 0, 0);
		Intent map = shadowOf(overlay).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The geo URI gives the point's latitude and longitude to six decimals, both as the centre
		// and in q, followed by the name in parentheses. Uri.decode turns the encoded name back
		// into text for the comparison.
		assertEquals("geo:29.914200,102.234700?q=29.914200,102.234700(泸定县社会保险事业管理局)",
				Uri.decode(map.getData().toString()));
	}

	@Test
	public void pharmaciesPageOnAndAllGoToTheMapList() {
		FjFwActivity fjfw = open();
		View pharmacies = page(fjfw, 2);
		ListView list = (ListView) pharmacies.findViewById(R.id.listview);
		// The pharmacy tab loads 20 rows a page.
		waitFor(() -> list.getCount() == 20);
		// Selecting the last row reaches the end of the list, which loads the next page. A total
		// of 23 means that page held 3.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getCount() == 23);

		// The all button hands every loaded row, 23 of them, to the map list.
		pharmacies.findViewById(R.id.all).performClick();
		OverlayActivity overlay = next(fjfw, OverlayActivity.class);
		assertEquals(23, ((ListView) overlay.findViewById(R.id.listview)).getCount());
	}
}
