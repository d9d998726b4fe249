/*
 * The tests read and change rows in Store to check what the server kept. Each PayActivity is built
 * through pay() and recorded in pays, so that normalRefresh() can destroy it after the test.
 * fastRefresh() first shortens the static refresh period, so a refresh happens within a single
 * test. The helpers do three jobs. They draw QR pictures with ZXing's writer and turn them into
 * Bitmaps. They read the code back off the screen. They press the popup's keypad by grid position.
 */
package com.nordatix.android.gzrenshe.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.gxfw.ZwxyInfoActivity;
import com.nordatix.android.gzrenshe.payPassword.PassValitationPopwindow;
import com.nordatix.android.gzrenshe.payPassword.PayUtil;
import com.nordatix.android.gzrenshe.ywbl.PayScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Store;

/** Payment code (password popup, QR, refresh) and scan payment (camera, merchant, amount, result). */
public class PayTest extends PayScreens {

	/**
	 * AAC001 is the key the account and code rows are looked up by in Store. MERCHANT is the code
	 * drawn into the scanned picture.
	 */
	private static final String AAC001 = "5133000012837", MERCHANT = "SH513300000101";
	/** The PayActivity screens opened, destroyed after each test (which stops their Timer). */
	private final List<ActivityController<PayActivity>> pays = new ArrayList<>();

	@Before
	public void fastRefresh() {
		// One second lets the refresh test see a new code without waiting a minute. The field is
		// static, so the change holds for every screen until normalRefresh() resets it.
		PayActivity.refreshPeriod = 1000;
	}

	@After
	public void normalRefresh() {
		// Puts the period back to 60 * 1000 ms, so later tests see the usual value.
		PayActivity.refreshPeriod = 60 * 1000;
		for (ActivityController<PayActivity> c : pays) {
			c.destroy();
		}
	}

	@Test
	public void payCodeAsksThePasswordShowsTheCodeAndRefreshesIt() throws Exception {
		PayActivity pay = openPay();
		// Six digits followed by 确定 submit the password.
		keys(passwordPopup(), "135790确定");
		ImageView qr = (ImageView) pay.findViewById(R.id.ivQrCode);
		waitFor(() -> qr.getDrawable() != null);
		String first = decode(((BitmapDrawable) qr.getDrawable()).getBitmap());
		// The code is 28 followed by 16 digits, 18 in all. first is also the assertion message, so
		// a mismatch shows the decoded text.
		assertTrue(first, first.matches("28\\d{16}"));
		// The accepted password is kept in the static PayUtil.password.
		assertEquals("135790", PayUtil.password);
		// the Timer fetches a new code, which replaces the old one on the server
		waitFor(() -> !first.equals(decode(((BitmapDrawable) qr.getDrawable()).getBitmap())));
		// The server's row now holds a newer code, not first.
		assertFalse(first.equals(Store.row("payCodes", "AAC001", AAC001).getString("aaz823")));
	}

	@Test
	public void shortOrRefusedPasswordIsAskedForAgain() {
		MainActivity main = openService(USER1, PASSWORD1, R.id.pay);
		PayActivity pay = pay(main);
		PopupWindow popup = passwordPopup();
		// 1, 2, 3, 9, then 删除 removes the 9 and leaves three digits. 确定 with fewer than six digits
		// is refused with a prompt.
		keys(popup, "1239删除确定");
		// Filled dots count the digits held, three of six.
		assertEquals("● ● ● ○ ○ ○", ((TextView) popup.getContentView().findViewById(R.id.pay_password_dots)).getText().toString());
		assertEquals("请输入6位支付密码", ((TextView) latestPopup().getContentView().findViewById(R.id.title_tv)).getText().toString());
		// Three more digits make 123456, six in all, which the server refuses.
		keys(popup, "456确定");
		press(waitForAlert("支付密码错误"), DialogInterface.BUTTON_POSITIVE);
		// Confirming the wrong-password alert closes the pay screen and clears PayUtil.password to
		// empty.
		assertTrue(pay.isFinishing());
		assertEquals("", PayUtil.password);

		click(main, R.id.pay);
		pay(main);
		// Opening pay again shows a new popup instance rather than the old one.
		assertTrue(passwordPopup() != popup);
	}

