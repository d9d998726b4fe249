/*
 * Tests the housing-fund screen GjjActivity, opened through the service entry R.id.gjj, using
 * QueryTest's page helpers. The screen has four pages, read by index: account at 0, deposits at 1,
 * loan at 2 and repayments at 3. The local query helper waits for a page's own first load, writes
 * the two date buttons' texts, then taps query. For USER1 the account, deposit rows, loan and
 * repayment totals appear. For USER2, who has no account, the account and loan pages show their
 * empty views, and the other two pages answer with toasts and no rows.
 */
package com.nordatix.android.gzrenshe.gxfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Button;

import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.xxcx.QueryTest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;

public class GjjTest extends QueryTest {

	private static GjjActivity open(String id, String password) {
		login(id, password);
		MainActivity main = main().get();
		service(main, R.id.gjj);
		return next(main, GjjActivity.class);
	}

	/** Once the page's own first load is done, chooses the dates as the pickers would and taps 查询. */
	private static void query(View page, String from, String to) {
		waitFor(() -> !refreshing(page));
		((Button) page.findViewById(R.id.bt1)).setText(from);
		((Button) page.findViewById(R.id.bt2)).setText(to);
		// This delegates to the inherited one-argument query(page), which performs the tap.
		query(page);
	}

	@Test
	public void accountDepositsLoanAndRepayments() {
		GjjActivity gjj = open(USER1, PASSWORD1);
		View account = page(gjj, 0);
		// The account page loads by itself. The test waits for the account number in t1 before
		// reading the balance in t9.
		waitFor(() -> "120019876543".equals(text(account, R.id.t1)));
		assertEquals("48620.35", text(account, R.id.t9));

		View deposits = page(gjj, 1);
		// The first quarter of 2026 holds 3 deposits, the earliest on 2026-01-12.
		query(deposits, "2026-1-1", "2026-3-31");
		waitFor(() -> rows(deposits) == 3);
		assertEquals("2026-01-12", row(deposits, 0, R.id.t2));
		query(deposits, "2016-9-1", "2026-12-16");
		// The wide range fills a first batch of 20 rows. Scrolling to 22 brings in more, so row 21
		// exists and reads 2026-10-12.
		waitFor(() -> rows(deposits) == 20);
		scrollTo(deposits, 22);
		assertEquals("2026-10-12", row(deposits, 21, R.id.t2));

		View loan = page(gjj, 2);
		waitFor(() -> "400000.00".equals(text(loan, R.id.t8)));

		View repayments = page(gjj, 3);
		query(repayments, "2026-1-1", "2026-2-28");
		waitFor(() -> rows(repayments) == 2);
		assertEquals("3160.40", text(repayments, R.id.t1));
		assertEquals("1377.20", text(repayments, R.id.t2));
		assertEquals("0.00", text(repayments, R.id.t3));
		// The total is the sum of the three parts: 3160.40 + 1377.20 + 0.00 = 4537.60.
		assertEquals("4537.60", text(repayments, R.id.t4));
		assertEquals("2026-02-08", row(repayments, 1, R.id.t3));
	}

	@Test
	public void withoutAnAccountTheOtherTabsAskForIt() {
		GjjActivity gjj = open(USER2, PASSWORD2);
		View account = page(gjj, 0);
		waitForToast("没有查询到公积金账户信息");
		assertEquals(true, shown(account, R.id.empty));
		View deposits = page(gjj, 1);
		// Without an account, the deposit query is refused with a toast asking for the basic
		// information first.
		query(deposits);
		waitForToast("先要获取基本信息");
		View loan = page(gjj, 2);
		waitFor(() -> shown(loan, R.id.empty));
		View repayments = page(gjj, 3);
		query(repayments);
		waitForToast("先要获取贷款基本信息");
		// The refused repayment query leaves the list with no rows.
		assertEquals(0, rows(repayments));
		// a pull with nobody logged in, as when the system restores the screen in a new process
		app().setUserBean(null);
		((RefreshLayout) repayments.findViewById(R.id.refreshLayout)).autoRefresh();
		// A refresh with no user must end in the failure toast and stop refreshing, not stay in
		// the loading state.
		waitForToast("获取贷款基本明细失败");
		assertFalse(refreshing(repayments));
	}
}
