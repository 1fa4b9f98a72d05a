/*
 * Stand-in for the Alipay payment SDK (not served): nothing is paid, so pay answers resultStatus
 * 6001. Only a test's own call to answerPaid makes it answer 9000.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	private static boolean paid = false;

	public AliPay(Activity activity, Handler handler) {
	}

	/** For tests only: whether later payments are paid. */
	public static void answerPaid(boolean isPaid) {
		paid = isPaid;
	}

	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={未付款};result={}";
	}
}
