/*
 * Robolectric tests of FirstActivity's start, each under a different StandIn server setup, with
 * StandIn.await driving the main looper until the screen settles. With no saved account,
 * registration opens over one loading dialog. With the server down, a toast shows and the activity
 * stays. A saved account logs in and moves on to SplashScreen.
 */
package com.galnoren.glg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.youku.gamesdk.lib.ResourceIds;
import com.youku.gamesdk.widget.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start-up. */
@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

	@Test
	public void startUpWithNoSavedAccountShowsLoadingThenRegisterDialog() {
		// The server is up and offers no update, so init succeeds and the missing account leads on
		// to registration.
		StandIn.up();
		Robolectric.buildActivity(FirstActivity.class).setup();
		// The dialog only appears after background requests finish, so the title is polled instead
		// of checked once.
		StandIn.await(() -> "蓝鲸游戏用户注册".equals(StandIn.text(ResourceIds.Id.tvTitleText)));
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDialog).count());
		assertEquals(R.string.app_name, ResourceIds.StringRes.appName);
	}

	@Test
	public void initFailureShowsTheReasonAndStays() {
		// With no server the init request fails, and the reason is expected as a toast with no
		// next activity started.
		StandIn.down();
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		StandIn.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("网络状态不好，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void savedAccountLogsInAndGoesOnToSplashScreen() {
		// The account is made on the server first, then its name and password are written under
		// the keys AccountManager reads, so start-up takes the password login path.
		StandIn.account("13900000001", "secret1");
		RuntimeEnvironment.getApplication().getSharedPreferences("PREF_FILE_USER", Context.MODE_PRIVATE).edit()
				.putString("PREF_FILE_USER_NAME", "13900000001").putString("PREF_FILE_USER_PWD", "secret1").commit();
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		StandIn.await(activity::isFinishing);
		assertEquals(SplashScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13900000001", FirstActivity.getYKGameUser().getUserName());
	}
}
