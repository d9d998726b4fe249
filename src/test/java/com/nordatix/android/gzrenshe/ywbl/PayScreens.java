package com.nordatix.android.gzrenshe.ywbl;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.AppTest;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.payPassword.PayUtil;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Helpers of the payment tests: the service menu, alert dialogs, spinners, the bank pay page. */
public abstract class PayScreens extends AppTest {

	@Before
	public void resetPayState() {
		PayUtil.password = "";
		TzdJfActivity.update = false;
	}

	/** Logs in, opens the 服务 tab of MainActivity and taps the entry; returns MainActivity. */
	protected static MainActivity openService(String user, String password, int entry) {
		login(user, password);
		MainActivity main = main().get();
		service(main, entry);
		return main;
	}

	/** The support AlertDialog showing last, or null. */
	protected static AlertDialog alert() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
				return (AlertDialog) shown.get(i);
			}
		}
		return null;
	}

	/** Waits for an alert whose message contains text, and returns it. */
	protected static AlertDialog waitForAlert(final String text) {
		waitFor(() -> ((TextView) alert().findViewById(android.R.id.message)).getText().toString().contains(text));
		return alert();
	}

	/** Taps a button of the alert, as the user does. */
	protected static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the spinner holds count entries, then picks position. */
	protected static void choose(Activity a, int id, int count, int position) {
		final Spinner s = (Spinner) a.findViewById(id);
		waitFor(() -> s.getAdapter().getCount() == count);
		s.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Waits until from has started an activity, then starts it (it must be of class cls). */
	protected static <T extends Activity> T waitForNext(final Activity from, Class<T> cls) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, cls);
	}

	/** The page PayWebviewActivity loaded, fetched from the stand-in server. */
	protected static String payPage(PayWebviewActivity page) throws Exception {
		View web = ((LinearLayout) page.findViewById(com.nordatix.android.gzrenshe.R.id.content)).getChildAt(0);
		String url = shadowOf((android.webkit.WebView) web).getLastLoadedUrl();
		assertNotNull(url);
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return url + "\n" + new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
