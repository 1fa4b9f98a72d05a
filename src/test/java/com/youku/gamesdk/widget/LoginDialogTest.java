/*
 * Covers LoginDialog. Credentials are validated locally and then sent; on success the user goes to
 * the Result callback, and the name, password and uid are stored in PREF_FILE_USER. btnReg sends a
 * registration SMS, registers one SMS receiver and waits up to sixty seconds for a reply. A
 * registration or verification reply logs in and unregisters the receiver, while no SIM or no
 * reply opens the manual phone dialog. The dialog's links open the agreement page and the
 * find-password dialog.
 */
package com.youku.gamesdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.galnoren.glg.StandIn;
import com.galnoren.glg.StandIn.Result;
import com.youku.gamesdk.act.AccountManager;
import com.youku.gamesdk.data.YKGameUser;
import com.youku.gamesdk.http.GameSdkApi;
import com.youku.gamesdk.lib.ResourceIds.Id;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The login dialog; SMS quick registration from it. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
	private Activity activity;
	/**
	 * Collects the user the dialog delivers; done stays false while nothing has been delivered.
	 */
	private final Result callback = new Result();

	@Before
	public void setUp() {
		activity = StandIn.activity();
		new LoginDialog(activity, callback, false).show();
	}

	/**
	 * Fills both fields and taps login, as a user would.
	 */
	private void login(String name, String password) {
		StandIn.type(Id.etUsername, name);
		StandIn.type(Id.etPwd, password);
		StandIn.click(Id.btnLogin);
	}

	@Test
	public void loginSavesTheAccountAndGivesTheUser() {
		StandIn.account("13900000021", "secret21");
		new LoginDialog(activity, callback, false).show();
		login("13900000021", "secret21");
		assertEquals("13900000021", ((YKGameUser) callback.await().bean).getUserName());
		SharedPreferences prefs = activity.getSharedPreferences("PREF_FILE_USER", Context.MODE_PRIVATE);
		assertEquals("secret21", prefs.getString("PREF_FILE_USER_PWD", ""));
		// A non-empty uid shows that the server's login reply was stored, not only the typed
		// fields.
		assertFalse(prefs.getString("PREF_FILE_USER_UID", "").isEmpty());
		new LoginDialog(activity, new Result(), false).show();
		// A new dialog pre-fills the saved name.
		assertEquals("13900000021", StandIn.text(Id.etUsername));
	}

	@Test
	public void invalidNameOrShortPasswordIsRefusedBeforeAnyRequest() {
		// A space in the name breaks the name rule, and a five-character password is under the
		// six-character minimum; neither reaches the server or the callback.
		login("1390 0000", "secret");
		assertEquals("用户名不合规则", StandIn.text(Id.tvError));
		login("13900000022", "12345");
		assertEquals("密码最小为6位", StandIn.text(Id.tvError));
		assertFalse(callback.done);
	}

	@Test
	public void serverRefusalShowsItsDescription() {
		// The account is unknown, so the server's description is polled for; a refusal never calls
		// the callback.
		login("13900000023", "nosuchaccount");
		StandIn.await(() -> "用户名或密码错误".equals(StandIn.text(Id.tvError)));
		assertFalse(callback.done);
	}

	@Test
	public void networkFailureToastsAndRefillsTheFields() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the failure is toasted with a login prefix, and both fields keep
		// their typed values so the user can retry.
		shadowOf(cm).setActiveNetworkInfo(null);
		login("13900000024", "secret24");
		StandIn.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("登录失败！无网络连接，请检查后重试", ShadowToast.getTextOfLatestToast());
		assertEquals("13900000024", StandIn.text(Id.etUsername));
		assertEquals("secret24", StandIn.text(Id.etPwd));
	}

	@Test
	public void smsButtonSendsTheRegistrationSmsToTheGateway() {
		// The loading text shows at once. The sent SMS is read from the SmsManager shadow, and its
		// body carries the game id and the device guid separated by '&'.
		StandIn.click(Id.btnReg);
		assertEquals("正在验证手机号…", StandIn.text(Id.tvLoadingmsg));
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("950000000000", sms.getDestinationAddress());
		assertEquals("尊敬的用户，本条信息用于注册星辰游戏帐号。&glg-game&" + AccountManager.getInstance().getGuid(), sms.getText());
		// (?s) lets .* cross line breaks, so the quick_reg line ending in type=1 may sit anywhere
		// in the log.
		StandIn.await(() -> StandIn.log().matches("(?s).*report quick_reg gameid=glg-game&[^\n]*&type=1\n.*"));
	}

	@Test
	public void registrationReplyLogsInWithItsAccount() {
		StandIn.account("13900000025", "pass25");
		StandIn.click(Id.btnReg);
		// A registration reply carrying account and password logs in with them and stores the
		// password. The receiver is then gone, and a type=2 report follows.
		StandIn.receiveSms("用户注册成功！您的游戏帐号是：13900000025，登录密码为六位字符请牢记：pass25");
		assertEquals("13900000025", ((YKGameUser) callback.await().bean).getUserName());
		assertEquals("pass25", activity.getSharedPreferences("PREF_FILE_USER", Context.MODE_PRIVATE)
				.getString("PREF_FILE_USER_PWD", ""));
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
		StandIn.await(() -> StandIn.log().contains("&phone=13900000025&type=2"));
	}

	@Test
	public void verificationReplySignsInWithTheIssuedCode() {
		Result code = new Result();
		// A one-button code is requested first so StandIn.sms has a code for the phone; the
		// verification SMS then carries that code and the number.
		GameSdkApi.getInstance().registerOneButton("13900000026", code);
		code.await();
		StandIn.click(Id.btnReg);
		StandIn.receiveSms("身份验证码（五分钟内有效）为：" + StandIn.sms("13900000026") + "，请勿告诉他人。验证手机号为：13900000026");
		assertEquals("13900000026", ((YKGameUser) callback.await().bean).getUserName());
		assertEquals("13900000026", AccountManager.getInstance().getCurrentAccount().getUserName());
	}

	@Test
	public void withoutSimTheManualPhoneDialogOpens() {
		// With the SIM absent, the SMS path ends in the manual dialog, and no receiver is left
		// registered.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		StandIn.click(Id.btnReg);
		assertEquals("自动验证失败，请输入手机号", StandIn.text(Id.tvError));
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void secondSmsTapKeepsOneReceiver() {
		StandIn.click(Id.btnReg);
		// A second tap must not add a receiver; exactly one stays registered.
		StandIn.click(Id.btnReg);
		assertEquals(1, shadowOf(activity.getApplication()).getRegisteredReceivers().size());
	}

	@Test
	public void noReplyWithinSixtySecondsOpensTheManualPhoneDialog() {
		StandIn.click(Id.btnReg);
		// After 59 seconds the loading message remains. Two more seconds (61 in total) pass the
		// sixty-second limit, and the manual dialog replaces the loading view.
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertEquals("正在验证手机号…", StandIn.text(Id.tvLoadingmsg));
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("自动验证失败，请输入手机号", StandIn.text(Id.tvError));
		assertNull(StandIn.view(Id.tvLoadingmsg));
	}

	@Test
	public void agreementLinkOpensThePage() {
		StandIn.click(Id.loginTvHink);
		// The extra is compared exactly, including the trailing space.
		assertEquals("http://www.gamesdk.example/pub/service/agreement.shtml ",
				shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void findPasswordLinkOpensFindPasswordDialog() {
		StandIn.click(Id.tvFindPwd);
		assertEquals("找回密码", StandIn.text(Id.tvTitleText));
		// No toast accompanies the switch to the find-password dialog.
		assertNull(ShadowToast.getLatestToast());
	}
}
