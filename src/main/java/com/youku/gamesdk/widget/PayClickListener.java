/*
 * Starts a payment when the pay button of a PayDialog is tapped. It shows a progress dialog, asks
 * GameSdkApi to create an order from the dialog's YKPayBean, and on success passes the returned
 * token to PayDialog.startPayThread. On success the progress dialog stays open, and PayDialog's
 * handler closes it after payment.
 */
package com.youku.gamesdk.widget;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.youku.gamesdk.act.AccountManager;
import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.data.SessionToken;
import com.youku.gamesdk.http.GameSdkApi;

final class PayClickListener implements View.OnClickListener {
	private PayDialog owner;

	PayClickListener(PayDialog owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.progressDialog = LoadingDialog.showMessage(owner.activity, "正在进入支付…");

		YKCallBack getOrderCallBack = new YKCallBack() {
			public void onSuccess(Bean bean) {
				String info = ((SessionToken) bean).getToken();
				owner.startPayThread(info);
			}

			public void onFailed(String failReason) {
				Log.v("goPayfailReason", failReason);
				owner.progressDialog.dismiss();

				// The "login first" reason only clears the session token and keeps the pay dialog
				// open; any other reason closes it and goes to payCallback.
				if (failReason.equals("login first")) {
					Toast.makeText(owner.activity,
							"帐号身份已过期，请退出后重新登录！",
							3000).show();

					AccountManager.getInstance().setSessionToken("");

				} else {
					owner.dialog.dismiss();
					owner.payCallback.onFailed(failReason);
				}
			}
		};

		GameSdkApi.getInstance().pay(owner.payBean.getAmount(),
				owner.payBean.getAppOrderId(),
				owner.payBean.getNotifyUri(), getOrderCallBack);
	}
}
