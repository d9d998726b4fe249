package com.nordatix.android.gzrenshe.xxcx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.AppTest;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;

/** Helpers of the information-query tests: service-menu entries, pager tabs, lists. */
public abstract class QueryTest extends AppTest {

	/** Taps tab i of a pager screen and returns that page's view. */
	protected static View page(Activity host, int i) {
		ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.indicator)).getChildAt(0);
		tabs.getChildAt(i).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) host.findViewById(R.id.viewPager);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The rows of a list, without its header views. */
	protected static int rows(View parent) {
		ListView list = (ListView) parent.findViewById(R.id.listview);
		return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount();
	}

	/** The text of view id in data row i of the list. */
	protected static String row(View parent, int i, int id) {
		ListView list = (ListView) parent.findViewById(R.id.listview);
		View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
		return text(row, id);
	}

	/** Scrolls the list to its very end (the refresh layout then loads more) and waits for n rows. */
	protected static void scrollTo(final View parent, int n) {
		ListView list = (ListView) parent.findViewById(R.id.listview);
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		list.scrollListBy(100000);
		waitFor(() -> rows(parent) == n);
	}

	/** Whether the list's refresh layout is refreshing (its header shows). */
	protected static boolean refreshing(View parent) {
		ViewGroup layout = (ViewGroup) parent.findViewById(R.id.refreshLayout);
		return layout.getChildAt(layout.getChildCount() - 2).getVisibility() == View.VISIBLE;
	}

	/** Taps the page's 查询 once its own running load is done (a refresh in progress ignores it). */
	protected static void query(View page) {
		waitFor(() -> !refreshing(page));
		page.findViewById(R.id.query).performClick();
	}

	/** Whether the list's refresh layout is loading more (its footer shows). */
	protected static boolean loadingMore(View parent) {
		ViewGroup layout = (ViewGroup) parent.findViewById(R.id.refreshLayout);
		return layout.getChildAt(layout.getChildCount() - 1).getVisibility() == View.VISIBLE;
	}

	protected static boolean shown(View parent, int id) {
		return parent.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
