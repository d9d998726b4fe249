/*
 * Drives the individual pension and medical contribution screens against the Store. openService
 * logs in and taps a service entry, next starts the screen MainActivity launched, and choose sets
 * the spinners once they are filled. The tests then read the calculated amounts from the screen
 * and tap 提交. After submit, each payment test waits for PayWebviewActivity and fetches the loaded
 * page with payPage, matching it against the slip the server stored or the amounts shown. The
 * third test checks that placeholder spinner positions send no calculation, and that a user with
 * no months due is shown the server's message, whose OK finishes the screen.
 */
package com.nordatix.android.gzrenshe.ywbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;

import org.junit.Test;

import stubserver.Store;

/** Individual pension and medical contributions: amounts, slip, the bank pay page. */
public class ContributionTest extends PayScreens {

	@Test
	public void pensionContributionOpensThePayPageWithItsSlip() throws Exception {
		MainActivity main = openService(USER1, PASSWORD1, R.id.gtyl);
		// next expects the activity MainActivity started to be GtYlJfActivity and builds it from
		// that intent.
		GtYlJfActivity a = next(main, GtYlJfActivity.class);
		settle();                        // the months too, before a grade is chosen
		choose(a, R.id.spin, 6, 2);      // 80% grade
		choose(a, R.id.spin2, 7, 3);     // up to 2024年03月
		// more_lin shows only after the calculation answer arrives, so the amount fields are read
		// only once they are filled.
		waitFor(() -> shown(a, R.id.more_lin));
		assertEquals("4160.00", text(a, R.id.t11));
		assertEquals("3", text(a, R.id.t14));
		assertEquals("2496.00", text(a, R.id.t17));

		settle();
		click(a, R.id.submit);
		// Submit writes the slip to the Store's paySlips list; its busiCode and code are read back
		// so the pay page can be matched to that exact slip.
		waitFor(() -> !Store.list("paySlips").isEmpty());
		String busiCode = Store.list("paySlips").get(0).getString("AAZ288");
		String code = Store.list("paySlips").get(0).getString("BAE001YHJK");
		// waitForNext rather than next, because the pay page starts only after the asynchronous
		// slip request returns.
		PayWebviewActivity page = waitForNext(a, PayWebviewActivity.class);
		String html = payPage(page);
		assertTrue(html, html.contains("busiCode=" + busiCode) && html.contains("<td>" + code + "</td>"));
		assertTrue(html, html.contains("张建国") && html.contains("2496.00") && html.contains("请核对后使用银行卡支付"));
	}

	@Test
	public void medicalContributionOpensThePayPageWithItsSlip() throws Exception {
		MainActivity main = openService(USER1, PASSWORD1, R.id.gtyb);
		GtYbJfActivity a = next(main, GtYbJfActivity.class);
		choose(a, R.id.spin2, 5, 3);     // 2024年03月 .. 05月, grade 80 fixed
		waitFor(() -> shown(a, R.id.more_lin));
		assertEquals("332.80", text(a, R.id.t16));
		assertEquals("998.40", text(a, R.id.t17));

		settle();
		click(a, R.id.submit);
		PayWebviewActivity page = waitForNext(a, PayWebviewActivity.class);
		String html = payPage(page);
		assertTrue(html, html.contains("个人身份参加职工基本医疗保险") && html.contains("998.40")
				&& html.contains("513301198507120135") && html.contains("请核对后使用银行卡支付"));
	}

	@Test
	public void placeholdersAreNotSentAndNoMonthsClosesTheScreen() {
		MainActivity main = openService(USER1, PASSWORD1, R.id.gtyl);
		GtYlJfActivity a = next(main, GtYlJfActivity.class);
		waitFor(() -> ((Spinner) a.findViewById(R.id.spin2)).getAdapter().getCount() == 7);
		choose(a, R.id.spin, 6, 1);      // a grade, the month still 请选择缴费年月: nothing is sent
		// A fixed half-second wait gives any request the placeholder might have sent time to reach
		// the Store, so an empty payCalcs list shows that none was sent.
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertNull(alert());
		assertFalse(shown(a, R.id.more_lin));
		assertTrue(Store.list("payCalcs").isEmpty());
		choose(a, R.id.spin2, 7, 1);     // then a month
		waitFor(() -> shown(a, R.id.more_lin));
		assertEquals("624.00", text(a, R.id.t17));
		// Position 0 of spin2 is the month placeholder.
		choose(a, R.id.spin2, 7, 0);     // the month placeholder again: the old details and 提交 go
		assertFalse(shown(a, R.id.more_lin));

		// 李秀英 owes no months: the server's message, and OK closes the screen
		main = openService(USER2, PASSWORD2, R.id.gtyb);
		// The second user's screen loads, finds no months and shows the server's message instead
		// of amounts.
		GtYbJfActivity b = next(main, GtYbJfActivity.class);
		press(waitForAlert("没有需要缴费的年月"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(b.isFinishing());
	}
}
