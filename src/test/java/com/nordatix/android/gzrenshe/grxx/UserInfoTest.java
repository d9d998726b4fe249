/*
 * Tests the user-info screen GrxxXgActivity and the screens it opens for USER1. The screen shows
 * the name, a masked card number and the address. XgJzdzActivity refuses a blank address and saves
 * a new one, which the info screen shows again after a pause and resume. XgSbkZt asks for a reason
 * before reporting the card lost, logs the user out, and on a later visit offers the release,
 * which restores 正常. The e-card query stores region code 513301 for USER1 and shows a refusal
 * dialog for USER2.
 */
package com.nordatix.android.gzrenshe.grxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class UserInfoTest extends AccountTest {

	@Test
	public void userInfoShowsTheDataAndSavesANewAddress() {
		login(USER1, PASSWORD1);
		MainActivity main = mine();
		click(main, R.id.yhxx);
		// The controller is kept so the info screen can be paused and resumed later, to show that
		// the saved address reappears.
		ActivityController<GrxxXgActivity> info = nextController(main, GrxxXgActivity.class);
		GrxxXgActivity grxx = info.get();
		assertEquals("张建国", text(grxx, R.id.t1));
		// The card number appears masked in the middle.
		assertEquals("E335***61", text(grxx, R.id.t6));
		assertEquals("康定市向阳街12号2单元301", text(grxx, R.id.t9));

		XgJzdzActivity jzdz = open(grxx, R.id.jzdz, XgJzdzActivity.class);
		// An address of spaces only counts as empty: a toast appears and the stored JZDZ is
		// unchanged.
		type(jzdz, R.id.editText, "   ");
		click(jzdz, R.id.sub);
		waitForToast("请填写居住地址");
		assertEquals("康定市向阳街12号2单元301", stored(USER1).getString("JZDZ"));

		type(jzdz, R.id.editText, "康定市新市前街5号");
		click(jzdz, R.id.sub);
		waitFor(jzdz::isFinishing);
		// Pausing and resuming the info screen is what makes it show the new address in t9.
		info.pause().resume();
		assertEquals("康定市新市前街5号", text(grxx, R.id.t9));
		assertEquals("康定市新市前街5号", stored(USER1).getString("JZDZ"));
	}

	@Test
	public void cardLossNeedsAReasonAndIsReleasedAgain() {
		login(USER1, PASSWORD1);
		MainActivity main = mine();
		GrxxXgActivity grxx = open(main, R.id.yhxx, GrxxXgActivity.class);
		XgSbkZt sbk = open(grxx, R.id.sbkzt, XgSbkZt.class);
		assertEquals("正常", text(sbk, R.id.t3));
		assertEquals("临时挂失", ((Button) sbk.findViewById(R.id.sub)).getText().toString());
		// The first click, with no reason typed, must be refused.
		click(sbk, R.id.sub);
		waitForToast("请填写挂失原因");
		type(sbk, R.id.t4, "丢失");
		click(sbk, R.id.sub);
		waitForToast("操作成功");
		// A successful loss report logs the user out and closes XgSbkZt.
		assertNull(user());
		assertTrue(sbk.isFinishing());

		login(USER1, PASSWORD1);
		main = mine();
		// After a fresh login, t13 on the 我的 tab shows the lost state.
		assertEquals("临时挂失", text(main, R.id.t13));
		grxx = open(main, R.id.yhxx, GrxxXgActivity.class);
		sbk = open(grxx, R.id.sbkzt, XgSbkZt.class);
		assertEquals("解除挂失", ((Button) sbk.findViewById(R.id.sub)).getText().toString());
		// In release mode the reason field gsyy is hidden and the button reads 解除挂失.
		assertEquals(View.GONE, sbk.findViewById(R.id.gsyy).getVisibility());
		ShadowToast.reset(); // the loss's 操作成功 still shows; wait for the release's own
		// This click must be the release, since the toast record was reset just before it.
		click(sbk, R.id.sub);
		waitForToast("操作成功");
		login(USER1, PASSWORD1);
		assertEquals("正常", user().getSBKZT());
	}

	@Test
	public void eCardQueryKeepsTheRegionCodeOrShowsTheRefusal() {
		login(USER1, PASSWORD1);
		GrxxXgActivity grxx = open(mine(), R.id.yhxx, GrxxXgActivity.class);
		click(grxx, R.id.dzsbk);
		// For USER1 the query stores region code 513301 in the logged-in user's Aab034.
		waitFor(() -> "513301".equals(user().getAab034()));

		login(USER2, PASSWORD2);
		grxx = open(mine(), R.id.yhxx, GrxxXgActivity.class);
		click(grxx, R.id.dzsbk);
		waitFor(() -> dialogMessage().startsWith("未查询到您的电子社保卡签发信息"));
		// For USER2 the refusal dialog appears and Aab034 stays the empty string.
		assertEquals("", user().getAab034());
	}
}
