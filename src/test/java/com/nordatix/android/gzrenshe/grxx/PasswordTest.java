/*
 * Tests the two password screens opened from the 我的 tab for USER1. XgPassword reports each check
 * as a toast in order: missing old password, new passwords that differ, wrong old password, then
 * success. After success, the Store holds the new password and only that one logs in.
 * XgZfPasswordActivity also needs the SMS code from requestCode. It rejects a 5-digit new pay
 * password and a wrong old one. On success it logs the user out and stores PAYPASSWORD.
 */
package com.nordatix.android.gzrenshe.grxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nordatix.android.gzrenshe.R;

import org.junit.Test;

public class PasswordTest extends AccountTest {

	@Test
	public void loginPasswordChangeKeepsTheAppsChecksAndOnlyTheNewOneLogsIn() {
		login(USER1, PASSWORD1);
		XgPassword xg = open(mine(), R.id.Rel8, XgPassword.class);
		// Submitting with every field empty must first report the missing old password.
		click(xg, R.id.sub);
		waitForToast("请输入原密码");
		type(xg, R.id.edit_pwd1, "111111");
		type(xg, R.id.edit_pwd2, "pw2024");
		type(xg, R.id.edit_pwd3, "pw2025");
		click(xg, R.id.sub);
		// The two new entries differ, so the mismatch is reported before the wrong old password
		// "111111" is.
		waitForToast("两次密码输入不一致");
		type(xg, R.id.edit_pwd3, "pw2024");
		click(xg, R.id.sub);
		// Once the new entries match, the wrong old password is what is reported.
		waitForToast("原密码错误");
		type(xg, R.id.edit_pwd1, PASSWORD1);
		click(xg, R.id.sub);
		waitForToast("修改成功");
		assertEquals("pw2024", stored(USER1).getString("PASSWORD"));

		// The old password must now be refused and the new one accepted.
		loginFails(USER1, PASSWORD1);
		login(USER1, "pw2024");
	}

	@Test
	public void payPasswordChangeNeedsTheSmsCodeAndTheOldPassword() {
		login(USER1, PASSWORD1);
		XgZfPasswordActivity zf = open(mine(), R.id.Rel9, XgZfPasswordActivity.class);
		// 13908361245 is the phone bound to USER1, so requestCode returns the code that was sent
		// to it.
		type(zf, R.id.edit_yzm, requestCode(zf, "13908361245"));
		type(zf, R.id.edit1, "135790");
		type(zf, R.id.edit2, "24681");
		type(zf, R.id.edit3, "24681");
		click(zf, R.id.sub);
		// The new pay password "24681" has 5 digits, so the submit is rejected before any
		// old-password check.
		waitForToast("密码为6位");
		type(zf, R.id.edit1, "000000");
		type(zf, R.id.edit2, "246810");
		type(zf, R.id.edit3, "246810");
		click(zf, R.id.sub);
		// With a 6-digit new password, the wrong old pay password "000000" is reported.
		waitForToast("原支付密码错误");
		type(zf, R.id.edit1, "135790");
		click(zf, R.id.sub);
		waitForToast("支付密码修改成功");
		// A successful change logs the user out, and the Store holds the new PAYPASSWORD.
		assertNull(user());
		assertEquals("246810", stored(USER1).getString("PAYPASSWORD"));
	}
}
