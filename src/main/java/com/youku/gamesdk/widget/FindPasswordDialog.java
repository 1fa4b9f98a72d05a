/*
 * Runs a two-step password recovery flow in separate dialogs. Step one asks for a mobile number,
 * filled in from the saved user name when that is a mobile number, and requests a reset code. When
 * the request succeeds, step two asks for the code and a new password, starts a 30-second resend
 * countdown and registers an SMS receiver that can fill in the code. Submitting sends the number,
 * code and password to GameSdkApi; on success the account is saved through AccountManager and the
 * caller's callback gets the user. The fields dialog, errorText and phone are shared by both steps
 * and are rebound whenever a step is built.
 */
package com.youku.gamesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.youku.gamesdk.act.AccountManager;
import com.youku.gamesdk.act.SmsReceiver;
import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.data.LoginAccount;
import com.youku.gamesdk.http.GameSdkApi;
import com.youku.gamesdk.lib.ResourceIds;
import com.youku.gamesdk.util.DeviceUtils;

public final class FindPasswordDialog extends Dialog {

	Button backButton;
	Button confirmButton;
	private Button sendCodeButton;
	/**
	 * Holds whichever step's SizedDialog is on screen; each step replaces it, so the dismiss calls
	 * in the callbacks close the current step.
	 */
	SizedDialog dialog;
	LoadingDialog proDlg;
	YKCallBack callback;

	Context context = null;
	EditText verifyCodeInput;
	EditText newPasswordInput;
	private EditText accountInput;
	Button resendButton;
	ResendTimer resendTimer;
	/**
	 * Number entered in step one; resend, resetPassword and the saved account all read it from
	 * here.
	 */
	String phone;
	/**
	 * Rebound to the error view of the current layout, so the network callbacks write their
	 * messages into whichever step is showing.
	 */
	TextView errorText;
	/**
	 * Non-null only while registered; both the smsHandler and unregisterSmsReceiver set it back to
	 * null after unregistering.
	 */
	SmsReceiver smsReceiver;

	public FindPasswordDialog(Context context, YKCallBack callback) {
		super(context);
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Builds and shows step one in a new SizedDialog instead of showing this Dialog.
	 */
	public final void show() {
		showPasswordDialog();
	}

	final void showPasswordDialog() {
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
				ResourceIds.Layout.dialogYkFindPwd, null);
		dialog = new SizedDialog(context,
				ResourceIds.Style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(layout);
		errorText = (TextView) layout
				.findViewById(ResourceIds.Id.tvError);
		TextView tvTitleText = (TextView) layout
				.findViewById(ResourceIds.Id.tvTitleText);
		tvTitleText.setText("找回密码");
		accountInput = (EditText) layout
				.findViewById(ResourceIds.Id.etUser);

		accountInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				errorText.setVisibility(View.INVISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		SharedPreferences preferences = context.getSharedPreferences(
				"PREF_FILE_USER", Context.MODE_PRIVATE);
		// Prefills the account field only when the saved name passes the mobile-number check;
		// otherwise the field stays empty.
		String userName = preferences.getString("PREF_FILE_USER_NAME", "");
		if (DeviceUtils.isMobileNumber(userName))
			accountInput.setText(userName);

		sendCodeButton = (Button) layout
				.findViewById(ResourceIds.Id.btnFindPwd);
		sendCodeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// Stored in the field before the request, because the success callback rebuilds
				// step two from this field rather than from its parameter.
				phone = accountInput.getText().toString();
				if (DeviceUtils.isMobileNumber(phone))
					requestVerifyCode(phone);
				else
					errorText.setVisibility(View.VISIBLE);

			}
		});

