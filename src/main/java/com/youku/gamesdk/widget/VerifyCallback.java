/*
 * Handles the answer to verifyLogin, which SmsHandler starts for the username and token parsed
 * from a verification SMS. Success closes the login window, saves the account, reports the game
 * user to the caller and dismisses the progress dialog. Failure dismisses the progress dialog,
 * puts the username back into the input and shows the reason in a toast.
 */
package com.youku.gamesdk.widget;

import android.widget.Toast;

import com.youku.gamesdk.act.AccountManager;
import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.data.LoginAccount;

final class VerifyCallback implements YKCallBack {
	private SmsHandler owner;
	private final LoginAccount user;

	VerifyCallback(SmsHandler owner, LoginAccount account) {
		this.owner = owner;
		user = account;
	}

	public void onSuccess(Bean bean) {
		owner.owner.dialog.dismiss();
		AccountManager.getInstance().saveAccount((LoginAccount) bean);
		owner.owner.loginCallback
				.onSuccess(((LoginAccount) bean).toYKGameUser());
		owner.owner.progressDialog.dismiss();
	}

	public void onFailed(String failReason) {
		owner.owner.progressDialog.dismiss();
		owner.owner.userNameInput.setText(user.getUserName());
		Toast.makeText(owner.owner.context, failReason, Toast.LENGTH_LONG)
				.show();
	}
}
