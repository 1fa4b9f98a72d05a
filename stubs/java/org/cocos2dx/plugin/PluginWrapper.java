/*
 * Stand-in for the cocos2d-x plugin bridge: runs native code's requests on the app's main thread.
 */
package org.cocos2dx.plugin;

import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {
	private static final Handler sMainThreadHandler = new Handler(Looper.getMainLooper());

	public static void runOnMainThread(Runnable runnable) {
		sMainThreadHandler.post(runnable);
	}
}
