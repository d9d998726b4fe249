/*
 * Exercises the resident medical family payment flow. openFamily logs in and opens JmybJfActivity,
 * whose member rows in R.id.content each hold a CheckBox with the member's index as its id. Submit
 * carries the ticked members and the chosen grade to JmybJfContentActivity, which lists one row
 * per ticked member with a total, and whose own submit opens the bank pay page. The second test
 * covers a submit with nobody ticked, which the content screen refuses and then closes. It also
 * covers a user with no household, where the empty view shows and the query tap only repeats the
 * toast.
 */
package com.nordatix.android.gzrenshe.ywbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Resident medical family payment: household, ticked members, total, slip, pay page. */
public class FamilyPaymentTest extends PayScreens {

	@Test
	public void tickedMembersArePaidForOnThePayPage() throws Exception {
		JmybJfActivity a = openFamily(USER1, PASSWORD1);
		LinearLayout members = (LinearLayout) a.findViewById(R.id.content);
		// All three member rows must exist before tick, since it looks each box up inside its row.
		waitFor(() -> members.getChildCount() == 3);
		assertEquals("张建国", text(a, R.id.xm));
		tick(members, 0);
		tick(members, 2);
		choose(a, R.id.spin, 2, 1);      // 二档 630元/人
		click(a, R.id.submit);

		JmybJfContentActivity c = next(a, JmybJfContentActivity.class);
		// The total is two ticked members at the 630 grade each, 2 × 630 = 1260.00.
		waitFor(() -> "1260.00".equals(text(c, R.id.hj)));
		LinearLayout rows = (LinearLayout) c.findViewById(R.id.content);
		assertEquals(2, rows.getChildCount());
		// Row 1 is the second ticked member, index 2 on the previous screen.
		assertEquals("姓名:  张小宇", ((TextView) rows.getChildAt(1).findViewById(R.id.t1)).getText().toString());
		assertEquals("630", ((TextView) rows.getChildAt(1).findViewById(R.id.t4)).getText().toString());
		assertEquals("2024", text(c, R.id.yy));

		click(c, R.id.submit);
		String html = payPage(waitForNext(c, PayWebviewActivity.class));
		assertTrue(html, html.contains("payitemCode=PJ18001805B000016714") && html.contains("城乡居民缴费")
				&& html.contains("1260.00") && html.contains("请核对后使用银行卡支付"));
	}

	@Test
	public void nobodyTickedOrNoHouseholdIsRefused() {
		JmybJfActivity a = openFamily(USER1, PASSWORD1);
		LinearLayout members = (LinearLayout) a.findViewById(R.id.content);
		waitFor(() -> members.getChildCount() == 3);
		// Grade position 0 is chosen here because only the empty selection is under test.
		choose(a, R.id.spin, 2, 0);
		tick(members, 1);
		((CheckBox) members.getChildAt(1).findViewById(1)).setChecked(false);
		click(a, R.id.submit);
		JmybJfContentActivity c = next(a, JmybJfContentActivity.class);
		press(waitForAlert("请选择缴费人员"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(c.isFinishing());

		// 李秀英 belongs to no household
		JmybJfActivity b = openFamily(USER2, PASSWORD2);
		waitForToast("没有查询到家庭信息");
		assertTrue(shown(b, R.id.empty));
		// Resetting drops the earlier toast, so the one read after the tap can only come from the
		// query.
		ShadowToast.reset();
		click(b, R.id.query);            // the household details: nothing to show, no crash
		assertEquals("没有查询到家庭信息", ShadowToast.getTextOfLatestToast());
	}

	private static JmybJfActivity openFamily(String user, String password) {
		MainActivity main = openService(user, password, R.id.jmyb);
		return next(main, JmybJfActivity.class);
	}

	/** Ticks a member's box (its id is the member's index). */
	private static void tick(LinearLayout members, int i) {
		((CheckBox) members.getChildAt(i).findViewById(i)).setChecked(true);
	}
}
