/*
 * Tests notice screens reached from the 我的 tab for a logged-in USER1. In the TzxxActivity list, a
 * first page of 20 grows to 26 when the last row is selected. Option 4 of the category picker
 * narrows the list to 6 system notices, and option 0 restores the first page. A TzxxActivity
 * opened while logged out sends the user to login, stays open, and loads once resumed after login.
 * In TzdzActivity, toggling a subscription switch updates the tzdz row in the Store, and a newly
 * opened screen shows it checked.
 */
package com.nordatix.android.gzrenshe.grxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SwitchCompat;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.LoginActivity;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.TzxxBean;
import com.nordatix.android.gzrenshe.gxfw.TzdzActivity;
import com.nordatix.android.gzrenshe.xxcx.TzxxActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

public class NoticeTest extends AccountTest {

	@Test
	public void noticesPageAndFilterByCategory() throws Exception {
		login(USER1, PASSWORD1);
		TzxxActivity tzxx = open(mine(), R.id.Rel6, TzxxActivity.class);
		ListView list = tzxx.findViewById(R.id.listview);
		// The first load brings 20 notices. Selecting row 19, the last one, triggers the next
		// page, which adds 6 more for a total of 26.
		waitFor(() -> list.getAdapter().getCount() == 20);
		list.setSelection(19);
		waitFor(() -> list.getAdapter().getCount() == 26);
		// settle lets any further page request finish before filtering, so it cannot append rows
		// to the filtered list.
		settle();

		click(tzxx, R.id.tj);
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.util_option_list);
		assertEquals("系统公告", options.getAdapter().getItem(4));
		// Position 4 is the 系统公告 option checked above. After the filter, each of the 6 titles must
		// match one of the two system-notice patterns.
		options.performItemClick(null, 4, 4);
		waitFor(() -> list.getAdapter().getCount() == 6);
		for (int i = 0; i < 6; i++) {
			String title = ((TzxxBean) list.getAdapter().getItem(i)).getTZBT();
			assertTrue(title, title.startsWith("系统将于") || title.contains("新增网上办理业务"));
		}

		click(tzxx, R.id.tj);
		options = ShadowDialog.getLatestDialog().findViewById(R.id.util_option_list);
		// Option 0 brings back the unfiltered first page of 20 rows.
		options.performItemClick(null, 0, 0);
		waitFor(() -> list.getAdapter().getCount() == 20);
	}

	@Test
	public void noticesOpenedLoggedOutShowOnceLoggedIn() {
		ActivityController<TzxxActivity> c = Robolectric.buildActivity(TzxxActivity.class).setup();
		assertEquals(LoginActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
		// The screen starts LoginActivity but does not finish, so the same controller can be
		// resumed after login.
		assertFalse(c.get().isFinishing());
		login(USER1, PASSWORD1);
		// Resuming after login is what triggers the list load that the next wait expects.
		resume(c);
		ListView list = c.get().findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() == 20);
	}

	@Test
	public void subscriptionSwitchIsSavedAndShownAgain() {
		login(USER1, PASSWORD1);
		MainActivity main = mine();
		TzdzActivity tzdz = open(main, R.id.Rel7, TzdzActivity.class);
		LinearLayout content = tzdz.findViewById(R.id.content);
		waitFor(() -> content.getChildCount() == 4);
		assertEquals("业务办理", ((TextView) content.getChildAt(2).findViewById(R.id.tz)).getText().toString());
		// The switch in each row has the numeric id 2. Row 2 is the 业务办理 category and starts
		// unchecked.
		SwitchCompat sw = content.getChildAt(2).findViewById(2);
		assertFalse(sw.isChecked());
		sw.performClick();
		waitForToast("更改成功");
		assertTrue(sw.isChecked());
		// The switch click must persist: the Store row with TZLBBH "03" now has KTZT "1".
		assertEquals("1", Store.rows("tzdz", "TZLBBH", "03").get(0).getString("KTZT"));

		// A fresh TzdzActivity reloads the rows, so the checked switch shows that the saved state
		// is read back.
		TzdzActivity again = open(main, R.id.Rel7, TzdzActivity.class);
		LinearLayout rows = again.findViewById(R.id.content);
		waitFor(() -> rows.getChildCount() == 4);
		assertTrue(((SwitchCompat) rows.getChildAt(2).findViewById(2)).isChecked());
	}
}
