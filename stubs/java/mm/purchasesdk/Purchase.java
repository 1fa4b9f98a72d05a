/*
 * Stand-in for the carrier billing SDK (not served): init answers on the main looper; an order is
 * never paid, so it answers UNPAID with no map. Only a test's own call to answerPaid makes orders
 * answer ORDER_OK with OrderId, Paycode and TradeID.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int QUERY_OK = 101;
	public static final int ORDER_OK = 102;
	public static final int UNPAID = 401;

	private static Purchase instance;
	private static boolean paid = false;
	private static int orders = 0;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String appId;

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests only: whether later orders are paid. */
	public static void answerPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case QUERY_OK:
			return "已订购";
		case ORDER_OK:
			return "订购成功";
		case UNPAID:
			return "未付费，订购未完成";
		default:
			return "未知错误(" + code + ")";
		}
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void init(Context context, final OnPurchaseListener listener) {
		mainHandler.post(() -> listener.onInitFinish(INIT_OK));
	}

	public void order(Context context, final String paycode, final OnPurchaseListener listener) {
		final boolean isPaid = paid;
		final int orderNo = ++orders;
		mainHandler.post(() -> {
			if (isPaid) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("OrderId", appId + "-" + orderNo);
				map.put("Paycode", paycode);
				map.put("TradeID", "T" + System.currentTimeMillis() + orderNo);
				listener.onBillingFinish(ORDER_OK, map);
			} else {
				listener.onBillingFinish(UNPAID, null);
			}
		});
	}
}
