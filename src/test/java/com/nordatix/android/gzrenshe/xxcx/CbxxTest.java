/*
 * Robolectric tests for the insurance record screen, reached from the Rel5 entry on main tab 2.
 * open() logs in and returns the started CbxxActivity; page() picks a tab, and each test then
 * waits for that tab's content. The tests cover several things. Each tab shows its values. The
 * transfer-in detail pages until a short page ends them. A null result is handed straight to the
 * fragment's response handler. A user with nothing stored sees the empty views.
 */
package com.nordatix.android.gzrenshe.xxcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;

import org.junit.Test;

public class CbxxTest extends QueryTest {

	private static CbxxActivity open(String id, String password) {
		login(id, password);
		MainActivity main = main().get();
		tab(main, 2).findViewById(R.id.Rel5).performClick();
		return next(main, CbxxActivity.class);
	}

	@Test
	public void insuranceRecordTabs() {
		CbxxActivity cbxx = open(USER1, PASSWORD1);
		View jbxx = page(cbxx, 0);
		waitFor(() -> "张建国".equals(text(jbxx, R.id.t2)));
		assertEquals("康定市建工公司", text(jbxx, R.id.t5));
		assertEquals("4210.75", text(jbxx, R.id.t10));

		ViewGroup types = (ViewGroup) page(cbxx, 1).findViewById(R.id.content);
		// Four insurance types; index 3 is the last.
		waitFor(() -> types.getChildCount() == 4);
		assertEquals("工伤保险", text(types.getChildAt(3), R.id.xz));
		assertEquals("2010-05-01", text(types.getChildAt(3), R.id.cbsj));

		View jfjs = page(cbxx, 2);
		waitFor(() -> ((ViewGroup) jfjs.findViewById(R.id.content)).getChildCount() == 3);
		assertEquals("申报工资：6500", text(jfjs, R.id.sbgz));

		// 缴费信息 (RS000170): newest first, 20 a page, the second page the last two
		View jfxx = page(cbxx, 4);
		waitFor(() -> rows(jfxx) == 20);
		// Row text is a label, three carriage returns, then the value.
		assertEquals("缴费年月\r\r\r202610", row(jfxx, 0, R.id.t3));
		scrollTo(jfxx, 22);
		// 22 rows in all: 20 on the first page and 2 on the second.
		assertEquals("缴费年月\r\r\r202501", row(jfxx, 21, R.id.t3));
	}

	@Test
	public void transferInOpensItsDetailInPages() {
		CbxxActivity cbxx = open(USER1, PASSWORD1);
		ViewGroup transfers = (ViewGroup) page(cbxx, 3).findViewById(R.id.content);
		waitFor(() -> transfers.getChildCount() == 2);
		assertEquals("ZR201407020013", text(transfers.getChildAt(0), R.id.t6));
		((ViewGroup) transfers.getChildAt(0)).getChildAt(((ViewGroup) transfers.getChildAt(0)).getChildCount() - 1).performClick();
		YlzrmxActivity detail = next(cbxx, YlzrmxActivity.class);
		View root = detail.findViewById(android.R.id.content);
		waitFor(() -> rows(root) == 20);
		assertEquals("200803", row(root, 0, R.id.t2));
		scrollTo(root, 23);
		// 23 rows, so the second page held 3, fewer than 20.
		assertEquals("201001", row(root, 22, R.id.t2));
		// the short page ended paging: the end of the list asks for nothing more
		scrollTo(root, 23);
		assertFalse(loadingMore(root));
	}

	@Test
	public void transfersAnsweredWithNoListLeaveNoRowToTap() throws Exception {
		CbxxActivity cbxx = open(USER1, PASSWORD1);
		View page = page(cbxx, 3);
		ViewGroup transfers = (ViewGroup) page.findViewById(R.id.content);
		waitFor(() -> transfers.getChildCount() == 2);
		// a refresh answered with a null result (the stand-in answers no rows with []), as loopj hands it over
		CbxxFragment4 f = (CbxxFragment4) ((FragmentPagerAdapter) ((ViewPager) cbxx.findViewById(R.id.viewPager)).getAdapter()).getItem(3);
		// Status 200, no headers, and a body whose result is JSON null.
		f.new AsyncGet().onSuccess(200, null, "{\"result_state\":\"0\",\"result_msg\":\"成功\",\"result\":null}".getBytes("UTF-8"));
		// The old rows are removed and the empty view is shown instead.
		assertEquals(0, transfers.getChildCount());
		assertTrue(shown(page, R.id.empty));
	}

	@Test
	public void nothingStoredShowsTheEmptyViews() {
		CbxxActivity cbxx = open(USER2, PASSWORD2);
		View jbxx = page(cbxx, 0);
		waitFor(() -> "李秀英".equals(text(jbxx, R.id.t2)));
		View types = page(cbxx, 1);
		waitFor(() -> shown(types, R.id.empty));
		View transfers = page(cbxx, 3);
		waitFor(() -> shown(transfers, R.id.empty));
		View jfxx = page(cbxx, 4);
		waitFor(() -> shown(jfxx, R.id.empty));
		assertEquals(0, rows(jfxx));
		// No transfer rows are left in the content either.
		assertTrue(((ViewGroup) transfers.findViewById(R.id.content)).getChildCount() == 0);
	}
}
