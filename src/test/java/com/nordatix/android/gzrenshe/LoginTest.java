/*
 * Tests LoginActivity against the stub server. A login started from the 我的 tab fills that tab and
 * records push registration. Empty or wrong input shows a toast and logs nobody in. A remembered
 * password is filled in on the next start.
 */
package com.nordatix.android.gzrenshe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

public class LoginTest extends AppTest {

	/**
	 * Reads from a fragment's root view, which AppTest's text helper cannot do because it takes an
	 * Activity.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void loginFromMyTabShowsTheUserAndRegistersPush() {
		ActivityController<MainActivity> controller = main();
		View my = tab(controller.get(), 2);
		my.findViewById(R.id.dl).performClick();
		LoginActivity login = next(controller.get(), LoginActivity.class);
		type(login, R.id.login_edit_account, USER1);
		type(login, R.id.login_edit_pwd, PASSWORD1);
		click(login, R.id.login_btn_login);
		waitFor(() -> login.isFinishing());
		// The tab only shows the user after MainActivity comes back to the front, as it does when
		// LoginActivity finishes.
		resume(controller);

		assertEquals("姓名：张建国", text(my, R.id.t1));
		assertEquals("身份证号：" + USER1, text(my, R.id.t3));
		assertEquals("13908361245", text(my, R.id.t11));
		// The card number is expected in masked form, produced by the same getTxt the app uses.
		assertEquals(com.nordatix.android.gzrenshe.util.Tool.getTxt(Store.user(USER1).getString("SBKH")), text(my, R.id.t12));
		assertEquals("正常", text(my, R.id.t13));
		assertEquals("已认定", text(my, R.id.t14));
		assertEquals(View.GONE, my.findViewById(R.id.dlLin).getVisibility());
		assertEquals(Store.user(USER1).getString("TOKEN"), app().getUserBean().getTOKEN());
		SharedPreferences push = app().getSharedPreferences("tpush", Context.MODE_PRIVATE);
		assertEquals(USER1, push.getString("account", ""));
		assertTrue(push.getBoolean("registered", false));
	}

	@Test
	public void refusedAndEmptyLoginsShowMessagesAndKeepNobodyLoggedIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Empty fields are rejected before any request is sent, so the toasts can be read at once
		// without waiting.
		click(login, R.id.login_btn_login);
		assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_edit_account, USER1);
		click(login, R.id.login_btn_login);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// The store holds no token for this user, which fits with no login having succeeded.
		assertNull(Store.user(USER1).getString("TOKEN"));

		type(login, R.id.login_edit_pwd, "000000");
		click(login, R.id.login_btn_login);
		// A wrong password is answered asynchronously, so the test waits for the toast; the screen
		// stays open.
		waitForToast("用户名或密码错误");
		assertNull(app().getUserBean());
		assertFalse(login.isFinishing());
	}

	@Test
	public void rememberedPasswordIsFilledInNextTime() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The ID is typed in lower case but comes back in upper case, both in the user bean and in
		// the refilled field.
		type(login, R.id.login_edit_account, USER2.toLowerCase());
		type(login, R.id.login_edit_pwd, PASSWORD2);
		((CheckBox) login.findViewById(R.id.auto_save_password)).setChecked(true);
		click(login, R.id.login_btn_login);
		waitFor(() -> login.isFinishing());
		assertEquals(USER2, app().getUserBean().getAAC002());

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(USER2, ((EditText) again.findViewById(R.id.login_edit_account)).getText().toString());
		assertEquals(PASSWORD2, ((EditText) again.findViewById(R.id.login_edit_pwd)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.auto_save_password)).isChecked());
	}
}
