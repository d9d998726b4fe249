/*
 * Exercises the update check that MainActivity runs when it starts, against the first appVersion
 * row in the stubserver Store. When that row's VERSION is set to 1.0.1, an AlertDialog appears.
 * Accepting it writes update.apk under FileHelper's download cache path and starts an ACTION_VIEW
 * intent typed as a package archive. Declining it means a recreated MainActivity shows no new
 * dialog. Leaving the version as stored shows no dialog at all.
 */
package com.nordatix.android.gzrenshe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.nordatix.android.gzrenshe.update.FileHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import stubserver.Store;

public class UpdateTest extends AppTest {

	@Test
	public void higherVersionIsOfferedDownloadedAndInstalled() {
		// External storage is reported as mounted before the activity starts, so the download
		// below has a mounted state to check.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Store.list("appVersion").get(0).put("VERSION", "1.0.1");
		MainActivity main = main().get();
		// The version check answers asynchronously, so the test waits until the latest dialog is
		// an AlertDialog before casting it.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		File apk = new File(FileHelper.getDownloadApkCachePath(), "update.apk");
		// peekNextStartedActivity does not consume the intent, so the wait can poll it until the
		// download ends. getNextStartedActivity then takes it.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// A non-zero length shows that bytes were written to update.apk, not just that the file
		// name was built.
		assertTrue(apk.length() > 0);
	}

	@Test
	public void sameVersionOffersNothing() throws Exception {
		main();
		// settle lets any pending version check finish, so a missing dialog is not just a late
		// one.
		settle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void declinedUpdateIsNotAskedAgainWhenMainIsRecreated() throws Exception {
		Store.list("appVersion").get(0).put("VERSION", "1.0.1");
		ActivityController<MainActivity> controller = main();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// After recreate, the latest dialog is still the same object, which proves the new
		// MainActivity asked nothing.
		controller.recreate();
		settle();
		assertSame(ask, ShadowDialog.getLatestDialog());
	}
}
