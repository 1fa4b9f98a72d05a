/*
 * Builds the login screen inside a separate SizedDialog and wires four flows: password login, SMS
 * quick registration, phone registration and password recovery. show() does not call super.show();
 * it fills and shows the inner SizedDialog, so the view fields stay null until show runs with a
 * non-null context. Password login goes through login(), which hands a LoginCallback to
 * GameSdkApi. requestSmsCode registers an SmsReceiver that feeds SmsHandler, starts a 60-second
 * SmsCountDown and sends a text. SmsHandler, LoginCallback and VerifyCallback reach back into the
 * package-visible fields (dialog, progressDialog, countDownTimer, inputs, loginCallback) to close
 * windows and report results.
 */
package com.youku.gamesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youku.gamesdk.act.AccountManager;
import com.youku.gamesdk.act.SmsReceiver;
import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.LoginAccount;
import com.youku.gamesdk.http.GameSdkApi;
import com.youku.gamesdk.lib.ResourceIds;
import com.youku.gamesdk.util.DeviceUtils;

public final class LoginDialog extends Dialog {
	Context context = null;

	/**
	 * The window actually on screen; dismissing it closes the login screen and, through its
	 * dismiss listener, unregisters smsReceiver.
	 */
	SizedDialog dialog;
	LoadingDialog progressDialog;
	/**
	 * Null until the first SMS request, then replaced by a new receiver on each request.
	 */
	SmsReceiver smsReceiver;
	SmsCountDown countDownTimer;

	private Button smsButton;
	private Button loginButton;

	EditText userNameInput;
	EditText passwordInput;
	TextView errorText;

	private Button backButton;
	private TextView agreementLink;
	private TextView findPasswordLink;

	/**
	 * Also decides what the back key does: true opens PhoneRegisterDialog, false reports a cancel
	 * to loginCallback.
	 */
	private boolean showBackButton;

	YKCallBack loginCallback;

	/**
	 * Set only by the five-argument constructor, which also supplies presetUser.
	 */
	private boolean hasPresetUser;
	private LoginAccount presetUser;


	/**
	 * Created together with the dialog, so it handles messages on the constructing thread's
	 * looper; it gets both SMS contents from SmsReceiver and the timeout message (what 1) from
	 * SmsCountDown.
	 */
	private Handler smsHandler = new SmsHandler(this);

	public LoginDialog(Context context, YKCallBack callback,
			boolean showBackButton) {
		super(context);
		this.context = context;
		this.loginCallback = callback;
		this.showBackButton = showBackButton;
	}

	/**
	 * The two boolean parameters are not read; this form always enables the back button and
	 * prefills the given account under a failure message.
	 */
	public LoginDialog(Context context, YKCallBack callback,
			   boolean disableSwitch, boolean switchAccount,
			   LoginAccount account) {
		super(context);
		this.context = context;
		this.loginCallback = callback;
		showBackButton = true;
		hasPresetUser = true;
		presetUser = account;
	}

