/*
 * Robolectric tests for the arrears screen behind the main screen's R.id.qfxx entry. They cover
 * paged loading that stops after a short page, the login redirect, and the empty view for a user
 * without arrears.
 */
package com.nordatix.android.gzrenshe.xxcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.nordatix.android.gzrenshe.LoginActivity;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;

import org.junit.Test;

public class QfxxTest extends QueryTest {

	@Test
	public void arrearsInPagesUntilAShortPage() {
		login(USER1, PASSWORD1);
		MainActivity main = main().get();
		service(main, R.id.qfxx);
		View root = next(main, QfxxActivity.class).findViewById(android.R.id.content);
		// 20 rows a page; scrolling to row 22 then fetches the second page.
		waitFor(() -> rows(root) == 20);
		assertEquals("欠费科目\r\r\r企业养老保险", row(root, 0, R.id.t1));
		assertEquals("最早欠费\r\r\r202010", row(root, 0, R.id.t6));
		scrollTo(root, 22);
		assertEquals("最早欠费\r\r\r201901", row(root, 21, R.id.t6));
		scrollTo(root, 22);
		// 22 rows means the second page was short, so the second scroll asks for nothing more.
		assertFalse(loadingMore(root));
	}

	@Test
	public void needsLoginAndShowsEmptyWithoutArrears() {
		MainActivity main = main().get();
		service(main, R.id.qfxx);
		// With no user logged in yet, login opens first.
		next(main, LoginActivity.class);

		login(USER2, PASSWORD2);
		service(main, R.id.qfxx);
		View root = next(main, QfxxActivity.class).findViewById(android.R.id.content);
		waitFor(() -> shown(root, R.id.empty));
		assertEquals(0, rows(root));
	}
}
