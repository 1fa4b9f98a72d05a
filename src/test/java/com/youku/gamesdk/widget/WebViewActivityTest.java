/*
 * Checks WebViewActivity as opened from the dialogs' agreement links. The Intent a dialog starts
 * is captured from the activity shadow and passed to Robolectric.buildActivity. A network URL
 * loads into the WebView, and back finishes the page. An empty or file URL, or no active network,
 * finishes the activity right after setup, with a toast in the no-network case.
 */
package com.youku.gamesdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.galnoren.glg.StandIn;
import com.galnoren.glg.StandIn.Result;
import com.youku.gamesdk.lib.ResourceIds.Id;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The agreement page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = StandIn.activity();
	}

	/**
	 * setup drives the activity to resumed, so any finish decided during creation is visible
	 * through isFinishing.
	 */
	private WebViewActivity open(Intent intent) {
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	/**
	 * Shows a LoginDialog, taps its agreement link and returns the started Intent without
	 * launching it.
	 */
	private Intent loginDialogsLink() {
		new LoginDialog(activity, new Result(), false).show();
		StandIn.click(Id.loginTvHink);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void agreementLinkLoadsThePageAndBackCloses() {
		WebViewActivity page = open(loginDialogsLink());
		assertFalse(page.isFinishing());
		assertEquals("http://www.gamesdk.example/pub/service/agreement.shtml ",
				shadowOf((WebView) page.findViewById(Id.webView)).getLastLoadedUrl());
		page.findViewById(Id.back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void emptyOrNonNetworkUrlFinishesAtOnce() {
		new PhoneRegisterDialog(activity, new Result()).show();
		// The register dialog's link yields an Intent whose URL makes the page finish at once, as
		// a file: URL also does.
		StandIn.click(Id.regTvHink);
		assertTrue(open(shadowOf(activity).getNextStartedActivity()).isFinishing());
		assertTrue(open(new Intent(activity, WebViewActivity.class).putExtra("url", "file:///sdcard/a.html")).isFinishing());
	}

	@Test
	public void withoutNetworkItToastsAndFinishes() {
		Intent link = loginDialogsLink();
		// The network is removed after the Intent is captured, so only the activity's own check
		// sees its absence.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertTrue(open(link).isFinishing());
		assertEquals("无网络连接，请检查后重试", ShadowToast.getTextOfLatestToast());
	}
}
