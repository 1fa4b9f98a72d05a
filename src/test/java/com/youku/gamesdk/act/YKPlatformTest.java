/*
 * Robolectric tests of YKPlatform.autoLogin's four paths, chosen by what is saved and whether a
 * current account exists, plus logout and deleteUser. Before each test, StandIn.activity drops the
 * AccountManager singleton and runs YKInit against the StandIn server, so the run starts cold with
 * no current account. Tests then seed the PREF_FILE_USER preferences or the server, call
 * autoLogin, and check either the dialog title shown or the YKGameUser handed to the callback.
 * Steps that wait on requests use await, because their results arrive on the main looper later.
 */
package com.youku.gamesdk.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.galnoren.glg.StandIn;
import com.galnoren.glg.StandIn.Result;
import com.youku.gamesdk.data.LoginAccount;
import com.youku.gamesdk.data.YKGameUser;
import com.youku.gamesdk.http.GameSdkApi;
import com.youku.gamesdk.lib.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The four paths of autoLogin; logout and deleteUser. */
@RunWith(RobolectricTestRunner.class)
public class YKPlatformTest {
	private Activity activity;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		activity = StandIn.activity();
		prefs = activity.getSharedPreferences("PREF_FILE_USER", Context.MODE_PRIVATE);
	}

	private void save(String name, String password) {
		prefs.edit().putString("PREF_FILE_USER_NAME", name).putString("PREF_FILE_USER_PWD", password).commit();
	}

	private String title() {
		return StandIn.text(ResourceIds.Id.tvTitleText);
	}

	@Test
	public void noSavedNameOpensRegisterDialog() {
		// Nothing is saved, so the register dialog is already open when autoLogin returns, and no
		// await is needed.
		YKPlatform.autoLogin(new Result(), activity);
		assertEquals("蓝鲸游戏用户注册", title());
	}

	@Test
	public void savedNameWithoutPasswordOrCurrentAccountOpensLoginDialog() {
		// Empty password and, after the cold start, no current account: the login dialog opens
		// prefilled with the saved name.
		save("13900000011", "");
		YKPlatform.autoLogin(new Result(), activity);
		assertEquals("星辰游戏用户登录", title());
		assertEquals("13900000011", StandIn.text(ResourceIds.Id.etUsername));
	}

	@Test
	public void currentAccountWithoutPasswordRefreshesItsSession() {
		Result code = new Result();
		// Registers through the SDK's own requests using the code the server logged. saveAccount
		// then stores the account and makes it current, the case this path needs.
		GameSdkApi.getInstance().registerOneButton("13900000012", code);
		code.await();
		Result registered = new Result();
		GameSdkApi.getInstance().register(StandIn.sms("13900000012"), "13900000012", registered);
		LoginAccount account = (LoginAccount) registered.await().bean;
		AccountManager.getInstance().saveAccount(account);

		Result login = new Result();
		YKPlatform.autoLogin(login, activity);
		YKGameUser user = (YKGameUser) login.await().bean;
		assertEquals("13900000012", user.getUserName());
		// The refreshed login must carry a new session, not the one registration returned.
		assertNotEquals(account.toYKGameUser().getSession(), user.getSession());
		// The server's report is written asynchronously, so its log is polled until the uid line
		// appears.
		StandIn.await(() -> StandIn.log().contains("type=2&uid=" + account.getUid()));
		assertTrue(StandIn.log().contains("report cookie_login account=13900000012"));

		// After logout the session is gone: the refresh is refused and the login dialog opens.
		YKPlatform.logout(activity);
		// logout must leave an empty password and cookie, not remove them: null here would fail
		// the equality.
		assertEquals("", prefs.getString("PREF_FILE_USER_PWD", null));
		assertEquals("", AccountManager.getInstance().getCookie());
		YKPlatform.autoLogin(new Result(), activity);
		StandIn.await(() -> "星辰游戏用户登录".equals(title()));
	}

	@Test
	public void savedNameAndPasswordLogIn() {
		StandIn.account("13900000013", "secret13");
		save("13900000013", "secret13");
		Result login = new Result();
		YKPlatform.autoLogin(login, activity);
		assertEquals("13900000013", ((YKGameUser) login.await().bean).getUserName());
		// Password login stores the server's session as the cookie.
		assertTrue(AccountManager.getInstance().getCookie().startsWith("yksession="));
	}

	@Test
	public void wrongSavedPasswordShowsToastAndLoginDialog() {
		StandIn.account("13900000014", "secret14");
		save("13900000014", "wrong14");
		YKPlatform.autoLogin(new Result(), activity);
		// The failure arrives after a request, so the title is awaited; the server's reason is
		// expected as the toast.
		StandIn.await(() -> "星辰游戏用户登录".equals(title()));
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteUserClearsTheAccountSoRegistrationOpensNext() {
		// All three saved fields and the cookie are filled so that clearing each one shows. The
		// joined string equals "" only if every value is an empty string, because a removed key
		// would read back as "null".
		prefs.edit().putString("PREF_FILE_USER_UID", "10001").commit();
		save("13900000015", "secret15");
		AccountManager.getInstance().setCookie("yksession=1");
		YKPlatform.deleteUser(activity);
		assertEquals("", prefs.getString("PREF_FILE_USER_NAME", null) + prefs.getString("PREF_FILE_USER_PWD", null)
				+ prefs.getString("PREF_FILE_USER_UID", null) + AccountManager.getInstance().getCookie());
		YKPlatform.autoLogin(new Result(), activity);
		assertEquals("蓝鲸游戏用户注册", title());
	}
}
