package com.nordatix.android.gzrenshe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.nordatix.android.gzrenshe.bean.UserBean;
import com.nordatix.android.gzrenshe.fragment.ThreeFragment;
import com.nordatix.android.gzrenshe.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stand-in server runs in-process with fresh data, nobody is logged
 * in, and helpers wait for the app's asynchronous requests on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** The stand-in server's users (stubs/server/data/core.json). */
	public static final String USER1 = "513301198507120135", PASSWORD1 = "582761";
	public static final String USER2 = "51330219921103268X", PASSWORD2 = "590417";

	@Before
	public void setUpServer() throws Exception {
		StubServer.start();
		StubServer.reset();
		ThreeFragment.update = false;
		// FileProvider caches each authority's folders statically, but every test has new ones
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	/** Requests sent, started or not, must not answer into the next test: they are let finish first. */
	@After
	public void finishRequests() throws Exception {
		ThreadPoolExecutor pool = requests();
		long end = System.currentTimeMillis() + 20000;
		while (pool.getCompletedTaskCount() < pool.getTaskCount() && System.currentTimeMillis() < end) {
			SystemClock.sleep(20);
		}
	}

	/** The threads of the app's one HTTP client (CommonUtils). */
	private static ThreadPoolExecutor requests() throws Exception {
		Field client = CommonUtils.class.getDeclaredField("client");
		client.setAccessible(true);
		return (ThreadPoolExecutor) ((AsyncHttpClient) client.get(CommonUtils.getInstance())).getThreadPool();
	}

	/** Waits until every request the app has sent is answered on screen and none follows. */
	protected static void settle() throws Exception {
		ThreadPoolExecutor pool = requests();
		long sent;
		do {
			sent = pool.getTaskCount();
			waitFor(() -> pool.getCompletedTaskCount() == pool.getTaskCount());
			shadowOf(Looper.getMainLooper()).idle();
		} while (pool.getTaskCount() != sent);
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	protected static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (condition.call()) {
					return;
				}
			} catch (Exception e) {
				// not yet
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			SystemClock.sleep(20);
		}
	}

	/** Waits until a toast with this text shows. */
	protected static void waitForToast(final String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Starts the activity that the given one started last, as the system would. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Logs in through LoginActivity, as a user does, and waits for this login's user, not one still logged in. */
	protected static void login(String id, String password) {
		UserBean before = MyApplication.getInstance().getUserBean();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_edit_account, id);
		type(login, R.id.login_edit_pwd, password);
		login.findViewById(R.id.login_btn_login).performClick();
		waitFor(() -> MyApplication.getInstance().getUserBean() != null && MyApplication.getInstance().getUserBean() != before);
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts MainActivity as the launcher does. */
	protected static ActivityController<MainActivity> main() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Opens one of MainActivity's bottom tabs (0 首页, 1 服务, 2 我的) as a tap does. */
	protected static View tab(MainActivity main, int index) {
		((RadioGroup) main.findViewById(R.id.tabs)).getChildAt(index).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentByTag(new String[] {"one", "two", "three"}[index]).getView();
	}

	/** Taps an entry of the 服务 tab. */
	protected static void service(MainActivity main, int id) {
		tab(main, 1).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The activity comes back to the front, as after the one it started finishes. */
	protected static void resume(ActivityController<?> controller) {
		controller.pause().stop().restart().resume();
	}

	protected static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}
}
