/*
 * Drives the 我的 tab of MainActivity, the view that tab(main, 2) returns, under Robolectric. The
 * first test checks the logged-out state: each listed row, clicked in turn, must start
 * LoginActivity. The second logs in with the keep-username option and a saved password, then goes
 * through the logout button's confirmation dialog. Declining it keeps the user. Confirming it
 * clears the user bean, the header texts, the saved password and the push registration flag, shows
 * the login block in place of the info block, and starts no screen.
 */
package com.nordatix.android.gzrenshe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.fragment.ThreeFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class PersonalCentreTest extends AppTest {

	@Test
	public void loggedOutRowsOpenLogin() {
		MainActivity main = main().get();
		View my = tab(main, 2);
		// The eight row ids are clicked one after another. Each click is followed by next(main,
		// LoginActivity.class), so every row must lead to login while nobody is logged in.
		for (int id : new int[] {R.id.yhxx, R.id.Rel1, R.id.Rel4, R.id.Rel5, R.id.Rel6, R.id.Rel7, R.id.Rel8, R.id.Rel9}) {
			my.findViewById(id).performClick();
			next(main, LoginActivity.class);
		}
	}

	@Test
	public void logoutAsksThenClearsUserSavedPasswordAndPush() {
		// isKeepUsername is written before login, so the logout below runs with that option on.
		// The end of the test expects spassword to be the empty string, not missing.
		app().getSharedPreferences("client_preferences", Context.MODE_PRIVATE).edit()
				.putBoolean("isKeepUsername", true).commit();
		login(USER1, PASSWORD1);
		// spassword is written after login, so the value present at logout is PASSWORD1 whatever
		// login itself stored.
		app().getSharedPreferences("client_preferences", Context.MODE_PRIVATE).edit()
				.putString("spassword", PASSWORD1).commit();
		// The static flag is set before main() builds the activity, so the fragment is created
		// with it already true.
		ThreeFragment.update = true;
		ActivityController<MainActivity> controller = main();
		View my = tab(controller.get(), 2);
		assertEquals(View.VISIBLE, my.findViewById(R.id.btn_lin).getVisibility());
		// the header shows its four lines whole
		TextView t4 = (TextView) my.findViewById(R.id.t4);
		// The view must be at least as tall as its text layout, so none of the header's lines is
		// clipped.
		assertTrue(t4.getHeight() >= t4.getLayout().getHeight());

		my.findViewById(R.id.button2).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button cancels. After the looper idles, the dialog is gone and AAC002 is
		// still USER1.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the work posted to the main looper, so the dismissal has taken effect before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(USER1, app().getUserBean().getAAC002());

		my.findViewById(R.id.button2).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(app().getUserBean());
		assertEquals(View.VISIBLE, my.findViewById(R.id.dlLin).getVisibility());
		// After logout, the login block dlLin takes the same height as the info block it replaces.
		assertEquals(my.findViewById(R.id.info).getHeight(), my.findViewById(R.id.dlLin).getHeight());
		assertEquals(View.GONE, my.findViewById(R.id.btn_lin).getVisibility());
		// Each of the five header TextViews must be emptied, not left with the previous user's
		// data.
		for (int id : new int[] {R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t11}) {
			assertEquals("", ((TextView) my.findViewById(id)).getText().toString());
		}
		assertEquals("", app().getSharedPreferences("client_preferences", Context.MODE_PRIVATE).getString("spassword", null));
		// The default is true, so this passes only if registered was stored explicitly as false.
		assertFalse(app().getSharedPreferences("tpush", Context.MODE_PRIVATE).getBoolean("registered", true));
		// Logout stays on the tab: no activity is queued to start, unlike a row click while logged
		// out.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
