/*
 * Runs a phone-number registration flow as a chain of SizedDialog screens, reporting the resulting
 * user or a failure to the YKCallBack passed in. The first attempt sends an SMS from the device,
 * registers an SmsReceiver and starts a 60-second timeout. The handler then either registers or
 * logs in from the text of a reply SMS, or falls back to a manual phone-number screen when the
 * timeout fires. The manual screen requests a code and opens a code-entry screen with a 30-second
 * resend countdown. Each screen replaces the shared dialog field, and progressDialog, smsReceiver,
 * smsTimeoutTimer and smsEnabled are shared across screens, the handler and the server callbacks.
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
import android.widget.Toast;

import com.youku.gamesdk.act.AccountManager;
import com.youku.gamesdk.act.SmsReceiver;
import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.data.LoginAccount;
import com.youku.gamesdk.http.GameSdkApi;
import com.youku.gamesdk.lib.ResourceIds;
import com.youku.gamesdk.util.DeviceUtils;
import com.youku.gamesdk.util.LogUtil;

/**
 * 手机注册对话框
 */
public final class PhoneRegisterDialog extends Dialog {
	Context context = null;
	YKCallBack callback;
	/**
	 * Its user name is set to the phone number before verifyLogin or register runs, so a failed
	 * SMS login can pass it on to LoginDialog.
	 */
	LoginAccount account = new LoginAccount();
    // 短信接收器
    SmsReceiver smsReceiver;
    // 短信接收超时计时器
    VerifyTimeoutTimer smsTimeoutTimer;
    // 用户输入的手机号
    String phoneNumber;
    // 是否处理收到的短信
    boolean smsEnabled = true;
	
	/** 短信接收到的逻辑 */
	Handler handler = new Handler(){
		@Override
		public final void handleMessage(Message msg) {
			// A timeout message from VerifyTimeoutTimer carries no data, so content is null here;
			// the what == 2 test must come before any use of content.
			String content = msg.getData().getString("content");// 获取短信的内容
			LogUtil.d(content + "");
			
			// 表示接收短信超时
			if (msg.what == 2) {
				// One try block covers all three calls so that a null dialog, progress dialog or
				// timer cannot stop the switch to manual entry. The first exception skips the
				// calls after it.
				try {
					dialog.dismiss();
					progressDialog.dismiss();
					smsTimeoutTimer.cancel();// 停止接收短信
				} catch (Exception e) {
				}
				// Cleared so that the next SMS reaching the second or third branch is skipped
				// once; those branches then set it back to true.
				smsEnabled = false;
				showManualPhoneDialog();
			}else if (content.startsWith("")) {// 如果短信内包含用户名+密码的内容
				// The timer is cancelled before anything else so the timeout cannot fire once a
				// reply has arrived.
				smsTimeoutTimer.cancel();//停止接收短信
				if(smsEnabled){
					// Both values are cut at fixed character offsets: 11 characters from index 15
					// and 6 characters from index 40. A message shorter than 46 characters throws
					// StringIndexOutOfBoundsException.
					String username = content.substring(15, 26);
					String pwd = content.substring(40, 46);
					GameSdkApi.getInstance().oneKeyRegister(username,"");
                    LoginAccount user = new LoginAccount();
                    user.setUserName(username);
                    user.setPassword(pwd);
					// On failure, loginUser opens LoginDialog prefilled with this user.
					loginUser(user);
				}else{
					// 跳过本次，恢复为可处理
					smsEnabled = true;
				}
			}else if (content.startsWith("")) {// 如果短信内包含验证码，即接收验证码的内容
				smsTimeoutTimer.cancel();//停止接收短信
				if(smsEnabled){
					progressDialog.dismiss();
					// The earlier "verifying phone" loading dialog is replaced by one with the
					// login message.
					progressDialog = LoadingDialog.showMessage(context, "注册成功，正在登录…");
					// The code is 6 characters from index 15, and the number is 11 characters from
					// index 36, so the content must be at least 47 characters long.
					String verifyNo = content.substring(15, 21);
					String phone = content.substring(36, 47);
					account.setUserName(phone);
					GameSdkApi.getInstance().oneKeyRegister(phone,"");
					YKCallBack callBack = new YKCallBack() {
						@Override
						public final void onFailed(String error) {
							progressDialog.dismiss();
							dialog.dismiss();
							Toast.makeText(context, error, Toast.LENGTH_LONG)
									.show();
							new LoginDialog(context, callback, true, true, account)
									.show();
						}

						@Override
						public final void onSuccess(Bean bean) {
                            // The account is saved before the game is notified; only then are both
                            // dialogs closed.
                            AccountManager.getInstance().saveAccount((LoginAccount) bean);// 保存账号信息
							callback.onSuccess(((LoginAccount)bean).toYKGameUser());
							dialog.dismiss();
							progressDialog.dismiss();
						}
					};
					GameSdkApi.getInstance().verifyLogin(account, verifyNo, callBack);
				}else{
					// 跳过本次，恢复为可处理
					smsEnabled = true;
				}
			}else if(content.startsWith("")){//如果短信内包含验证码，填入输入框
					// Six characters from index 13 are copied into the field. codeInput stays null
					// until showCodeInputDialog has built its screen, which is why it is checked.
					String verifyNo = content.substring(13, 19);
					if(codeInput!=null){
						codeInput.setText(verifyNo);
					}
			}
			// Runs after every message, timeout included, so each registration handles one
			// message. Any exception from unregistering is swallowed, and the null field lets
			// showCodeInputDialog register a new receiver.
			try {
				// 注销短信接收器
				context.unregisterReceiver(smsReceiver);
				smsReceiver = null;
			} catch (Exception e) {
			}
		}
	};

	
	/**
	 * callback must not be null, because the back key and success paths call it without a check.
	 */
	public PhoneRegisterDialog(Context context, YKCallBack callback) {
		super(context);
		this.context = context;
		this.callback = callback;
	}
	
