/*
 * Handles the server's answer to a login started by LoginDialog.login and updates that dialog. On
 * success it saves the account, passes it as a game user to the dialog's caller callback, and
 * closes both the login window and the progress dialog; on failure it closes only the progress
 * dialog and reports the reason.
 */
package com.youku.gamesdk.widget;

import android.view.View;
import android.widget.Toast;

import com.youku.gamesdk.act.AccountManager;
import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.data.LoginAccount;

final class LoginCallback implements YKCallBack {
	private LoginDialog owner;
	private final LoadingDialog proDlg;
	private final LoginAccount user;

	LoginCallback(LoginDialog owner, LoadingDialog proDlg, LoginAccount user) {
		this.owner = owner;
		this.proDlg = proDlg;
		this.user = user;
	}

	public void onSuccess(Bean bean) {
		owner.dialog.dismiss();
		AccountManager.getInstance().saveAccount((LoginAccount) bean);
		owner.loginCallback
				.onSuccess(((LoginAccount) bean).toYKGameUser());
		proDlg.dismiss();
	}

	public void onFailed(String failReason) {
		proDlg.dismiss();
		// Only the two fixed network-error messages get a toast and have the submitted credentials
		// put back into the inputs; any other reason is shown in the inline error text.
		if ("无网络连接，请检查后重试".equals(failReason)
				|| "网络状态不好，请稍后再试".equals(failReason)) {
			Toast.makeText(owner.context,
					"登录失败！" + failReason,
					Toast.LENGTH_LONG).show();
			owner.userNameInput.setText(user.getUserName());
			owner.passwordInput.setText(user.getPassword());
		} else {
			owner.errorText.setText(failReason);
			owner.errorText.setVisibility(View.VISIBLE);
		}
	}
}