	@Test
	public void scannedMerchantIsPaidAndTheResultShown() throws Exception {
		PayActivity pay = openPay();
		keys(passwordPopup(), "135790确定");
		waitFor(() -> ((ImageView) pay.findViewById(R.id.ivQrCode)).getDrawable() != null);
		click(pay, R.id.scan);
		ActivityScanerCode scanner = next(pay, ActivityScanerCode.class);
		Intent camera = camera(scanner);
		// the camera writes its picture to EXTRA_OUTPUT (the provider's "scan" root is the cache's scan/)
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The picture is 600 px with a 300 px code in its middle. It is written as PNG to the
		// cache file that the output URI's path names.
		ImageIO.write(picture(MERCHANT, 600), "png", new File(scanner.getCacheDir(), out.getPath()));
		// The result intent carries no thumbnail, so the scanner has to read the code from the
		// written file.
		shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, new Intent());

		PayContentActivity c = next(scanner, PayContentActivity.class);
		// The merchant name arrives only after a request, hence the wait.
		waitFor(() -> "康定市人民医院".equals(text(c, R.id.t1)));
		// 1286.50 is the balance held for AAC001 before paying, the same value the refusal test
		// reads from Store.
		assertEquals("1286.50", text(c, R.id.t2));
		type(c, R.id.editText, "12.345");
		// The amount keeps at most two decimals, and the extra digit is dropped rather than
		// rounded: 12.345 becomes 12.34.
		assertEquals("12.34", text(c, R.id.editText));
		click(c, R.id.sub);