	@Override
	public void show() {

		// With a null context nothing is built and show does nothing.
		if (context != null) {
			LinearLayout loginLayout = (LinearLayout) getLayoutInflater()
					.inflate(ResourceIds.Layout.dialogYklogin, null);

			dialog = new SizedDialog(context, ResourceIds.Style.dialog);

			// 标题文本
			TextView titleText = (TextView) loginLayout
					.findViewById(ResourceIds.Id.tvTitleText);
			titleText.setText("星辰游戏用户登录");

			userNameInput = (EditText) loginLayout.findViewById(ResourceIds.Id.etUsername);
			errorText = (TextView) loginLayout.findViewById(ResourceIds.Id.tvError);
			// Prefills the last saved username, or an empty string when none is stored.
			String lastUsername = context.getSharedPreferences(
					"PREF_FILE_USER", Context.MODE_PRIVATE).getString(
					"PREF_FILE_USER_NAME", "");

			// 账号输入框赋值
			userNameInput.setText(lastUsername);
			// Any edit to either input hides the error text, so a stale message disappears once
			// the user starts correcting it.
			userNameInput.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					errorText.setVisibility(View.INVISIBLE);
				}
			});

			// 密码输入框
			passwordInput = (EditText) loginLayout.findViewById(ResourceIds.Id.etPwd);
			passwordInput.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					errorText.setVisibility(View.INVISIBLE);
				}
			});

			if (hasPresetUser) {
				errorText.setText("登录失败");
				errorText.setVisibility(View.VISIBLE);

				userNameInput.setText(presetUser.getUserName());
				passwordInput.setText(presetUser.getPassword());
			}

			smsButton = (Button) loginLayout.findViewById(ResourceIds.Id.btnReg);

			// 编辑返回按钮是否显示
			if (showBackButton) {
				backButton = (Button) loginLayout.findViewById(ResourceIds.Id.back);
				backButton.setVisibility(View.VISIBLE);
				backButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();

						new PhoneRegisterDialog(context, loginCallback)
								.show();
					}

				});
			}

			loginButton = (Button) loginLayout.findViewById(ResourceIds.Id.btnLogin);

			// 登录按钮设置点击监听器
			loginButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					String un = userNameInput.getText().toString();
					String pwd = passwordInput.getText().toString();

					// Validation stops at the first failing rule, so only one message shows at a
					// time and the username is checked before the password.
					if (!DeviceUtils.isValidUserName(un)) {
						errorText.setText("用户名不合规则");
						errorText.setVisibility(View.VISIBLE);
						return;
					}

					if (!DeviceUtils.isValidPassword(pwd)) {
						errorText.setText("密码最小为6位");
						errorText.setVisibility(View.VISIBLE);
						return;
					}

					LoginAccount user = new LoginAccount();
					user.setUserName(un);
					user.setPassword(pwd);

					login(user);
				}
			});

			//smsButton点击监听器
			smsButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					requestSmsCode();
				}

			});

			// 阅读时添加超链接
			agreementLink = (TextView) loginLayout
					.findViewById(ResourceIds.Id.loginTvHink);
			agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			agreementLink.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						Intent intent = new Intent(context,
								WebViewActivity.class);
						intent.putExtra("url",
								"http://www.gamesdk.example/pub/service/agreement.shtml ");
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// 添加密码找回超链接
			findPasswordLink = (TextView) loginLayout.findViewById(ResourceIds.Id.tvFindPwd);
			findPasswordLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

			findPasswordLink.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();

					new FindPasswordDialog(context, loginCallback)
							.show();
				}
			});

			// Acts only on the release of the back key, so one press triggers this once; returning
			// false leaves the event to the dialog's normal handling.
			dialog.setOnKeyListener(new OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& event.getAction() == KeyEvent.ACTION_UP) {
						LoginDialog.this.dialog.dismiss();
						if (showBackButton) {
							new PhoneRegisterDialog(
										context, loginCallback)
									.show();
						} else {
							loginCallback.onFailed("用户取消");
						}
					}
					return false;
				}
			});

			// 登录框关闭时注销短信接收器
			dialog.setOnDismissListener(new OnDismissListener() {
				// Exceptions are swallowed because smsReceiver may be null or already unregistered
				// when the window closes.
				public void onDismiss(DialogInterface dialog) {
					try {
						context.unregisterReceiver(smsReceiver);
					} catch (Exception e) {
					}
				}
			});

			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(loginLayout);
			dialog.show();
		}
	}


	/**
	 * Shows a progress dialog titled with the account name and gives it to LoginCallback, which
	 * dismisses it when the server answers; SmsHandler also calls this with credentials parsed
	 * from an SMS.
	 */
	void login(LoginAccount account) {
		LoadingDialog proDlg = LoadingDialog.showWithTitle(context,
				"星辰游戏帐号  " + account.getUserName(), "正在登录…");

		YKCallBack callback = new LoginCallback(this, proDlg, account);

		GameSdkApi.getInstance().login(account, callback);
	}

	/**
	 * Order matters: the progress dialog is shown first, the server is notified with mode "1", any
	 * old receiver is dropped before the new one is registered, and the timer restarts before the
	 * text is sent. If the SIM is not ready or any step throws, the progress dialog, login window
	 * and timer are torn down and manual phone entry opens instead.
	 */
	private void requestSmsCode() {
		progressDialog = LoadingDialog.showMessage(context, "正在验证手机号…");
		GameSdkApi.getInstance().quickRegister(null, "1");

		IntentFilter filter = new IntentFilter();
		// Priority 1000 lets this receiver get SMS_RECEIVED broadcasts ahead of receivers with
		// lower priority.
		filter.setPriority(1000);
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");

		// 防止BroadcastReceiver重复注册
		try {
			// Throws when smsReceiver is null or not registered, which is why the exception is
			// ignored.
			context.unregisterReceiver(smsReceiver);
		} catch (Exception e) {

		}

		smsReceiver = new SmsReceiver(smsHandler);
		context.registerReceiver(smsReceiver, filter);

		// 倒计时60s
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// 60000 ms total with 1000 ms ticks; only onFinish does anything, so the user waits up to
		// 60 s for the reply SMS.
		countDownTimer = new SmsCountDown(60000, 1000);
		countDownTimer.cancel();
		countDownTimer.start();

		// 短信内容
		String wapSendMsgTemplate = "尊敬的用户，本条信息用于注册星辰游戏帐号。&"+ AccountManager.getInstance().getSmsAppParam()+"&"+ AccountManager.getInstance().getSmsDeviceParam();

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		try {
			// The text is sent only when the SIM reports SIM_STATE_READY; every other state takes
			// the manual-entry fallback.
			if (TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()) {
	
				SmsManager.getDefault().sendTextMessage(
						// 手机短信接收者
						"950000000000",
						// 短信服务中心
						null,
						// 短信内容
						wapSendMsgTemplate,
						// 短信发出时的广播
						null,
						// 短信送达时的广播
						null);
			
			} else {
				progressDialog.dismiss();
				dialog.dismiss();
				countDownTimer.cancel();
				new PhoneRegisterDialog(context, loginCallback).showManualPhoneDialog();
			}
		} catch (Exception e) {
			progressDialog.dismiss();
			dialog.dismiss();
			countDownTimer.cancel();

			new PhoneRegisterDialog(context, loginCallback).showManualPhoneDialog();
		}
	}

	/**
	 * If it is not cancelled within the countdown, it posts what 1 to smsHandler, which closes the
	 * login screen and opens manual phone entry; SmsHandler cancels it once an SMS is handled.
	 */
	class SmsCountDown extends CountDownTimer {

		public SmsCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			Message msg = new Message();
			msg.what = 1;
			smsHandler.sendMessage(msg);

		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

	}

	/**
	 * Unregisters the receiver when this dialog's own window detaches.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (smsReceiver != null) {
			context.unregisterReceiver(smsReceiver);
		}
	}

}
