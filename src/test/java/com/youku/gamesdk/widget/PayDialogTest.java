/*
 * Logs in through a LoginDialog in setUp so that YKPlatform.doPay has a current account. It then
 * checks the pay dialog's display, its amount validation and both Alipay outcomes. AliPay answers
 * unpaid unless answerPaid(true) was called. tearDown resets that static flag so a paid answer
 * cannot carry into later tests. An expired session cookie makes the attempt clear the cookie and
 * toast instead of calling back.
 */
package com.youku.gamesdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.android.app.sdk.AliPay;
import com.galnoren.glg.StandIn;
import com.galnoren.glg.StandIn.Result;
import com.youku.gamesdk.act.AccountManager;
import com.youku.gamesdk.act.YKPlatform;
import com.youku.gamesdk.alipay.AlipayState;
import com.youku.gamesdk.data.SessionToken;
import com.youku.gamesdk.data.YKPayBean;
import com.youku.gamesdk.lib.ResourceIds.Id;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** YKPlatform.doPay after a login through the app. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {
	private Activity activity;
	/**
	 * The order filled in setUp; its amount is in hundredths, so "1250" is shown as ￥12.5.
	 */
	private final YKPayBean bean = new YKPayBean();
	private final Result callback = new Result();

	@Before
	public void setUp() {
		activity = StandIn.activity();
		StandIn.account("13900000061", "secret61");
		Result login = new Result();
		new LoginDialog(activity, login, false).show();
		StandIn.type(Id.etUsername, "13900000061");
		StandIn.type(Id.etPwd, "secret61");
		StandIn.click(Id.btnLogin);
		login.await();
		bean.setAmount("1250");
		bean.setAppOrderId("order-61");
		bean.setNotifyUri("http://game.example/notify");
		bean.setProductName("金币礼包");
	}

	@After
	public void tearDown() {
		AliPay.answerPaid(false);
	}

	@Test
	public void dialogShowsAmountUserAndProduct() {
		YKPlatform.doPay(activity, bean, callback);
		// 1250 divided by 100 gives 12.5, shown after the currency sign.
		assertEquals("￥12.5", StandIn.text(Id.ykPayAmountTxt));
		assertEquals("13900000061", StandIn.text(Id.ykPayUserTxt));
		assertEquals("金币礼包", StandIn.text(Id.ykPayProductTxt));
	}

	@Test
	public void badAmountToastsAndShowsNoDialog() {
		// A non-numeric amount is rejected with a toast before any dialog is built.
		bean.setAmount("12元");
		YKPlatform.doPay(activity, bean, callback);
		assertEquals("金额有误，请确认后重新购买！", ShadowToast.getTextOfLatestToast());
		assertNull(StandIn.view(Id.ykPayAmountTxt));
	}

	@Test
	public void unpaidOrderEndsInOnFailed() {
		YKPlatform.doPay(activity, bean, callback);
		// AliPay answers status 6001 here. That ends in onFailed with the same reason that is
		// toasted, and the dialog closes.
		StandIn.click(Id.ykPayAlipayBt);
		assertEquals("支付未完成", callback.await().failReason);
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertNull(StandIn.view(Id.ykPayAmountTxt));
	}

	@Test
	public void paidOrderEndsInOnSuccess() {
		AliPay.answerPaid(true);
		YKPlatform.doPay(activity, bean, callback);
		StandIn.click(Id.ykPayAlipayBt);
		// With answerPaid(true), status 9000 leads to a SessionToken. AliPay echoes the order info
		// into its result, which must contain the order id and amount.
		assertEquals("操作成功", ((SessionToken) callback.await().bean).getToken());
		assertTrue(AlipayState.resultText, AlipayState.resultText.contains("app_order=order-61&amount=1250"));
	}

	@Test
	public void expiredSessionAsksToLogInAgainAndClearsTheToken() {
		// A cookie of yksession=0 is treated as expired. The pay attempt empties the cookie,
		// toasts, and never completes the callback.
		AccountManager.getInstance().setCookie("yksession=0");
		YKPlatform.doPay(activity, bean, callback);
		StandIn.click(Id.ykPayAlipayBt);
		StandIn.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("帐号身份已过期，请退出后重新登录！", ShadowToast.getTextOfLatestToast());
		assertEquals("", AccountManager.getInstance().getCookie());
		assertFalse(callback.done);
	}
}
