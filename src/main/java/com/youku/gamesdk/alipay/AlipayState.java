package com.youku.gamesdk.alipay;

/**
 * The payment SDK's last answer, "resultStatus={code};memo={text};result={order}", and the
 * message shown for it.
 */
public final class AlipayState {
	public static String resultText;

	public static String getResultMessage() {
		String status = "";
		if (resultText != null && resultText.startsWith("resultStatus={")) {
			status = resultText.substring(14, resultText.indexOf('}'));
		}
		if ("9000".equals(status)) {
			return "操作成功";
		} else if ("6001".equals(status)) {
			return "支付未完成";
		}
		return "支付失败";
	}
}
