/*
 * A handler on the main looper shared by every task, plus a pair that ties a finished task to its
 * result data.
 */
package com.youku.gamesdk.http;

import android.os.Handler;
import android.os.Looper;

/**
 * What AsyncTaskFuture posts its outcome through.
 */
abstract class YoukuAsyncTask {
	static final Handler handler = new Handler(Looper.getMainLooper());

	static final class AsyncTaskResult {
		final YoukuAsyncTask task;
		final Object data;

		AsyncTaskResult(YoukuAsyncTask task, Object data) {
			this.task = task;
			this.data = data;
		}
	}
}