	/**
	 * Leaves callback null.
	 */
	private PhoneRegisterDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Holds the screen now showing; each show method replaces it, so callbacks dismiss whichever
	 * screen is current when they run.
	 */
	SizedDialog dialog;
	/** 短信注册对话框 */
	@Override
	public final void show() {
		// super.show() is never called, so this Dialog itself never appears; everything is drawn
		// in a separate SizedDialog.
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
				ResourceIds.Layout.dialogYkreg, null);
		dialog = new SizedDialog(context, ResourceIds.Style.dialog);
		dialog.setContentView(layout);
		
		((TextView) layout.findViewById(ResourceIds.Id.tvTitleText))
				.setText("蓝鲸游戏用户注册");
		
		TextView agreementLink = (TextView) layout
				.findViewById(ResourceIds.Id.regTvHink);
		// setFlags replaces all paint flags with the underline flag alone.
		agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreementLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				try {
					Intent intent = new Intent(context, WebViewActivity.class);
					intent.putExtra("url", "");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		dialog.setCanceledOnTouchOutside(false);
		
		submitButton = (Button) layout.findViewById(ResourceIds.Id.btnReg);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// 发送短信
				requestSmsVerification();
			}
		});
		
		switchLoginButton = (Button) layout.findViewById(ResourceIds.Id.btnOtherLogin);
		switchLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();
				new LoginDialog(context, callback, true).show();
			}
		});
		
		dialog.setOnKeyListener(new OnKeyListener() {
			@Override
			public final boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Only ACTION_UP counts, so one press of back reports a single failure. Returning
				// false leaves the key to default handling too.
				if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
					dialog.dismiss();
					callback.onFailed("");
				}
				return false;
			}
		});
		dialog.show();
	}
	
	Button submitButton;
	private Button switchLoginButton;
	
	/** 短信注册 */
	private void requestSmsVerification(){
		progressDialog = LoadingDialog.showMessage(context, "正在验证手机号…");
		GameSdkApi.getInstance().oneKeyRegister(null,"");
		//注册短信接收器
		smsReceiver = new SmsReceiver(handler);
		IntentFilter filter = new IntentFilter();
		// Priority 1000 asks for the SMS broadcast ahead of receivers with lower priority.
		filter.setPriority(1000);
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		context.registerReceiver(smsReceiver, filter);
		
		// A 60000 ms timer with 1000 ms ticks; only onFinish does anything, after 60 s.
		smsTimeoutTimer = new VerifyTimeoutTimer(60000,1000);
		smsTimeoutTimer.cancel();
		smsTimeoutTimer.start();
		// The body joins the fixed text and two values from AccountManager with '&' between them.
		final String content="尊敬的用户，本条信息用于注册蓝鲸游戏帐号。&"+AccountManager.getInstance().getSmsAppParam()+"&"+AccountManager.getInstance().getSmsDeviceParam();
		try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            
			// With no ready SIM, nothing is sent and the flow drops straight to manual entry, the
			// same as in the catch block.
			if(TelephonyManager.SIM_STATE_READY != telManager.getSimState()){
				progressDialog.dismiss();
				dialog.dismiss();
            	smsTimeoutTimer.cancel();
            	showManualPhoneDialog();
            }else{
            	SmsManager.getDefault().sendTextMessage("", null, content, null, null);
            }
		} catch (Exception e) {
			smsTimeoutTimer.cancel();
			progressDialog.dismiss();
			dialog.dismiss();
			showManualPhoneDialog();
		}
	}
	
	TextView errorText;
	private EditText phoneInput;
	LoadingDialog progressDialog;
	
	/** 手动输入手机号码 */
	public final void showManualPhoneDialog() {
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(ResourceIds.Layout.dialogYkRegMobile, null);
		dialog = new SizedDialog(context, ResourceIds.Style.dialog);
		dialog.setContentView(layout);
		
		((TextView) layout.findViewById(ResourceIds.Id.tvTitleText))
				.setText("蓝鲸游戏用户注册");
				
		dialog.setCanceledOnTouchOutside(false);
		
		errorText = (TextView) layout.findViewById(ResourceIds.Id.tvError);
		// The error line is shown at once to explain the fallback, and the TextWatcher hides it on
		// the first edit.
		errorText.setVisibility(View.VISIBLE);
		errorText.setText("自动验证失败，请输入手机号");

		phoneInput = (EditText) layout
				.findViewById(ResourceIds.Id.etUsername);
		phoneInput.addTextChangedListener(new TextWatcher() {
			@Override
			public final void onTextChanged(CharSequence s, int start, int before, int count) {
				errorText.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public final void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public final void afterTextChanged(Editable s) {
			}
		});

		submitButton = (Button) layout.findViewById(ResourceIds.Id.btnReg);

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// 手机号码验证
				String mobile = phoneInput.getText().toString();
				// A code is requested only for numbers that pass DeviceUtils.isMobileNumber;
				// anything else leaves this screen open with a format error.
				if (DeviceUtils.isMobileNumber(mobile)) {
					requestVerifyCode(mobile);
				} else {
					errorText.setText("手机号格式错误");
					errorText.setVisibility(View.VISIBLE);
				}
			}
		});

		switchLoginButton = (Button) layout.findViewById(ResourceIds.Id.btnOtherLogin);
		switchLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				dialog.dismiss();
				// The receiver is released before leaving the flow; this is skipped when it is
				// already null.
				unregisterSmsReceiver();
				new LoginDialog(context, callback, true).show();
			}
		});

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public final boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					dialog.dismiss();
					unregisterSmsReceiver();
					callback.onFailed("");
				}
				return false;
			}
		});
		dialog.show();
	}
	
	EditText codeInput;
	
	/** 使用验证码注册 */
	private void showCodeInputDialog(final String mobile) {
        if(smsReceiver == null){
            //注册短信接收器
            smsReceiver = new SmsReceiver(handler);
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("android.provider.Telephony.SMS_RECEIVED");
            context.registerReceiver(smsReceiver, filter);
        }
		phoneNumber = mobile;
		// Every build of this screen starts a new 30-second countdown that drives resendButton.
		resendTimer = new ResendTimer(30000, 1000);
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(ResourceIds.Layout.dialogYkRegVerify, null);
		dialog = new SizedDialog(context, ResourceIds.Style.dialog);
		((TextView) layout.findViewById(ResourceIds.Id.tvTitleText)).setText("蓝鲸游戏用户注册");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(layout);
		codeInput = (EditText) layout.findViewById(ResourceIds.Id.etVerifyNo);
		errorText = (TextView) layout.findViewById(ResourceIds.Id.tvError);
		codeInput.addTextChangedListener(new TextWatcher() {
			@Override
			public final void onTextChanged(CharSequence s, int start, int before, int count) {
				errorText.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public final void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			
			@Override
			public final void afterTextChanged(Editable s) {
			}
		});
		submitButton = (Button) layout.findViewById(ResourceIds.Id.btnReg);

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Only the length is checked: fewer than 6 characters shows errorText and submits
				// nothing.
				if (codeInput.getText().length() < 6) {
					errorText.setVisibility(View.VISIBLE);
				} else {
					// 提交验证码
					submitVerifyCode(codeInput.getText().toString(),phoneNumber);
				}
			}
		});
		
		manualInputButton = (Button) layout.findViewById(ResourceIds.Id.back);
		manualInputButton.setVisibility(View.VISIBLE);
		manualInputButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
						// Returns to manual entry and stops the countdown so that it no longer
						// updates this screen's button.
						dialog.dismiss();
						showManualPhoneDialog();
						resendTimer.cancel();
					}
				});
		
		resendButton = (Button) layout.findViewById(ResourceIds.Id.btnReSend);
		// The button is made unclickable on every tick, so a resend is possible only after
		// onFinish.
		resendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// 重发验证码
				requestVerifyCode(phoneNumber);
			}
		});

		dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public final void onDismiss(DialogInterface dialog) {
			}
		});

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public final boolean onKey(DialogInterface dialog,
							int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK
								&& event.getAction() == KeyEvent.ACTION_UP) {
							dialog.dismiss();
							showManualPhoneDialog();
							resendTimer.cancel();
						}
						return false;
					}
				});

		resendTimer.start();
		dialog.show();
	}
	
	ResendTimer resendTimer;
	Button resendButton;
	Button manualInputButton;
	
	/** 重发验证码倒计时 */
	final class ResendTimer extends CountDownTimer {

		public ResendTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public final void onFinish() {
			// 完成,设置按钮的文字为初始值
			resendButton.setText("");
			resendButton.setClickable(true);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			// 每隔countDownInterval毫秒会回调一次onTick()方法
			resendButton.setClickable(false);
			// Integer division truncates, so 29500 ms remaining shows as "29".
			resendButton.setText(millisUntilFinished / 1000L + "");
		}
	}
	
	
	/** 验证码接收超时 */
	final class VerifyTimeoutTimer extends CountDownTimer {

		public VerifyTimeoutTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public final void onFinish() {
			// 通知接收短信超时
			Message message = new Message();
			message.what=2;
			handler.sendMessage(message);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
		}
	}
	
	/**
	 * Used by the manual screen and by resend. On success, the current screen is dismissed and a
	 * new code screen is built for the same number.
	 */
	private void requestVerifyCode(final String mobile){
		progressDialog = LoadingDialog.showMessage(context, "正在获取验证码…");
		
		YKCallBack callBack = new YKCallBack() {
			@Override
			public final void onFailed(String error) {
				progressDialog.dismiss();
				// The two network messages are shown as a toast; any other error appears in
				// errorText on the current screen.
				if (!"无网络连接，请检查后重试".equals(error)
						&& !"网络状态不好，请稍后再试".equals(error)) {
					errorText.setText(error);
					errorText.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public final void onSuccess(Bean bean) {
				dialog.dismiss();
				showCodeInputDialog(mobile);
				progressDialog.dismiss();
			}
		};
		GameSdkApi.getInstance().registerOneButton(mobile, callBack);
	}
	
	/**
	 * The account's user name is set before the request. On success, the receiver is released, the
	 * account is saved and the game gets the user.
	 */
	private void submitVerifyCode(final String verifyNo,final String phoneNo) {
		account.setUserName(phoneNo);
		progressDialog = LoadingDialog.showMessage(context, "正在发送验证码…");
		YKCallBack callBack = new YKCallBack() {
			
			@Override
			public final void onFailed(String error) {
				progressDialog.dismiss();
				if (!"无网络连接，请检查后重试".equals(error) && !"网络状态不好，请稍后再试".equals(error)) {
					errorText.setText(error);
					errorText.setVisibility(View.VISIBLE);
				}else{
					Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public final void onSuccess(Bean bean) {
				progressDialog.dismiss();
				dialog.dismiss();
				unregisterSmsReceiver();
                AccountManager.getInstance().saveAccount((LoginAccount) bean);// 保存账号信息
				callback.onSuccess(((LoginAccount)bean).toYKGameUser());
			}
		};
		GameSdkApi.getInstance().register(verifyNo, phoneNo, callBack);
	}

	/** 注销短信接收器 */
	private void unregisterSmsReceiver() {
		if (smsReceiver != null) {
			context.unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
	}

	private void loginUser(final LoginAccount user){
		// Takes its loading dialog from LoadingDialog.setMessage rather than showMessage.
		progressDialog = LoadingDialog.setMessage("注册成功，正在登录…");
		YKCallBack callBack = new YKCallBack() {
            @Override
			public final void onFailed(String error) {
				progressDialog.dismiss();
				dialog.dismiss();
				Toast.makeText(context, error, Toast.LENGTH_LONG).show();
				// On failure, the registered user is handed to LoginDialog so the login can be
				// retried there.
				new LoginDialog(context, callback, true, true, user).show();
			}
			@Override
			public final void onSuccess(Bean bean) {
                AccountManager.getInstance().saveAccount((LoginAccount) bean);// 保存账号信息
				dialog.dismiss();
				progressDialog.dismiss();
				callback.onSuccess(((LoginAccount)bean).toYKGameUser());
			}
		};
		GameSdkApi.getInstance().login(user, callBack);
	}

    /**
     * Does nothing beyond the superclass.
     */
    @Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

}
