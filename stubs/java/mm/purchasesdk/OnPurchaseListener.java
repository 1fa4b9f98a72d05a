/*
 * Stand-in for the carrier billing SDK's listener interface (the SDK is not served): the
 * callbacks the app's IAPListener implements.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onBillingFinish(int code, HashMap orderInfo);

	void onInitFinish(int code);

	void onQueryFinish(int code, HashMap orderInfo);

	void onUnsubscribeFinish(int code);

	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();
}