		PayJgActivity result = waitForNext(c, PayJgActivity.class);
		assertEquals("康定市人民医院", text(result, R.id.t1));
		assertEquals("12.34", text(result, R.id.t2));
		// 1286.50 − 12.34 = 1274.16. That value is shown as the new balance and written to the
		// account row.
		assertEquals("1274.16", text(result, R.id.t4));
		assertEquals("1274.16", Store.row("payAccounts", "AAC001", AAC001).getString("AAE240"));
	}

	@Test
	public void amountRuleAndRefusedAmounts() {
		login(USER1, PASSWORD1);
		PayUtil.password = "135790";
		// The screen is built directly with the merchant code in AAZ823, skipping the scan. Login
		// and PayUtil.password are set first in place of the password popup.
		PayContentActivity c = Robolectric.buildActivity(PayContentActivity.class,
				new Intent(app(), PayContentActivity.class).putExtra("AAZ823", "SH513300000102")).setup().get();
		waitFor(() -> "甘孜州藏医院药房".equals(text(c, R.id.t1)));
		// Submit stays disabled while the amount is empty.
		assertFalse(c.findViewById(R.id.sub).isEnabled());
		type(c, R.id.editText, "01");
		// Typing 01 reads back as 0: after a leading zero the next digit is not taken.
		assertEquals("0", text(c, R.id.editText));
		assertTrue(c.findViewById(R.id.sub).isEnabled());
		click(c, R.id.sub);
		// An amount of zero is refused with a toast.
		waitForToast("支付金额必须大于0");
		// One cent over the 1286.50 balance.
		type(c, R.id.editText, "1286.51");
		click(c, R.id.sub);
		waitForToast("账户余额不足");
		// Neither refusal changes the balance or writes a payment record.
		assertEquals("1286.50", Store.row("payAccounts", "AAC001", AAC001).getString("AAE240"));
		assertTrue(Store.list("payRecords").isEmpty());
	}

	@Test
	public void paymentAfterFailedDetailsShowsItsResult() {
		login(USER1, PASSWORD1);
		PayUtil.password = "135790";
		Store.list("payAccounts").add(0, null); // a broken row: the details request meets a server error
		PayContentActivity c = Robolectric.buildActivity(PayContentActivity.class,
				new Intent(app(), PayContentActivity.class).putExtra("AAZ823", "SH513300000101")).setup().get();
		waitForToast("获取失败");
		// Removing the broken row again before paying lets the payment itself succeed.
		Store.list("payAccounts").remove(0);
		type(c, R.id.editText, "10");
		click(c, R.id.sub);
		PayJgActivity result = waitForNext(c, PayJgActivity.class);
		assertEquals("康定市人民医院", text(result, R.id.t1));
		// 1286.50 − 10 = 1276.50.
		assertEquals("1276.50", text(result, R.id.t4));
	}

	@Test
	public void scannerReadsTheThumbnailForCertificatesAndRejectsAPictureWithoutCode() throws Exception {
		login(USER1, PASSWORD1);
		// Coming from ZwxyActivity, a scanned code starts the certificate info screen instead of a
		// payment.
		ActivityScanerCode scanner = scanner("ZwxyActivity");
		// Only a 200 px thumbnail under "data" is given, with a 100 px code in its middle.
		Intent data = new Intent().putExtra("data", bitmap(picture("ZM20240301001", 200)));
		shadowOf(scanner).receiveResult(camera(scanner), Activity.RESULT_OK, data);
		Intent started = shadowOf(scanner).getNextStartedActivity();
		assertEquals(ZwxyInfoActivity.class.getName(), started.getComponent().getClassName());
		// The decoded text is passed on under BAE007.
		assertEquals("ZM20240301001", started.getStringExtra("BAE007"));

		ActivityScanerCode blank = scanner(null);
		// A new TYPE_INT_RGB image is all black, so it holds no code.
		data = new Intent().putExtra("data", bitmap(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)));
		shadowOf(blank).receiveResult(camera(blank), Activity.RESULT_OK, data);
		assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
		// With no code found, the scanner shows the toast and finishes.
		assertTrue(blank.isFinishing());
	}

	private PayActivity openPay() {
		return pay(openService(USER1, PASSWORD1, R.id.pay));
	}

	/** Starts the PayActivity that main started. */
	private PayActivity pay(MainActivity main) {
		// Takes the intent main started, checks that it targets PayActivity, and builds that
		// activity from it so its extras are kept.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
		// The controller goes into pays so the After method can destroy it.
		pays.add(Robolectric.buildActivity(PayActivity.class, intent).setup());
		return pays.get(pays.size() - 1).get();
	}

	private static ActivityScanerCode scanner(String from) {
		return Robolectric.buildActivity(ActivityScanerCode.class,
				new Intent(app(), ActivityScanerCode.class).putExtra("activity", from)).setup().get();
	}

	/** The camera intent the scanner started (taken off the started activities). */
	private static Intent camera(ActivityScanerCode scanner) {
		ShadowActivity.IntentForResult camera = shadowOf(scanner).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera request shows up both as a for-result start and in the plain started list.
		// Taking it off both keeps later getNextStartedActivity calls from returning it.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(scanner).getNextStartedActivity().getAction());
		return camera.intent;
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Waits for the password popup to show. */
	private static PopupWindow passwordPopup() {
		waitFor(() -> latestPopup() instanceof PassValitationPopwindow && latestPopup().isShowing());
		return latestPopup();
	}

	/** Taps keys of the popup's keypad: digits, 删除, 确定. */
	private static void keys(PopupWindow popup, String keys) {
		GridView grid = (GridView) popup.getContentView().findViewById(R.id.pay_password_keys);
		// The two-character key names become one letter each, so split("") yields one key per
		// element. For example, "1239删除确定" becomes 1, 2, 3, 9, D, K.
		for (String key : keys.replace("删除", "D").replace("确定", "K").split("")) {
			// Positions in "123456789D0K" are the grid's item positions: D is 9, 0 is 10 and K is
			// 11.
			grid.performItemClick(null, "123456789D0K".indexOf(key), 0);
		}
	}

	/** A white picture with the QR code of text in its middle. */
	private static BufferedImage picture(String text, int size) throws Exception {
		// The code is encoded at half the picture's size.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size / 2, size / 2);
		BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				// Shifting by a quarter of the size centres the code. For size 600, matrix columns
				// 0 to 299 land on pixels 150 to 449.
				int mx = x - size / 4, my = y - size / 4;
				// Pixels outside the matrix stay white.
				boolean dark = mx >= 0 && my >= 0 && mx < m.getWidth() && my < m.getHeight() && m.get(mx, my);
				img.setRGB(x, y, dark ? 0x000000 : 0xffffff);
			}
		}
		return img;
	}

	private static Bitmap bitmap(BufferedImage img) {
		int w = img.getWidth(), h = img.getHeight();
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// getRGB returns the whole image as packed int pixels with row stride w. These are copied
		// straight into the Bitmap.
		b.setPixels(img.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
		return b;
	}

	private static String decode(Bitmap b) throws Exception {
		int w = b.getWidth(), h = b.getHeight();
		int[] px = new int[w * h];
		b.getPixels(px, 0, w, 0, 0, w, h);
		// HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it.
		// decode throws when no code is found, which fails the test.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
	}
}
