/*
 * Static entry points for account handling and payment in the game SDK. They share the
 * "PREF_FILE_USER" preferences (name, password, uid) and the AccountManager singleton's session
 * token and current account. logout and deleteUser blank those stored values. autoLogin reads them
 * back to choose between registration, a login dialog, a session refresh or a password login, so
 * its path depends on what those two methods last cleared. doPay only opens a payment dialog.
 */
package com.youku.gamesdk.act;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.data.LoginAccount;
import com.youku.gamesdk.data.YKPayBean;
import com.youku.gamesdk.http.GameSdkApi;
import com.youku.gamesdk.widget.LoadingDialog;
import com.youku.gamesdk.widget.LoginDialog;
import com.youku.gamesdk.widget.PayDialog;
import com.youku.gamesdk.widget.PhoneRegisterDialog;

public class YKPlatform {
	
	/**
	 * Passes the application context, so the singleton is not handed an Activity that the caller
	 * may have given.
	 */
	public static void init(Context context) {
		AccountManager.getInstance().init(context.getApplicationContext());
	}

	/**
	 * 退出
	 */
	public void quit() {
		return;
	}

	/**
	 * 注销
	 * 
	 * <br>
	 * 清空本地保存的登录密码，并重置当前会话。
	 */
	public static void logout(Context context) {
		// Only the password is blanked and the name and uid stay, so a later autoLogin takes one
		// of the empty-password branches instead of asking for registration.
		SharedPreferences userSp = context.getSharedPreferences("PREF_FILE_USER", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userSp.edit();
		editor.putString("PREF_FILE_USER_PWD", "");
		editor.commit();
		AccountManager.getInstance().setSessionToken("");
	}
	
	/**
	 * With the name also blanked, the next autoLogin sees an empty name and opens the phone
	 * registration dialog.
	 */
	public static void deleteUser(Context context) {
		SharedPreferences userSp = context.getSharedPreferences("PREF_FILE_USER", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userSp.edit();
		editor.putString("PREF_FILE_USER_PWD", "");
		editor.putString("PREF_FILE_USER_NAME", "");
		editor.putString("PREF_FILE_USER_UID", "");
		editor.commit();
		AccountManager.getInstance().setSessionToken("");
	}

	public static void autoLogin(final YKCallBack callbackRe, final Context context) {
		final LoginAccount user = new LoginAccount();
		SharedPreferences userSp = context.getSharedPreferences("PREF_FILE_USER", Context.MODE_PRIVATE);
		String userName = userSp.getString("PREF_FILE_USER_NAME", "");
		String pwd = userSp.getString("PREF_FILE_USER_PWD", "");
		String uid = userSp.getString("PREF_FILE_USER_UID", "");
		user.setUserName(userName);
		user.setPassword(pwd);
		user.setUid(uid);
		// The loading dialog is shown before any branch is chosen, so each branch dismisses it,
		// either at once or inside its callback.
		final LoadingDialog dialog = LoadingDialog.showWithTitle(context,
				"优酷游戏帐号  "+userName, "正在登录…");
		
		
		if ("".equals(userName)){
			YKCallBack callBack = new YKCallBack() {
				@Override
				public void onSuccess(Bean bean) {
					callbackRe.onSuccess(bean);
				}
				@Override
				public void onFailed(String failReason) {
					callbackRe.onFailed(failReason);
				}
			};
			
			dialog.dismiss();
			
			new PhoneRegisterDialog(context, callBack).show();
		}else if (AccountManager.getInstance().getCurrentAccount()==null
				&& "".equals(pwd)){
			YKCallBack callBack = new YKCallBack() {
				@Override
				public void onSuccess(Bean bean) {
					callbackRe.onSuccess(bean);
				}

				@Override
				public void onFailed(String failReason) {
					callbackRe.onFailed(failReason);
				}
			};
			
			dialog.dismiss();
			
			new LoginDialog(context, callBack,false).show();
		}else if ("".equals(pwd)){
			YKCallBack ykcallback = new YKCallBack() {
				@Override
				public void onSuccess(Bean bean) {
					// The bean is cast to LoginAccount and converted to a game user before it
					// reaches the caller.
					callbackRe.onSuccess(((LoginAccount) bean).toYKGameUser());
					dialog.dismiss();
					GameSdkApi.getInstance().cookieLogin(user.getUserName(),
							user.getUid(),
							"2");
				}

				@Override
				public void onFailed(String msg) {
					// A failed refresh falls back to the manual login dialog, which reports
					// straight to the caller's callback.
					dialog.dismiss();
					new LoginDialog(context, callbackRe, false).show();
				}
			};
			GameSdkApi.getInstance().refreshSession(user, ykcallback);
			
			// This call with "1" is made right after the refresh request, while the success
			// callback makes a second call with "2".
			GameSdkApi.getInstance().cookieLogin(user.getUserName(),
					user.getUid(), 
					"1");
		} else {
			// 调用接口
			YKCallBack callback = new YKCallBack() {

				@Override
				public void onSuccess(Bean bean) {
					dialog.dismiss();
					LoginAccount account = (LoginAccount) bean;
					callbackRe.onSuccess(account.toYKGameUser());
				}
				
				@Override
				public void onFailed(String msg) {
					dialog.dismiss();
					// Shows the failure message before reopening the login dialog so the user can
					// enter credentials again.
					Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
					new LoginDialog(context, callbackRe, false).show();
					
				}
			};
			
			GameSdkApi.getInstance().login(user, callback);
		}

	}

	public static void doPay(Activity activity,final YKPayBean ykPayBean, final YKCallBack payCallBack) {
		new PayDialog(activity,ykPayBean,payCallBack).show();
	}
	
	public static String getSDKVersion(){
		return "1.1";
	}
	
}
