package com.youku.gamesdk.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.youku.gamesdk.data.LoginAccount;
import com.youku.gamesdk.update.UpdateFileUtils;

import java.util.UUID;

/**
 * Holds the app's context and what the requests carry: the app's keys from the manifest
 * meta-data, device values, the session cookie and the saved account.
 */
public final class AccountManager {
	private static AccountManager instance = null;

	private Context context;
	private LoginAccount currentAccount;

	private AccountManager() {
	}

	public synchronized static AccountManager getInstance() {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}

	public final void init(Context context) {
		this.context = context;
	}

	public final Context getContext() {
		return this.context;
	}

	private SharedPreferences getUserPreferences() {
		return context.getSharedPreferences("PREF_FILE_USER", Context.MODE_PRIVATE);
	}

	private String getMetaData(String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return String.valueOf(info.metaData.get(name));
		} catch (Exception e) {
			return "";
		}
	}

	public final String getAppKey() {
		return getMetaData("YK_APP_KEY");
	}

	public final String getGameId() {
		return getMetaData("YK_GAME_ID");
	}

	public final String getSignKey() {
		return getMetaData("YK_SIGN_KEY");
	}

	public final int getGameVersion() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public final String getAppName() {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/**
	 * A random id made on first use and kept in the preferences.
	 */
	public final String getGuid() {
		String guid = getUserPreferences().getString("PREF_FILE_GUID", "");
		if ("".equals(guid)) {
			guid = UUID.randomUUID().toString().replace("-", "");
			getUserPreferences().edit().putString("PREF_FILE_GUID", guid).commit();
		}
		return guid;
	}

	public final String getImei() {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public final String getMac() {
		try {
			String mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
					.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	public final String getOperator() {
		try {
			String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
					.getNetworkOperator();
			return operator == null ? "" : operator;
		} catch (Exception e) {
			return "";
		}
	}

	public final String getCookie() {
		return getUserPreferences().getString("PREF_FILE_COOKIE", "");
	}

	public final void setCookie(String cookie) {
		getUserPreferences().edit().putString("PREF_FILE_COOKIE", cookie).commit();
	}

	/**
	 * Sets the session the requests carry; "" ends it.
	 */
	public final void setSessionToken(String token) {
		setCookie(token);
	}

	public final String getDownloadPath() {
		return UpdateFileUtils.getDownloadDir(context);
	}

	/**
	 * Saves name, password and uid under the keys YKPlatform reads, and makes the account the
	 * current one.
	 */
	public final void saveAccount(LoginAccount account) {
		getUserPreferences().edit()
				.putString("PREF_FILE_USER_NAME", account.getUserName())
				.putString("PREF_FILE_USER_PWD", account.getPassword())
				.putString("PREF_FILE_USER_UID", account.getUid()).commit();
		this.currentAccount = account;
	}

	/**
	 * The account logged in during this run; null after a cold start.
	 */
	public final LoginAccount getCurrentAccount() {
		return this.currentAccount;
	}

	/**
	 * The saved account, read back from the preferences.
	 */
	public final LoginAccount getLoginAccount() {
		SharedPreferences sp = getUserPreferences();
		LoginAccount account = new LoginAccount();
		account.setUserName(sp.getString("PREF_FILE_USER_NAME", ""));
		account.setPassword(sp.getString("PREF_FILE_USER_PWD", ""));
		account.setUid(sp.getString("PREF_FILE_USER_UID", ""));
		return account;
	}

	/**
	 * The game's part of the registration SMS.
	 */
	public final String getSmsAppParam() {
		return getGameId();
	}

	/**
	 * The device's part of the registration SMS.
	 */
	public final String getSmsDeviceParam() {
		return getGuid();
	}
}
