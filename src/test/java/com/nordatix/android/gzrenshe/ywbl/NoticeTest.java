/*
 * Tests the collection-notice screens. openNotices builds TzdJfActivity from the intent
 * MainActivity started, keeping its ActivityController so the list can be resumed later, and waits
 * for the two notices the Store holds. openNotice taps a notice's more button, whose id is its row
 * index, and waits for TzdJfContentActivity to show its cancel button before returning. One test
 * submits a notice and checks the pay page for its codes and total. The other cancels a notice and
 * checks that it left both the Store and the resumed list, then cancels after the Store is cleared
 * and expects the error toast with the screen kept open.
 */
package com.nordatix.android.gzrenshe.ywbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

/** Collection notices: pay one on the bank page, cancel one. */
public class NoticeTest extends PayScreens {

	@Test
	public void noticeIsPaidOnTheBankPage() throws Exception {
		TzdJfActivity list = openNotices().get();
		TzdJfContentActivity c = openNotice(list, 0);
		// The single item's amount is also the total.
		assertEquals("1713.60", text(c, R.id.hj));
		LinearLayout items = (LinearLayout) c.findViewById(R.id.content);
		assertEquals(1, items.getChildCount());
		assertTrue(((TextView) items.getChildAt(0).findViewById(R.id.t7)).getText().toString().contains("企业职工基本养老保险"));

		click(c, R.id.submit);
		String html = payPage(next(c, PayWebviewActivity.class));
		assertTrue(html, html.contains("payitemCode=PJ18001805B000026566") && html.contains("TZ2024030001")
				&& html.contains("<td>330120240300000001</td>") && html.contains("1713.60") && html.contains("请核对后使用银行卡支付"));
	}

	@Test
	public void cancelledNoticeLeavesTheList() {
		ActivityController<TzdJfActivity> controller = openNotices();
		TzdJfActivity list = controller.get();
		TzdJfContentActivity c = openNotice(list, 1);
		click(c, R.id.submit2);
		// The cancel request is sent only after the confirmation is answered with its positive
		// button.
		press(waitForAlert("确认取消吗？"), DialogInterface.BUTTON_POSITIVE);
		// the server answers result_state "0" with a text that lacks 成功
		waitFor(c::isFinishing);
		assertNull(Store.row("payNotices", "AAZ288", "TZ2024030002"));
		// Resuming the list makes it reload from the Store, which now holds one notice.
		resume(controller);
		LinearLayout rows = (LinearLayout) list.findViewById(R.id.content);
		waitFor(() -> rows.getChildCount() == 1);
		assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.t11)).getText().toString().contains("TZ2024030001"));

		// a notice the server no longer holds: its message, and the screen stays
		TzdJfContentActivity d = openNotice(list, 0);
		// payNotices is cleared after the notice has loaded, so the server misses it only at
		// cancel time.
		Store.list("payNotices").clear();
		click(d, R.id.submit2);
		press(waitForAlert("确认取消吗？"), DialogInterface.BUTTON_POSITIVE);
		waitForToast("没有找到该通知单");
		assertFalse(d.isFinishing());
	}

	private static ActivityController<TzdJfActivity> openNotices() {
		MainActivity main = openService(USER1, PASSWORD1, R.id.tzdjf);
		// The list is built through a controller instead of next so that resume can be called on
		// it later.
		ActivityController<TzdJfActivity> controller = Robolectric.buildActivity(TzdJfActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		LinearLayout rows = (LinearLayout) controller.get().findViewById(R.id.content);
		waitFor(() -> rows.getChildCount() == 2);
		return controller;
	}

	/** Taps the i-th notice (its more_btn's id is the index) and waits for its items. */
	private static TzdJfContentActivity openNotice(TzdJfActivity list, int i) {
		LinearLayout rows = (LinearLayout) list.findViewById(R.id.content);
		// Each row's more button carries the row index as its id.
		rows.getChildAt(i).findViewById(i).performClick();
		TzdJfContentActivity c = next(list, TzdJfContentActivity.class);
		// submit2 appears once the notice's items have loaded, so the callers can read them at
		// once.
		waitFor(() -> shown(c, R.id.submit2));
		return c;
	}
}
