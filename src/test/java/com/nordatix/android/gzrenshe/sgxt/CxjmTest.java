/*
 * Robolectric tests for the resident pension screens, reached through the main screen's R.id.cxjm
 * service entry. The first test logs in a user who has a resident record and goes through all five
 * tabs. It checks codes shown as labels, a second page that follows the first, and the failed pull
 * when no user is set. The second test covers a user without a record: the refusal dialog appears
 * and the main screen stays open. The paging and row helpers come from QueryTest.
 */
package com.nordatix.android.gzrenshe.sgxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.LoginActivity;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.xxcx.QueryTest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CxjmTest extends QueryTest {

	@Test
	public void residentPensionTabsShowTheCodesLabels() {
		login(USER2, PASSWORD2);
		MainActivity main = main().get();
		service(main, R.id.cxjm);
		// The screen is started only after a check returns, so the test waits for a started
		// activity before taking it.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		CxjmYlbxActivity cxjm = next(main, CxjmYlbxActivity.class);

		View jbxx = page(cxjm, 0);
		waitFor(() -> "李秀英".equals(text(jbxx, R.id.t3)));
		// Stored codes are shown as labels: document type, ethnicity, status and insurance type.
		assertEquals("居民身份证（户口簿）", text(jbxx, R.id.t2));
		assertEquals("藏族", text(jbxx, R.id.t5));
		assertEquals("正常参保", text(jbxx, R.id.t13));
		assertEquals("城乡养老保险", text(jbxx, R.id.t15));

		View jfmx = page(cxjm, 1);
		((Button) jfmx.findViewById(R.id.bt1)).setText("2016");
		((Button) jfmx.findViewById(R.id.bt2)).setText("2026");
		// query() runs with the year range just written into the two buttons' text.
		query(jfmx);
		// 20 rows fill the first page.
		waitFor(() -> rows(jfmx) == 20);
		assertEquals("正常应缴", row(jfmx, 0, R.id.t2));
		assertEquals("村集体补助", row(jfmx, 1, R.id.t2));
		// Scrolling to row 22 loads the second page.
		scrollTo(jfmx, 22);

		ViewGroup dyxx = (ViewGroup) page(cxjm, 2).findViewById(R.id.content);
		// This user has a single benefit entry.
		waitFor(() -> dyxx.getChildCount() == 1);
		assertEquals("正常发放", text(dyxx, R.id.t2));
		assertEquals("翠屏区", text(dyxx, R.id.t7));

		// 待遇明细 pages: the second page follows the first instead of repeating it
		View dymx = page(cxjm, 3);
		waitFor(() -> rows(dymx) == 20);
		scrollTo(dymx, 22);
		// Rows 0 and 21 lie on different pages: 22 rows in all after the scroll.
		assertEquals("202301", row(dymx, 0, R.id.t3));
		assertEquals("202607", row(dymx, 21, R.id.t3));

		// 发放汇总: status 1 reads 业务已支付, not a payment type
		View ffhz = page(cxjm, 4);
		((Button) ffhz.findViewById(R.id.bt1)).setText("202501");
		query(ffhz);
		waitFor(() -> rows(ffhz) == 20);
		assertEquals("业务已支付", row(ffhz, 0, R.id.t8));
		// t6 keeps showing the payment type for each row, while t8 shows the status.
		assertEquals("即时计划拨付", row(ffhz, 0, R.id.t6));
		assertEquals("财务支付成功", row(ffhz, 1, R.id.t8));
		assertEquals("统一计划拨付", row(ffhz, 1, R.id.t6));
		// a pull with nobody logged in, as when the system restores the screen in a new process
		app().setUserBean(null);
		((RefreshLayout) ffhz.findViewById(R.id.refreshLayout)).autoRefresh();
		// With no user, the request fails with this toast.
		waitForToast("获取发放汇总失败");
		// The pull's refresh indicator is stopped after the failure rather than left spinning.
		assertFalse(refreshing(ffhz));
	}

	@Test
	public void noResidentRecordShowsTheRefusalAndKeepsTheMenu() {
		MainActivity main = main().get();
		service(main, R.id.cxjm);
		// Without a login, the service entry leads to LoginActivity first.
		next(main, LoginActivity.class);

		login(USER1, PASSWORD1);
		service(main, R.id.cxjm);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("未查询到城乡居民养老保险参保信息", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the dialog closes only the dialog; the main screen stays open.
		assertFalse(main.isFinishing());
		// The R.id.cxjm entry is still present on the main screen.
		assertNotEquals(null, main.findViewById(R.id.cxjm));
	}
}
