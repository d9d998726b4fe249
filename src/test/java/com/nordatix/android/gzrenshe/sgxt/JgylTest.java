/*
 * Robolectric tests for the institutional pension screens, opened from the main screen's R.id.jgyl
 * entry after login. open() logs in and returns the started JgylActivity. The first test loads
 * each of the four tabs. It pages by scrolling and queries again after the spinner is changed. The
 * second test shows that without basic info, the other tabs refuse to query.
 */
package com.nordatix.android.gzrenshe.sgxt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.xxcx.QueryTest;

import org.junit.Test;

public class JgylTest extends QueryTest {

	private static JgylActivity open(String id, String password) {
		login(id, password);
		MainActivity main = main().get();
		service(main, R.id.jgyl);
		return next(main, JgylActivity.class);
	}

	@Test
	public void institutionalPensionTabsLoadEveryPage() {
		JgylActivity jgyl = open(USER1, PASSWORD1);
		ViewGroup jbxx = (ViewGroup) page(jgyl, 0).findViewById(R.id.content);
		// Two basic-info entries; the second one's t6 holds 180.
		waitFor(() -> jbxx.getChildCount() == 2);
		assertEquals("180", text(jbxx.getChildAt(1), R.id.t6));

		View jfmx = page(jgyl, 1);
		((Button) jfmx.findViewById(R.id.bt1)).setText("202501");
		((Button) jfmx.findViewById(R.id.bt2)).setText("202612");
		query(jfmx);
		waitFor(() -> rows(jfmx) == 20);
		// Rows come newest month first.
		assertEquals("202611", row(jfmx, 0, R.id.t2));
		scrollTo(jfmx, 23);
		// 23 rows over two pages; the last, row 22, is the oldest month in the range.
		assertEquals("202501", row(jfmx, 22, R.id.t2));
		// 职业年金保险
		((Spinner) jfmx.findViewById(R.id.spin)).setSelection(1);
		// Idling lets the spinner's selection callback run before the query reads the selection.
		shadowOf(Looper.getMainLooper()).idle();
		query(jfmx);
		// Spinner position 1 has only 4 rows, all on one page.
		waitFor(() -> rows(jfmx) == 4);
		assertEquals("576.00", row(jfmx, 0, R.id.t7));

		View ffmx = page(jgyl, 2);
		((Button) ffmx.findViewById(R.id.bt1)).setText("202501");
		((Button) ffmx.findViewById(R.id.bt2)).setText("202612");
		query(ffmx);
		waitFor(() -> rows(ffmx) == 20);
		scrollTo(ffmx, 22);
		assertEquals("甘孜市市本级", row(ffmx, 0, R.id.t7));

		// 历年账户's own first load asks for the type that the spinner shows
		View lnzh = page(jgyl, 3);
		waitFor(() -> rows(lnzh) == 20);
		scrollTo(lnzh, 22);
		assertEquals("2005", row(lnzh, 21, R.id.t1));
	}

	@Test
	public void withoutBasicInfoTheOtherTabsAskForIt() {
		JgylActivity jgyl = open(USER2, PASSWORD2);
		View jbxx = page(jgyl, 0);
		// This user has no basic info, so that tab shows its empty view.
		waitFor(() -> shown(jbxx, R.id.empty));
		query(page(jgyl, 1));
		waitForToast("先要获取基本信息");
		View lnzh = page(jgyl, 3);
		query(lnzh);
		waitForToast("先要获取基本信息");
		// The refused query leaves the list with no rows.
		assertEquals(0, rows(lnzh));
	}
}
