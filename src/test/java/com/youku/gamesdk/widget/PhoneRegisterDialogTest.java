/*
 * Tests PhoneRegisterDialog. setUp shows it and taps btnReg, whose SMS path ends on the manual
 * phone dialog, so tests begin there unless an SMS arrives. From that dialog a valid phone
 * requests a code and opens a dialog with etVerifyNo. The right code registers, hands the user to
 * the callback and saves the name. Wrong codes, bad phones and a down server each show their
 * error. codesSent counts code requests through the SMS lines in StandIn.log.
 */
package com.youku.gamesdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galnoren.glg.StandIn;
import com.galnoren.glg.StandIn.Result;
import com.youku.gamesdk.data.YKGameUser;
import com.youku.gamesdk.lib.ResourceIds.Id;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration by phone from the register dialog, with its SMS path as written. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterDialogTest {
	private Activity activity;
	private final Result callback = new Result();

	@Before
	public void setUp() {
		activity = StandIn.activity();
		new PhoneRegisterDialog(activity, callback).show();
		StandIn.click(Id.btnReg);
	}

	/**
	 * Waits until a view with etVerifyNo exists, which marks the code dialog opening.
	 */
	private void requestCode(String phone) {
		StandIn.type(Id.etUsername, phone);
		StandIn.click(Id.btnReg);
		StandIn.await(() -> StandIn.view(Id.etVerifyNo) != null);
	}

	private static long codesSent(String phone) {
		// Counts log lines of the form "SMS <phone> ...", one per code sent to that phone.
		return StandIn.log().lines().filter(line -> line.startsWith("SMS " + phone + " ")).count();
	}

	@Test
	public void smsButtonEndsInManualPhoneDialog() {
		assertEquals("自动验证失败，请输入手机号", StandIn.text(Id.tvError));
		assertEquals("蓝鲸游戏用户注册", StandIn.text(Id.tvTitleText));
	}

	@Test
	public void anySmsIsReadThroughTheFirstBranchAndLogsIn() {
		StandIn.account("13900000035", "pass35");
		// An SMS arriving while setUp's receiver is still registered logs in with the account and
		// password it carries. It also stores the password and unregisters the receiver.
		StandIn.receiveSms("您的注册信息如下，游戏帐号是：13900000035，登录密码为六位字符请牢记：pass35");
		assertEquals("13900000035", ((YKGameUser) callback.await().bean).getUserName());
		assertEquals("pass35", activity.getSharedPreferences("PREF_FILE_USER", Context.MODE_PRIVATE)
				.getString("PREF_FILE_USER_PWD", ""));
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void badPhoneIsRefused() {
		// Starts with 2, so the local check refuses it without a request.
		StandIn.type(Id.etUsername, "2390000003");
		StandIn.click(Id.btnReg);
		assertEquals("手机号格式错误", StandIn.text(Id.tvError));
		assertEquals(View.VISIBLE, StandIn.view(Id.tvError).getVisibility());
	}

	@Test
	public void rightCodeRegistersAndSavesTheAccount() {
		requestCode("13900000031");
		// A wrong code shows tvError; retyping the code StandIn.sms reports then completes
		// registration.
		StandIn.type(Id.etVerifyNo, "12345");
		StandIn.click(Id.btnReg);
		assertEquals(View.VISIBLE, StandIn.view(Id.tvError).getVisibility());
		StandIn.type(Id.etVerifyNo, StandIn.sms("13900000031"));
		StandIn.click(Id.btnReg);
		assertEquals("13900000031", ((YKGameUser) callback.await().bean).getUserName());
		assertEquals("13900000031", activity.getSharedPreferences("PREF_FILE_USER", Context.MODE_PRIVATE)
				.getString("PREF_FILE_USER_NAME", ""));
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void wrongCodeShowsTheServersDescription() {
		requestCode("13900000032");
		// Picks a six-digit code that cannot equal the issued one, so the server rejects it.
		StandIn.type(Id.etVerifyNo, "000000".equals(StandIn.sms("13900000032")) ? "111111" : "000000");
		StandIn.click(Id.btnReg);
		StandIn.await(() -> "验证码错误".equals(StandIn.text(Id.tvError)));
		assertFalse(callback.done);
	}

	@Test
	public void resendAsksForAnotherCodeAndBackReturnsToThePhone() {
		requestCode("13900000033");
		StandIn.click(Id.btnReSend);
		// Resend opens a second code dialog. Waiting until two shown dialogs hold etVerifyNo
		// ensures the second request finished, so the log then holds two SMS lines for the phone.
		StandIn.await(() -> ShadowDialog.getShownDialogs().stream()
				.filter(dialog -> dialog.findViewById(Id.etVerifyNo) != null).count() == 2);
		assertEquals(2, codesSent("13900000033"));
		// back from the code dialog returns to the manual phone dialog, which still shows its
		// error line.
		StandIn.click(Id.back);
		assertEquals("自动验证失败，请输入手机号", StandIn.text(Id.tvError));
	}

	@Test
	public void otherLoginOpensLoginDialog() {
		// Switching to login releases the SMS receiver that setUp registered.
		StandIn.click(Id.btnOtherLogin);
		assertEquals("星辰游戏用户登录", StandIn.text(Id.tvTitleText));
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void serverDownToastsItsNetworkMessage() {
		// With the server down, the request fails, and the network message is shown as a toast.
		StandIn.down();
		StandIn.type(Id.etUsername, "13900000034");
		StandIn.click(Id.btnReg);
		StandIn.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("网络状态不好，请稍后再试", ShadowToast.getTextOfLatestToast());
	}
}
