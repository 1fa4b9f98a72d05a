package com.youku.gamesdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.galnoren.glg.StandIn;
import com.galnoren.glg.StandIn.Result;
import com.youku.gamesdk.data.YKGameUser;
import com.youku.gamesdk.lib.ResourceIds.Id;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the login dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
	private Activity activity;
	private final Result callback = new Result();

	@Before
	public void setUp() {
		activity = StandIn.activity();
		new LoginDialog(activity, callback, false).show();
	}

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
		assertFalse(prefs.getString("PREF_FILE_USER_UID", "").isEmpty());
		new LoginDialog(activity, new Result(), false).show();
		assertEquals("13900000021", StandIn.text(Id.etUsername));
	}

	@Test
	public void invalidNameOrShortPasswordIsRefusedBeforeAnyRequest() {
		login("1390 0000", "secret");
		assertEquals("用户名不合规则", StandIn.text(Id.tvError));
		login("13900000022", "12345");
		assertEquals("密码最小为6位", StandIn.text(Id.tvError));
		assertFalse(callback.done);
	}

	@Test
	public void serverRefusalShowsItsDescription() {
		login("13900000023", "nosuchaccount");
		StandIn.await(() -> "用户名或密码错误".equals(StandIn.text(Id.tvError)));
		assertFalse(callback.done);
	}

	@Test
	public void networkFailureToastsAndRefillsTheFields() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		login("13900000024", "secret24");
		StandIn.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("登录失败！无网络连接，请检查后重试", ShadowToast.getTextOfLatestToast());
		assertEquals("13900000024", StandIn.text(Id.etUsername));
		assertEquals("secret24", StandIn.text(Id.etPwd));
	}

	@Test
	public void agreementLinkOpensThePage() {
		StandIn.click(Id.loginTvHink);
		assertEquals("http://www.gamesdk.example/pub/service/agreement.shtml ",
				shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void findPasswordLinkOpensFindPasswordDialog() {
		StandIn.click(Id.tvFindPwd);
		assertEquals("找回密码", StandIn.text(Id.tvTitleText));
		assertNull(ShadowToast.getLatestToast());
	}
}
