/*
 * Robolectric tests of the splash delay, the game screen's billing set-up, purchase and query
 * results, localized strings and GL-thread tasks. setUp builds GreatLittleGirl fresh for each
 * test, captures System.out and clears the native log file. printed() joins both outputs after
 * idling the main looper, so assertions see what the Java and native sides wrote in one string.
 * Purchase.answerPaid is shared static state that a test may switch to paid; tearDown sets it
 * back.
 */
package com.galnoren.glg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Splash, game screen and billing, in-game purchase, billing results, strings, GL thread. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	/**
	 * Path comes from the COCOS2DCPP_LOG environment variable, where the native side writes its
	 * output.
	 */
	private static final File NATIVE_LOG = new File(System.getenv("COCOS2DCPP_LOG"));
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream systemOut;
	private GreatLittleGirl game;

	@Before
	public void setUp() {
		// The file outlives a test, so it is deleted first so that printed() holds only this
		// test's native output.
		NATIVE_LOG.delete();
		systemOut = System.out;
		// The autoflushing stream lets results printed on the Java side be asserted; tearDown puts
		// the real stream back.
		System.setOut(new PrintStream(out, true));
		game = Robolectric.buildActivity(GreatLittleGirl.class).setup().get();
		// Runs pending main-thread messages, such as the billing-init result, before any test
		// looks at the dialog or toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		System.setOut(systemOut);
		Purchase.answerPaid(false);
	}

	private String printed() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		// A missing native log counts as no native output rather than an error.
		String nativeOut = NATIVE_LOG.exists() ? Files.readString(NATIVE_LOG.toPath()) : "";
		return out.toString(StandardCharsets.UTF_8) + nativeOut;
	}

	@Test
	public void splashOpensTheGameAfterFiveSeconds() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// 4900 ms and then 100 more bracket the 5-second delay: nothing has started at 4.9 s, and
		// the game activity has started at 5.0 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(GreatLittleGirl.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingTheSplashEarlyOpensNothing() {
		// Destroyed before the delay ends, the splash must start nothing even after the full 5
		// seconds pass.
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().pause().stop().destroy().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void billingInitEndsTheProgressDialogWithTheGreeting() {
		assertSame(game.mProgressDialog, ShadowDialog.getShownDialogs().get(0));
		assertFalse(game.mProgressDialog.isShowing());
		assertEquals("中国移动祝您游戏愉快！", ShadowToast.getTextOfLatestToast());
		assertSame(game.getGLSurfaceView(), ShareHelper.sGLSurfaceView);
	}

	@Test
	public void unpaidPurchaseReportsFailureThenTheCall() throws Exception {
		PurchaseHelper.doPurchase("rmbBuy1", "5", "1");
		String printed = printed();
		assertTrue(printed, printed.contains("订购结果：未付费，订购未完成"));
		// Both result lines for the product must appear in this exact order, adjacent and
		// newline-terminated.
		assertTrue(printed, printed.contains("purchaseResult rmbBuy1 2\npurchaseResult rmbBuy1 1\n"));
		assertFalse(game.mProgressDialog.isShowing());
	}

	@Test
	public void paidPurchaseReportsSuccessWithTheOrderSummary() throws Exception {
		Purchase.answerPaid(true);
		PurchaseHelper.doPurchase("rmbBuy7", "30", "7");
		String printed = printed();
		assertTrue(printed, printed.contains("purchaseResult rmbBuy7 0"));
		// (?s) lets .* span lines. The order and trade ids differ from run to run, so \S+ matches
		// them, while the paycode is fixed for this product.
		assertTrue(printed, printed.matches("(?s).*订购结果：订购成功,OrderID ： \\S+,Paycode:30000825077904,tradeID:\\S+\n.*"));
		// A second product must carry its own paycode in the summary.
		PurchaseHelper.doPurchase("rmbBuy9", "1", "9");
		assertTrue(printed().contains("Paycode:000000000,"));
	}

	@Test
	public void queryAndUnsubscribeResultsArePrintedAndDismissTheDialog() throws Exception {
		// The listener is called directly with a fresh handler, so query and unsubscribe results
		// are checked without making a purchase.
		IAPListener listener = new IAPListener(game, new IAPHandler(game));
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("OrderId", "o1");
		map.put("Paycode", "30000825077902");
		game.showProgressDialog();
		listener.onQueryFinish(101, map);
		assertFalse(game.mProgressDialog.isShowing());
		// A null map with another code still prints a line. The exact expected output below fixes
		// all three lines and their order.
		listener.onQueryFinish(401, null);
		game.showProgressDialog();
		listener.onUnsubscribeFinish(102);
		assertFalse(game.mProgressDialog.isShowing());
		assertEquals("查询成功,该商品已购买,OrderID ： o1,Paycode:30000825077902\n查询结果：未付费，订购未完成\n退订结果：订购成功\n",
				printed());
	}

	@Test
	public void localizedStringsComeFromTheAppsResources() {
		assertEquals("了不起的小女孩", Language.getLocalizedString("APP_NAME"));
		// An unknown key gives an empty string, not null or an exception.
		assertEquals("", Language.getLocalizedString("NO_SUCH_KEY"));
	}

	@Test
	public void glTasksRunOnTheGlThreadOrAreDroppedWithoutAView() throws Exception {
		CountDownLatch ran = new CountDownLatch(1);
		String[] thread = new String[1];
		ShareHelper.runOnGLThread(() -> {
			thread[0] = Thread.currentThread().getName();
			ran.countDown();
		});
		// The task runs on another thread, so the latch waits up to 5 seconds for it.
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		assertEquals("GLThread", thread[0]);

		// With the view cleared the task is dropped: thread[0] keeps its earlier value, and the
		// first ShareHelper log line says why.
		ShareHelper.setGLSurfaceView(null);
		ShareHelper.runOnGLThread(() -> thread[0] = "ran");
		assertEquals("GLThread", thread[0]);
		assertTrue(ShadowLog.getLogsForTag("ShareHelper").get(0).msg.contains("sGLSurfaceView is null"));
	}
}
