package com.nordatix.android.gzrenshe.grxx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.AppTest;
import com.nordatix.android.gzrenshe.LoginActivity;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.UserBean;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Sms;
import stubserver.Store;

/** What the account tests share: the 我的 tab, the SMS code, the stored user, the last dialog. */
public abstract class AccountTest extends AppTest {

	/** Screens where a test tapped 获取验证码, which starts a 60-second countdown thread. */
	private static final List<Activity> counting = new ArrayList<>();

	/**
	 * Ends those countdowns the way the screens' response handlers do (i = -1), waits for their
	 * threads, and handles their last messages, so no thread of this test sends to the next one's
	 * main looper.
	 */
	@After
	public void endCountdowns() throws Exception {
		while (Thread.getAllStackTraces().keySet().stream().anyMatch(AccountTest::countsDown)) {
			for (Activity a : counting) {
				a.getClass().getDeclaredField("i").setInt(a, -1);
			}
			SystemClock.sleep(20);
		}
		counting.clear();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether the thread runs a countdown (the anonymous Runnable of JbSjhdzActivity or XgZfPasswordActivity). */
	private static boolean countsDown(Thread t) {
		for (StackTraceElement e : t.getStackTrace()) {
			if (e.getClassName().matches(".*\\.grxx\\.\\w+Activity\\$\\d+")) {
				return true;
			}
		}
		return false;
	}

	/** MainActivity on its 我的 tab. */
	protected static MainActivity mine() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.tab_three);
		return main;
	}

	/** Taps a row of the 我的 tab (or any view of from) and follows the screen it starts. */
	protected static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
		click(from, id);
		return next(from, cls);
	}

	/** Like next, but keeps the controller so the test can pause and resume the screen. */
	protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** Taps 获取验证码 and returns the code the stand-in server "sent" to the phone. */
	protected static String requestCode(Activity a, String phone) {
		counting.add(a);
		click(a, R.id.btn_yzm);
		waitFor(() -> Sms.code(phone) != null);
		return Sms.code(phone);
	}

	/** A login that the server refuses. */
	protected static void loginFails(String id, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_edit_account, id);
		type(login, R.id.login_edit_pwd, password);
		login.findViewById(R.id.login_btn_login).performClick();
		waitForToast("用户名或密码错误");
	}

	protected static UserBean user() {
		return MyApplication.getInstance().getUserBean();
	}

	protected static JSONObject stored(String aac002) {
		return Store.row("users", "AAC002", aac002);
	}

	/** The message of the dialog shown last. */
	protected static String dialogMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}
}
