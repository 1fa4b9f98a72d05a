/*
 * Exercises GameSdkApi and its HTTP layer under Robolectric. Update checks resolve to a
 * VersionInfo whose flag follows the two versions given to StandIn.up. Failures carry a reason
 * that differs between an unreachable server and no active network. Statistics calls appear as
 * report lines in StandIn.log, and HttpRequestManager is driven directly through a callback
 * adapter. Each asynchronous call is handed a Result, and its outcome is read through
 * result.await() before asserting.
 */
package com.youku.gamesdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.galnoren.glg.StandIn;
import com.galnoren.glg.StandIn.Result;
import com.youku.gamesdk.act.AccountManager;
import com.youku.gamesdk.data.LoginAccount;
import com.youku.gamesdk.data.VersionInfo;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Update check; statistics reports; the HTTP layer. */
@RunWith(RobolectricTestRunner.class)
public class GameSdkApiTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = StandIn.activity();
	}

	/**
	 * StandIn.up is set before the check is issued, so each call sees its own version pair; the
	 * delivered bean is cast to VersionInfo.
	 */
	private static VersionInfo checkUpdate(int latest, int minimum) {
		StandIn.up(latest, minimum);
		Result result = new Result();
		GameSdkApi.getInstance().checkUpdate(result);
		return (VersionInfo) result.await().bean;
	}

	@Test
	public void updateFlagFollowsTheLatestAndMinimumVersions() throws ReflectiveOperationException {
		// Equal versions (1,1) give no, a newer latest over minimum 1 (2,1) gives can, and raising
		// the minimum to 2 (3,2) gives must.
		assertEquals("no", checkUpdate(1, 1).getUpdateFlag());
		VersionInfo can = checkUpdate(2, 1);
		assertEquals("can", can.getUpdateFlag());
		assertEquals("版本2更新", can.getVersionDetail());
		// The field is read by reflection, so renaming it in VersionInfo makes getDeclaredField
		// throw NoSuchFieldException.
		Field versionName = VersionInfo.class.getDeclaredField("versionName");
		versionName.setAccessible(true);
		assertEquals("2.0", versionName.get(can));
		assertEquals("https://sdk.api.gamex.mobile.youku.com/apk/2.apk", can.getUpdateUrl());
		// The APK name joins the download path, '#', and the version code, so version 2 gives the
		// path plus "#2.apk".
		assertEquals(AccountManager.getInstance().getDownloadPath() + "#2.apk", can.getApkFileName());
		assertEquals("must", checkUpdate(3, 2).getUpdateFlag());
	}

	@Test
	public void failuresGiveTheirReason() {
		// An unreachable server and a missing active network must produce two distinct fail
		// reasons.
		StandIn.down();
		Result noServer = new Result();
		GameSdkApi.getInstance().checkUpdate(noServer);
		assertEquals("网络状态不好，请稍后再试", noServer.await().failReason);

		// Clearing the shadow's active network info makes the connectivity check report no
		// connection.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Result noNetwork = new Result();
		GameSdkApi.getInstance().checkUpdate(noNetwork);
		assertEquals("无网络连接，请检查后重试", noNetwork.await().failReason);
	}

	@Test
	public void statisticsReportsReachTheStatsHost() {
		// The three report calls are checked by polling StandIn.await until all three lines are in
		// the log, in whatever order they arrive.
		GameSdkApi.oneKeyRegister("13900000051", "1");
		GameSdkApi.quickRegister(null, "2");
		GameSdkApi.cookieLogin("13900000051", "10051", "1");
		StandIn.await(() -> StandIn.log().contains("report cookie_login account=13900000051&gameid=glg-game&")
				&& StandIn.log().contains("report one_key_reg gameid=glg-game&")
				&& StandIn.log().contains("report quick_reg gameid=glg-game&"));
		// The one-key registration's phone and type end its query; this is checked separately
		// because the poll above matches only the query prefix.
		assertTrue(StandIn.log().contains("&phone=13900000051&type=1"));
	}

	@Test
	public void wronglySignedRequestIsRefused() throws Exception {
		// Overwriting YK_SIGN_KEY in the package meta-data makes the login come back with a
		// signature error instead of an account check.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("YK_SIGN_KEY", "not-the-key");
		LoginAccount account = new LoginAccount();
		account.setUserName("13900000052");
		account.setPassword("secret52");
		Result login = new Result();
		GameSdkApi.getInstance().login(account, login);
		assertEquals("签名错误", login.await().failReason);
	}

	/**
	 * Adapts RequestCallback to a Result. Failures pass their message through, and success
	 * completes with a null bean, so the test reads the body from the manager itself.
	 */
	private static HttpRequest.RequestCallback recording(Result result) {
		return new HttpRequest.RequestCallback() {
			public void onFailed(String failedMessage) {
				result.onFailed(failedMessage);
			}

			public void onSuccess(HttpRequestManager manager) {
				result.onSuccess(null);
			}
		};
	}

	@Test
	public void getSendsItsParametersAsTheQuery() {
		HttpIntent intent = new HttpIntent("http://statis.api.3g.youku.com/openapi-wireless/statis/games/probe", "GET");
		intent.addParameter("a", "1");
		intent.addParameter("b", "2");
		HttpRequestManager manager = new HttpRequestManager();
		Result result = new Result();
		// The GET puts both parameters into the query in insertion order, which appears in the log
		// as a=1&b=2.
		manager.request(intent, recording(result));
		result.await();
		assertEquals("{\"status\":\"success\"}", manager.getDataString());
		assertTrue(StandIn.log().contains("report probe a=1&b=2"));
	}

	@Test
	public void cancelledRequestCallsNothingBack() throws InterruptedException {
		HttpRequestManager manager = new HttpRequestManager();
		Result result = new Result();
		HttpIntent intent = new HttpIntent("https://sdk.user.gamex.mobile.youku.com/game/login", "POST");
		intent.addParameter("account", "13900000053");
		manager.request(intent, recording(result));
		// cancel follows request at once. The loop then idles the main looper for about a second
		// (100 × 10 ms), so a late callback would have had time to set done.
		manager.cancel();
		for (int i = 0; i < 100; i++) {
			shadowOf(activity.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertFalse(result.done);
	}
}
