/*
 * Network checks through the connectivity service of the context AccountManager holds, plus input
 * checks for user name, password and mobile number. AccountManager.init must run first, since
 * getContext is null before it.
 */
package com.youku.gamesdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.youku.gamesdk.act.AccountManager;

public final class DeviceUtils {

	private static NetworkInfo getActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) AccountManager.getInstance()
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable() {
		NetworkInfo info = getActiveNetwork();
		return info != null && info.isConnected();
	}

	/**
	 * The type name of the active network, such as "WIFI" or "MOBILE"; "" without one.
	 */
	public static String getNetwork() {
		NetworkInfo info = getActiveNetwork();
		return info == null ? "" : info.getTypeName();
	}

	public static boolean isValidUserName(String userName) {
		// Rejects null, empty, and any name with whitespace anywhere: "a b" fails.
		return userName != null && userName.length() > 0 && !userName.matches(".*\\s.*");
	}

	public static boolean isValidPassword(String password) {
		return password != null && password.length() >= 6;
	}

	public static boolean isMobileNumber(String number) {
		// Exactly 11 digits with a leading 1: "13900000001" passes, while "+8613900000001" fails.
		return number != null && number.matches("1\\d{10}");
	}
}
