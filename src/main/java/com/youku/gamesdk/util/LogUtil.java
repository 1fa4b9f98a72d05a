/*
 * Thin wrappers over android.util.Log. The one-argument forms use the fixed tag, and e(msg) logs a
 * null message as "null" through String.valueOf.
 */
package com.youku.gamesdk.util;

import android.util.Log;

public final class LogUtil {
	private static final String TAG = "YKGameSDK";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void v(String msg) {
		Log.v(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
