/*
 * Robolectric tests for the benefits menu and the five screens it opens. Each menu click starts
 * one screen, which next() takes. List tabs are checked for a full first page of 20 and for their
 * first row; single-entry screens are checked by child count. The first user has no R.id.t4
 * benefit, so that screen shows its empty view; the second test opens it for the second user.
 */
package com.nordatix.android.gzrenshe.xxcx;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;

import org.junit.Test;

public class DyxxTest extends QueryTest {

	@Test
	public void benefitsMenuOpensEachKind() {
		login(USER1, PASSWORD1);
		MainActivity main = main().get();
		service(main, R.id.dyxx);
		DyxxActivity dyxx = next(main, DyxxActivity.class);

		click(dyxx, R.id.t1);
		// The screen started by t1 has two list tabs, each loading a first page of 20.
		TxdyActivity txdy = next(dyxx, TxdyActivity.class);
		View ff = page(txdy, 0);
		waitFor(() -> rows(ff) == 20);
		assertEquals("202610", row(ff, 0, R.id.t1));
		assertEquals("2920.00", row(ff, 0, R.id.t4));
		View tz = page(txdy, 1);
		waitFor(() -> rows(tz) == 20);
		assertEquals("2860.00", row(tz, 0, R.id.t4));

		click(dyxx, R.id.t2);
		// The screen started by t2 has three list tabs.
		YiliaoDyActivity yl = next(dyxx, YiliaoDyActivity.class);
		View js = page(yl, 0);
		waitFor(() -> rows(js) == 20);
		assertEquals("甘孜州人民医院", row(js, 0, R.id.t9));
		View sr = page(yl, 1);
		waitFor(() -> rows(sr) == 20);
		assertEquals("202610", row(sr, 0, R.id.t4));
		View zc = page(yl, 2);
		waitFor(() -> rows(zc) == 20);
		assertEquals("康定市仁和大药房", row(zc, 0, R.id.t6));

		click(dyxx, R.id.t3);
		ViewGroup gs = (ViewGroup) page(next(dyxx, GsdyActivity.class), 0).findViewById(R.id.content);
		// Two entries; t6 of the first holds 8650.30.
		waitFor(() -> gs.getChildCount() == 2);
		assertEquals("8650.30", text(gs.getChildAt(0), R.id.t6));

		click(dyxx, R.id.t5);
		SydyActivity sy = next(dyxx, SydyActivity.class);
		// A single entry, read straight from the activity.
		waitFor(() -> ((ViewGroup) sy.findViewById(R.id.content)).getChildCount() == 1);
		assertEquals("1100.00", text(sy, R.id.t6));

		// 生育待遇: none stored for him
		click(dyxx, R.id.t4);
		SyudyActivity syu = next(dyxx, SyudyActivity.class);
		// The empty view sits in the activity's content root.
		waitFor(() -> shown(syu.findViewById(android.R.id.content), R.id.empty));
	}

	@Test
	public void maternityBenefitShows() {
		login(USER2, PASSWORD2);
		MainActivity main = main().get();
		service(main, R.id.dyxx);
		DyxxActivity dyxx = next(main, DyxxActivity.class);
		click(dyxx, R.id.t4);
		SyudyActivity syu = next(dyxx, SyudyActivity.class);
		// The second user has one entry, so t5 and t9 can be read straight from the activity.
		waitFor(() -> ((ViewGroup) syu.findViewById(R.id.content)).getChildCount() == 1);
		assertEquals("12680.00", text(syu, R.id.t5));
		assertEquals("银行代发", text(syu, R.id.t9));
	}
}
