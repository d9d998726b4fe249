/*
 * Robolectric tests for the certificate-number lookup, run from the main screen's second tab
 * through to the info page and its image-browser dialog. open() starts the lookup screen. shown()
 * polls until a dialog other than the progress one is showing, so checks on the reply run only
 * after the request has finished. One test types a number and checks the browser's pager, its
 * position indicator and that the browser opens again. The other feeds a scanned QR thumbnail,
 * then a lowercase number that the server reports as not found.
 */
package com.nordatix.android.gzrenshe.gxfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.AppTest;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.pay.ActivityScanerCode;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ZwxyTest extends AppTest {

	/**
	 * Opens the lookup the way a user does: tab 1 of the main screen, then its R.id.zwxy entry. It
	 * returns the ZwxyActivity that the click started.
	 */
	private static ZwxyActivity open() {
		MainActivity main = main().get();
		tab(main, 1).findViewById(R.id.zwxy).performClick();
		return next(main, ZwxyActivity.class);
	}

	/** The dialog that shows once the reply is in (not the progress dialog). */
	private static Dialog shown() {
		// The instanceof check skips the MyProgressDialog shown while the request runs. Without it
		// the wait would end as soon as the progress dialog appeared, before any reply.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof MyProgressDialog));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void typedNumberShowsTheCertificateImagesInTheBrowser() {
		ZwxyActivity zwxy = open();
		// Querying with the field still empty gives only a toast, and no info screen is started.
		click(zwxy, R.id.query2);
		waitForToast("请输入二维码号");
		assertNull(shadowOf(zwxy).getNextStartedActivity());

		// Spaces around the number are not part of it.
		type(zwxy, R.id.edt1, " ZM2024E3358276 ");
		click(zwxy, R.id.query2);
		ZwxyInfoActivity info = next(zwxy, ZwxyInfoActivity.class);
		Dialog browser = shown();
		// The browser's content has one root view: child 0 is the pager and child 1 the position
		// indicator. The casts below depend on that order.
		ViewGroup root = (ViewGroup) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
		ViewPager pager = (ViewPager) root.getChildAt(0);
		TextView indicator = (TextView) root.getChildAt(1);
		// This number has two images, and the indicator counts from 1, so the first page reads
		// 1/2.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("1/2", indicator.getText().toString());
		// The images come from the stand-in, through the app's Glide engine.
		ImageView image = (ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
		// A drawable on the first page's ImageView shows that the image load has finished. The
		// ImageView is child 0 of the pager's first child.
		waitFor(() -> image.getDrawable() != null);
		pager.setCurrentItem(1);
		// The indicator is read right after setCurrentItem with no wait, so it follows the page
		// change at once.
		assertEquals("2/2", indicator.getText().toString());

		// Closed, the browser opens again from the first image on the page.
		browser.dismiss();
		click(info, R.id.imageView);
		// The check asks for a new dialog instance, not the dismissed one shown again.
		assertTrue(ShadowDialog.getLatestDialog() != browser && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void scannedNumberAndAnUnknownNumber() throws Exception {
		ZwxyActivity zwxy = open();
		// R.id.query is the scan button; R.id.query2 is the typed-number query used elsewhere.
		click(zwxy, R.id.query);
		ActivityScanerCode scanner = next(zwxy, ActivityScanerCode.class);
		// The scanner's camera request is answered with a thumbnail Bitmap under the extra "data",
		// as the camera app returns it.
		Intent camera = shadowOf(scanner).getNextStartedActivityForResult().intent;
		shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", qr("DA2023E3359041")));
		next(scanner, ZwxyInfoActivity.class);
		ViewGroup root = (ViewGroup) ((ViewGroup) shown().findViewById(android.R.id.content)).getChildAt(0);
		// The scanned number has a single image, so the pager holds one page.
		assertEquals(1, ((ViewPager) root.getChildAt(0)).getAdapter().getCount());

		// Case counts: the server's reason shows, and 确定 closes the page.
		type(zwxy, R.id.edt1, "zm2024e3358276");
		click(zwxy, R.id.query2);
		ZwxyInfoActivity info = next(zwxy, ZwxyInfoActivity.class);
		AlertDialog dialog = (AlertDialog) shown();
		// The message repeats the number exactly as typed, lowercase included.
		assertEquals("没有查询到二维码号为zm2024e3358276的证明或档案，请核对后重新输入",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click queued before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(info.isFinishing());
	}

	/** A camera thumbnail of the QR code of text. */
	private static Bitmap qr(String text) throws Exception {
		// The writer gives a 200×200 BitMatrix. Pixel i maps to column i % 200 and row i / 200, so
		// i = 401 is x 1, y 2. That is the row-major order createBitmap reads.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		int[] pixels = new int[200 * 200];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = m.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE;
		}
		return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
	}
}