		backButton = (Button) layout.findViewById(ResourceIds.Id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
				new LoginDialog(context, callback, false).show();
			}
		});

		dialog.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode,
					KeyEvent event) {
				// Acting only on ACTION_UP handles one Back press once, since the key's down and
				// up events both reach this listener; returning false leaves the default key
				// handling in place.
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& (event.getAction() == KeyEvent.ACTION_UP)) {
					dialog.dismiss();
					new LoginDialog(context, callback, false).show();
				}
				return false;
			}
		});
		dialog.show();
	}

	private void showVerifyStep(String phone) {
		// The null check keeps a resend, which rebuilds this step, from registering a second
		// receiver.
		if (smsReceiver == null) {
			smsReceiver = new SmsReceiver(smsHandler);
			IntentFilter filter = new IntentFilter();
			// A high priority places this receiver early in the ordered SMS broadcast.
			filter.setPriority(1000);
			filter.addAction("android.provider.Telephony.SMS_RECEIVED");
			context.registerReceiver(smsReceiver, filter);
		}
		this.phone = phone;
		// Counts down 30 seconds in one-second ticks; while it runs, the resend button is disabled
		// and shows the seconds left.
		resendTimer = new ResendTimer(30000L,
				1000L);
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
				ResourceIds.Layout.dialogYkFindPwdVerify, null);
		dialog = new SizedDialog(context,
				ResourceIds.Style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(layout);
		TextView tvTitleText = (TextView) layout
				.findViewById(ResourceIds.Id.tvTitleText);
		tvTitleText.setText("找回密码");
		errorText = (TextView) layout
				.findViewById(ResourceIds.Id.tvError);
		verifyCodeInput = (EditText) layout
				.findViewById(ResourceIds.Id.etVerifyNo);
		verifyCodeInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				errorText.setVisibility(View.INVISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		newPasswordInput = (EditText) layout
				.findViewById(ResourceIds.Id.etNewPwd);
		newPasswordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				errorText.setVisibility(View.INVISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		resendButton = (Button) layout.findViewById(ResourceIds.Id.btnReSend);
		resendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				requestVerifyCode(FindPasswordDialog.this.phone);
			}
		});

		confirmButton = (Button) layout
				.findViewById(ResourceIds.Id.btnResetPwd);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				String newPwd = newPasswordInput.getText().toString();
				String verifyNo = verifyCodeInput.getText().toString();
				// The code must be exactly six characters; for example, "12345" is rejected before
				// any network call.
				if (verifyNo.length() != 6) {
					errorText.setText("验证码错误");
					errorText.setVisibility(View.VISIBLE);
					return;
				}

				if (!DeviceUtils.isValidPassword(newPwd)) {
					errorText.setText("密码长度不能低于6位");
					errorText.setVisibility(View.VISIBLE);
					return;
				}
				submitNewPassword(newPwd, verifyNo);
			}
		});

		backButton = (Button) layout.findViewById(ResourceIds.Id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
				showPasswordDialog();
				// Leaving step two cancels the countdown and releases the SMS receiver after step
				// one has been rebuilt.
				resendTimer.cancel();
				unregisterSmsReceiver();
			}
		});

		dialog.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(DialogInterface dialogInterface, int keyCode,
					KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getAction() == KeyEvent.ACTION_UP)) {
					dialog.dismiss();
					showPasswordDialog();
					resendTimer.cancel();
					unregisterSmsReceiver();
				}
				return false;
			}
		});
		resendTimer.start();
		dialog.show();
	}

	/**
	 * Shared by step one's send button and step two's resend button; on success it dismisses the
	 * current dialog and builds a new verify step with a new timer.
	 */
	private void requestVerifyCode(final String phone) {
		proDlg = LoadingDialog.showMessage(context, "验证码发送中…");
		GameSdkApi.getInstance().requestResetCode(phone, new YKCallBack() {
			public void onSuccess(Bean response) {
				Toast.makeText(context, "验证码已发送，请查看", Toast.LENGTH_SHORT)
						.show();
				proDlg.dismiss();
				dialog.dismiss();
				showVerifyStep(FindPasswordDialog.this.phone);
			}

			public void onFailed(String errorMsg) {
				proDlg.dismiss();
				// The two network-failure messages are shown as a toast; any other server message
				// appears inline in the current step's error text.
				if (("无网络连接，请检查后重试".equals(errorMsg))
						|| ("网络状态不好，请稍后再试".equals(errorMsg)))
					Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT)
							.show();
				else {
					errorText.setText(errorMsg);
					errorText.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void submitNewPassword(final String newPassword,
			final String verifyNo) {
		proDlg = LoadingDialog.showMessage(context, "正在修改密码…");
		GameSdkApi.getInstance().resetPassword(phone, verifyNo, newPassword,
				new YKCallBack() {
					public void onSuccess(Bean response) {
						proDlg.dismiss();
						dialog.dismiss();
						unregisterSmsReceiver();
						// The response is used as a LoginAccount and is given the entered phone
						// and new password before it is saved and turned into the user passed to
						// the caller.
						LoginAccount bean = (LoginAccount) response;
						bean.setUserName(phone);
						bean.setPassword(newPassword);
						AccountManager.getInstance().saveAccount(bean);
						callback.onSuccess(bean.toYKGameUser());
					}

					public void onFailed(String errorMsg) {
						proDlg.dismiss();
						if (("无网络连接，请检查后重试".equals(errorMsg))
								|| ("网络状态不好，请稍后再试".equals(errorMsg)))
							Toast.makeText(context, errorMsg,
									Toast.LENGTH_SHORT).show();
						else {
							errorText.setText(errorMsg);
							errorText.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	/**
	 * Receives SMS bodies from SmsReceiver under the "content" key. A body with the expected
	 * prefix and at least 19 characters gives characters 13 to 18 as the code, which is six
	 * characters and so matches the length check on submit. The receiver is then unregistered and
	 * cleared, and any exception from unregistering is ignored.
	 */
	Handler smsHandler = new Handler() {
		public void handleMessage(Message message) {
			Bundle bundle = message.getData();
			String msgBody = bundle.getString("content");

			if ((msgBody.startsWith("找回密码"))&&(msgBody.length() >= 19)&&(verifyCodeInput != null)) {
				verifyCodeInput.setText(msgBody.substring(13, 19));
				try {
					context.unregisterReceiver(smsReceiver);
					smsReceiver = null;
				} catch (Exception e) {
				}
			}
		}
	};

	/**
	 * Does nothing when the receiver is already null, so both back paths can call it after the
	 * handler has unregistered it.
	 */
	private void unregisterSmsReceiver() {
		if (smsReceiver != null) {
			context.unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
	}

	final class ResendTimer extends CountDownTimer {

		public ResendTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * After the countdown ends, the button gets its label back and can be clicked again.
		 */
		public void onFinish() {
			resendButton.setText("重新验证");
			resendButton.setClickable(true);
		}

		public void onTick(long millisUntilFinished) {
			resendButton.setClickable(false);

			// Integer division: 29500 ms left shows 29 followed by the seconds suffix.
			resendButton.setText(millisUntilFinished
					/ 1000L + "秒");
		}
	}
}
