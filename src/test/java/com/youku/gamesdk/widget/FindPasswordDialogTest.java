/*
 * Drives the find-password flow opened from the login dialog's link. setUp shows a LoginDialog and
 * taps tvFindPwd, so every test starts on the phone step. A valid phone moves the dialog to a code
 * step with etNewPwd, where an incoming SMS can fill the code. A successful reset hands the user
 * to the login callback, stores the new password and unregisters the SMS receiver.
 */
package com.youku.gamesdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galnoren.glg.StandIn;
import com.galnoren.glg.StandIn.Result;
import com.youku.gamesdk.data.LoginAccount;
import com.youku.gamesdk.data.YKGameUser;
import com.youku.gamesdk.http.GameSdkApi;
import com.youku.gamesdk.lib.ResourceIds.Id;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Find password, from the login dialog's link. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordDialogTest {
	private Activity activity;
	/**
	 * Receives the user the dialog delivers after a successful reset; done stays false until then.
	 */
	private final Result callback = new Result();

	@Before
	public void setUp() {
		activity = StandIn.activity();
		new LoginDialog(activity, callback, false).show();
		StandIn.click(Id.tvFindPwd);
	}

	@Test
	public void badPhoneShowsTheError() {
		// Ten digits, one short of a full number, fail local validation and show tvError without
		// waiting on a request.
		StandIn.type(Id.etUser, "1390000004");
		StandIn.click(Id.btnFindPwd);
		assertEquals(View.VISIBLE, StandIn.view(Id.tvError).getVisibility());
	}

	@Test
	public void unregisteredPhoneShowsTheServersDescription() {
		StandIn.type(Id.etUser, "13900000041");
		StandIn.click(Id.btnFindPwd);
		// The server's refusal arrives asynchronously, so the error text is polled for.
		StandIn.await(() -> "该手机号未注册".equals(StandIn.text(Id.tvError)));
	}

	private void requestCode(String phone) {
		// Calls StandIn.account for the phone before requesting, then waits until etNewPwd exists,
		// which marks the switch to the code step.
		StandIn.account(phone, "secret");
		StandIn.type(Id.etUser, phone);
		StandIn.click(Id.btnFindPwd);
		StandIn.await(() -> StandIn.view(Id.etNewPwd) != null);
	}

	@Test
	public void resetCodeSmsFillsTheCode() {
		requestCode("13900000043");
		// An SMS without the code phrase leaves etVerifyNo empty. Only the reset-code message
		// fills it, with the same code StandIn.sms reports for the phone.
		StandIn.receiveSms("找回密码成功");
		assertEquals("", StandIn.text(Id.etVerifyNo));
		StandIn.receiveSms("找回密码，本次的验证码是：" + StandIn.sms("13900000043"));
		assertEquals(StandIn.sms("13900000043"), StandIn.text(Id.etVerifyNo));
	}

	@Test
	public void resetSavesTheNewPasswordWhichLogsIn() {
		requestCode("13900000042");
		assertEquals("验证码已发送，请查看", ShadowToast.getTextOfLatestToast());

		// A wrong code is refused first, then a five-character password fails the length rule;
		// only the third try, with the right code and a long enough password, succeeds.
		StandIn.type(Id.etVerifyNo, "12345");
		StandIn.type(Id.etNewPwd, "newpass42");
		StandIn.click(Id.btnResetPwd);
		assertEquals("验证码错误", StandIn.text(Id.tvError));
		StandIn.type(Id.etVerifyNo, StandIn.sms("13900000042"));
		StandIn.type(Id.etNewPwd, "12345");
		StandIn.click(Id.btnResetPwd);
		assertEquals("密码长度不能低于6位", StandIn.text(Id.tvError));
		StandIn.type(Id.etNewPwd, "newpass42");
		StandIn.click(Id.btnResetPwd);

		assertEquals("13900000042", ((YKGameUser) callback.await().bean).getUserName());
		assertEquals("newpass42", activity.getSharedPreferences("PREF_FILE_USER", Context.MODE_PRIVATE)
				.getString("PREF_FILE_USER_PWD", ""));
		LoginAccount account = new LoginAccount();
		account.setUserName("13900000042");
		account.setPassword("newpass42");
		Result login = new Result();
		GameSdkApi.getInstance().login(account, login);
		// Logging in with the new password must yield a bean; failReason is passed as the
		// assertion message, so a failed login shows its reason.
		assertNotNull(login.await().failReason, login.bean);
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void backFromTheCodeStepReturnsToThePhoneAndReleasesTheSmsReceiver() {
		requestCode("13900000044");
		// back returns to the phone step and unregisters the receiver that the code step
		// registered.
		StandIn.click(Id.back);
		assertNotNull(StandIn.view(Id.btnFindPwd));
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
	}
}
