/*
 * Handles messages for LoginDialog's SMS quick registration. Message what 1 is the timeout from
 * SmsCountDown; any other message carries SMS text under "content" from SmsReceiver. Registration
 * texts yield credentials that are logged in through LoginDialog.login, and verification texts
 * yield a token and username checked through VerifyCallback.
 */
package com.youku.gamesdk.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.LoginAccount;
import com.youku.gamesdk.http.GameSdkApi;

final class SmsHandler extends Handler {
	LoginDialog owner;

	SmsHandler(LoginDialog owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Timeout path: dismiss errors are ignored so that manual phone entry always opens.
		if (msg.what == 1) {
			try {
				owner.dialog.dismiss();
				owner.progressDialog.dismiss();
				owner.countDownTimer.cancel();

			} catch (Exception e) {
			}

			new PhoneRegisterDialog(owner.context, owner.loginCallback)
					.showManualPhoneDialog();

		} else {
			Bundle data = msg.getData();
			String content = data.getString("content");

			if (content.startsWith("用户注册")) {
				if (owner.progressDialog != null) {
					owner.progressDialog.dismiss();
				}
				owner.countDownTimer.cancel();

				// Reads fixed character positions 15–25 and 40–45 of the text; a shorter text
				// throws StringIndexOutOfBoundsException.
				String un = content.substring(15, 26);
				String pwd = content.substring(40, 46);

				LoginAccount user = new LoginAccount();
				user.setUserName(un);
				user.setPassword(pwd);

				// Mode "2" follows the mode "1" used when the request text was sent.
				GameSdkApi.getInstance().quickRegister(un, "2");

				owner.login(user);

			} else if (content.startsWith("身份验证")) {
				owner.countDownTimer.cancel();

				String token = content.substring(15, 21);
				String user = content.substring(36, 47);

				LoginAccount account = new LoginAccount();
				account.setUserName(user);

				GameSdkApi.getInstance().quickRegister(user, "2");

				YKCallBack callBack = new VerifyCallback(this, account);
				GameSdkApi.getInstance().verifyLogin(account, token, callBack);
			}
		}

		// Runs after every branch, including text that matches neither prefix, so each message
		// ends the SMS wait.
		owner.countDownTimer.cancel();

		try {
			owner.context.unregisterReceiver(owner.smsReceiver);
		} catch (Exception e) {
		}
	}
}
