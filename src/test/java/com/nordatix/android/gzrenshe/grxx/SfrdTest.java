/*
 * Tests identity certification from the 我的 tab. For uncertified USER2, the pay-password row Rel9
 * shows a dialog instead of opening a screen. Row Rel4 opens JbSjhdzActivity in application mode,
 * which takes a phone, an SMS code, a card number and a 6-digit pay password. A wrong card number
 * is refused, and success shows as 已认定 with the new phone and pay password. The application screen
 * rebuilt without a user still opens in application mode. For certified USER1, Rel4 opens
 * QxSfrdActivity, and cancelling through its confirmation dialog resets the state to 未认定.
 */
package com.nordatix.android.gzrenshe.grxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SfrdTest extends AccountTest {

	@Test
	public void applyingForIdentityCertificationOpensThePayPassword() {
		login(USER2, PASSWORD2);
		MainActivity main = mine();
		click(main, R.id.Rel9);
		// Rel9 starts nothing while uncertified. The dialog message, leading spaces included, must
		// match exactly.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("      请先申请身份认定，再修改支付密码", dialogMessage());

		JbSjhdzActivity apply = open(main, R.id.Rel4, JbSjhdzActivity.class);
		assertEquals("身份认定申请", text(apply, R.id.editText2));
		assertEquals(View.VISIBLE, apply.findViewById(R.id.sbkhLin).getVisibility());
		type(apply, R.id.edit_phone, "13922223333");
		type(apply, R.id.edit_yzm, requestCode(apply, "13922223333"));
		type(apply, R.id.edit_sbkh, "E33590417");
		type(apply, R.id.edit_zfmm, "1234");
		click(apply, R.id.sub);
		// The 4-digit pay password is rejected on length before the card number is checked.
		waitForToast("支付密码为6位");
		type(apply, R.id.edit_zfmm, "864200");
		type(apply, R.id.edit_sbkh, "E33582761");
		click(apply, R.id.sub);
		// E33582761 does not match USER2's record. The next try uses E33590417, which does.
		waitForToast("社保卡号与本人信息不符");
		type(apply, R.id.edit_sbkh, "E33590417");
		click(apply, R.id.sub);
		waitForToast("身份认定申请成功");

		// A fresh login reloads the user. 我的 then shows the certified state and the new phone, and
		// Rel9 opens the pay-password screen.
		login(USER2, PASSWORD2);
		main = mine();
		assertEquals("已认定", text(main, R.id.t14));
		assertEquals("13922223333", text(main, R.id.t11));
		assertEquals("864200", stored(USER2).getString("PAYPASSWORD"));
		open(main, R.id.Rel9, XgZfPasswordActivity.class);
	}

	/** The system ended the app while the application screen was open: it comes back with no user. */
	@Test
	public void identityApplicationComesBackWithoutAUser() {
		login(USER2, PASSWORD2);
		JbSjhdzActivity apply = open(mine(), R.id.Rel4, JbSjhdzActivity.class);
		// Clearing the user and rebuilding the screen from the same intent mirrors a restore in a
		// new process. The screen must still show the application title with the phone field
		// editable.
		app().setUserBean(null);
		apply = Robolectric.buildActivity(JbSjhdzActivity.class, apply.getIntent()).setup().get();
		assertEquals("身份认定申请", text(apply, R.id.editText2));
		assertTrue(apply.findViewById(R.id.edit_phone).isEnabled());
	}

	@Test
	public void cancellingIdentityCertificationAsksFirst() {
		login(USER1, PASSWORD1);
		QxSfrdActivity qx = open(mine(), R.id.Rel4, QxSfrdActivity.class);
		assertEquals("已认定", text(qx, R.id.t1));
		click(qx, R.id.sub);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// The Store is checked while the dialog is open: asking alone changes nothing until the
		// positive button is clicked.
		assertEquals("已认定", stored(USER1).getString("SFRZZT"));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("取消身份认定成功");
		// Success logs the user out. The next login reads SFRZZT as 未认定.
		assertNull(user());
		login(USER1, PASSWORD1);
		assertEquals("未认定", user().getSFRZZT());
	}
}
