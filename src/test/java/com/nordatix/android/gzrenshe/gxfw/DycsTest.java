/*
 * Tests the pension estimate screen DycsActivity, opened from tab 1 of MainActivity. For USER1 the
 * three spinners start on the legal month, the current status and the current contribution index.
 * A query is refused until the rules checkbox is ticked. After that, DycsContentActivity shows the
 * chosen month, a contribution record of 15.50 years, and a total t15 that equals the sum of its
 * four parts. For USER2, who has no contribution record, the server's message appears in a dialog,
 * and its positive button closes the screen.
 */
package com.nordatix.android.gzrenshe.gxfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.AppTest;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DycsTest extends AppTest {

	/**
	 * The helper logs in, builds MainActivity, clicks dycs on tab 1, and returns the DycsActivity
	 * that click started.
	 */
	private static DycsActivity open(String user, String password) {
		login(user, password);
		MainActivity main = main().get();
		tab(main, 1).findViewById(R.id.dycs).performClick();
		return next(main, DycsActivity.class);
	}

	private static String text(DycsContentActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Idling after setSelection runs the spinner's posted selection handling before the next step
	 * reads it.
	 */
	private static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void estimateForTheChosenMonthAndMethod() {
		DycsActivity dycs = open(USER1, PASSWORD1);
		Spinner months = (Spinner) dycs.findViewById(R.id.spin1);
		// The month options arrive asynchronously, so the test waits for all 6 before checking the
		// preselected one.
		waitFor(() -> months.getCount() == 6);
		// The legal month (60 years of age) comes preselected, with the current status (职工).
		assertEquals("2045年07月（60周岁）", months.getSelectedItem());
		assertEquals("职工", ((Spinner) dycs.findViewById(R.id.spin2)).getSelectedItem());
		assertEquals("按当前缴费指数进行缴费", ((Spinner) dycs.findViewById(R.id.spin3)).getSelectedItem());

		click(dycs, R.id.query);
		waitForToast("请阅读规则并勾选");
		// The refused query starts no DycsContentActivity.
		assertEquals(null, shadowOf(dycs).getNextStartedActivity());

		// Month position 2 produces 2047年07月 in the result, two years after the preselected legal
		// month.
		select(months, 2);
		select((Spinner) dycs.findViewById(R.id.spin3), 0);
		((CheckBox) dycs.findViewById(R.id.checkBox)).setChecked(true);
		click(dycs, R.id.query);
		DycsContentActivity result = next(dycs, DycsContentActivity.class);
		// The result is filled asynchronously, so the test waits until the total t15 has text.
		waitFor(() -> text(result, R.id.t15).length() > 0);
		// Two years after the legal month, no payments after 2023: 15.5 years of the record.
		assertEquals("2047年07月", text(result, R.id.t1));
		assertEquals("2008年07月", text(result, R.id.t2));
		assertEquals("15.50", text(result, R.id.t3));
		assertEquals("55584.00", text(result, R.id.t9));
		assertEquals("4.00%", text(result, R.id.t13));
		// The four parts t10, t11, t12 and t14 are added up and compared with t15. Each is a
		// two-decimal text, so the 0.011 tolerance allows for their rounding.
		double sum = 0;
		for (int id : new int[] {R.id.t10, R.id.t11, R.id.t12, R.id.t14}) {
			sum += Double.parseDouble(text(result, id));
		}
		assertEquals(sum, Double.parseDouble(text(result, R.id.t15)), 0.011);
	}

	@Test
	public void withoutAContributionRecordTheServersReasonAndClose() {
		DycsActivity dycs = open(USER2, PASSWORD2);
		// The test waits for an AlertDialog that is both the latest and showing, since the record
		// arrives after the screen opens.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		assertEquals("没有查询到您的企业职工基本养老保险参保缴费信息", message.getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button closes DycsActivity as well as the dialog.
		assertTrue(dycs.isFinishing());
	}
}
