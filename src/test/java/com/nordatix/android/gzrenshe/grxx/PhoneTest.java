/*
 * Tests the SMS-code screen JbSjhdzActivity in three of its modes. For USER2 it first binds PHONE,
 * which shows a binding title, then unbinds it, which shows another title with the phone field
 * disabled. Each success logs the user out, and a fresh login shows the effect. In
 * forgotten-password mode, opened from LoginActivity, the code is sent only when the typed ID has
 * a bound phone and that phone matches. The reset then lets PASSWORD1 log in instead of the
 * password put in the Store.
 */
package com.nordatix.android.gzrenshe.grxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.nordatix.android.gzrenshe.LoginActivity;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;

import org.junit.Test;

import stubserver.Sms;

public class PhoneTest extends AccountTest {

	private static final String PHONE = "13911112222";

	@Test
	public void bindAndUnbindPhoneWithSmsCode() {
		login(USER2, PASSWORD2);
		JbSjhdzActivity bind = open(mine(), R.id.Rel1, JbSjhdzActivity.class);
		assertEquals("手机号绑定", text(bind, R.id.editText2));
		// The 10-digit number is rejected on the screen with a toast, and Sms records no code for
		// it.
		type(bind, R.id.edit_phone, "1391111222");
		click(bind, R.id.btn_yzm);
		waitForToast("手机号码输入有误");
		assertNull(Sms.code("1391111222"));

		type(bind, R.id.edit_phone, PHONE);
		String code = requestCode(bind, PHONE);
		assertTrue(((Button) bind.findViewById(R.id.btn_yzm)).getText().toString().startsWith("重新发送"));
		// This picks a wrong code that always differs from the real one, whatever value the real
		// code has.
		type(bind, R.id.edit_yzm, code.equals("000000") ? "111111" : "000000");
		click(bind, R.id.sub);
		waitForToast("验证码错误或已失效");
		type(bind, R.id.edit_yzm, code);
		click(bind, R.id.sub);
		waitForToast("手机号码绑定成功");
		// A successful bind logs the user out, so the next login reads the new phone back into
		// t11.
		assertNull(user());

		login(USER2, PASSWORD2);
		MainActivity main = mine();
		assertEquals(PHONE, text(main, R.id.t11));
		JbSjhdzActivity unbind = open(main, R.id.Rel1, JbSjhdzActivity.class);
		assertEquals("取消绑定手机", text(unbind, R.id.editText2));
		// In unbind mode the phone field shows the bound number and cannot be edited.
		assertFalse(unbind.findViewById(R.id.edit_phone).isEnabled());
		type(unbind, R.id.edit_yzm, requestCode(unbind, PHONE));
		click(unbind, R.id.sub);
		waitForToast("取消绑定成功");
		login(USER2, PASSWORD2);
		// After unbinding, a fresh login gives CAC028 as the empty string.
		assertEquals("", user().getCAC028());
	}

	@Test
	public void forgottenPasswordIsResetToTheCardNumbersLastSixDigits() {
		// The stored password is changed first, so a successful reset is visible: "abc123" then
		// fails and PASSWORD1 logs in.
		stored(USER1).put("PASSWORD", "abc123");
		LoginActivity login = open(mine(), R.id.dl, LoginActivity.class);
		JbSjhdzActivity reset = open(login, R.id.wjmm, JbSjhdzActivity.class);
		assertEquals(View.VISIBLE, reset.findViewById(R.id.sfzLin).getVisibility());

		// the code goes only to the phone bound to the ID number
		type(reset, R.id.edit_sfz, USER2.toLowerCase());
		type(reset, R.id.edit_phone, PHONE);
		click(reset, R.id.btn_yzm);
		// USER2 has no bound phone, so no code is sent.
		waitForToast("该账号未绑定手机号码");
		// The field reads USER2 even though the test typed it in lower case.
		assertEquals(USER2, text(reset, R.id.edit_sfz));
		type(reset, R.id.edit_sfz, USER1);
		click(reset, R.id.btn_yzm);
		// USER1 is bound to a different phone than PHONE, so no code is sent.
		waitForToast("手机号码与账号绑定的号码不一致");

		type(reset, R.id.edit_phone, "13908361245");
		type(reset, R.id.edit_yzm, requestCode(reset, "13908361245"));
		click(reset, R.id.sub);
		// A successful reset finishes the screen rather than showing a toast the test waits on.
		waitFor(reset::isFinishing);
		loginFails(USER1, "abc123");
		login(USER1, PASSWORD1);
	}
}
