/*
 * Runs a Callable as a FutureTask for a YoukuAsyncTask and, once it finishes, posts the outcome to
 * YoukuAsyncTask.handler: what 1 with the result, what 3 with a null result on cancellation, while
 * execution failures are rethrown as RuntimeException.
 */
package com.youku.gamesdk.http;

import android.os.Message;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class AsyncTaskFuture extends FutureTask {

    protected final void done() {
        Object result = null;
        try {
            // done() runs only after the task has completed, so get() returns at once here.
            result = get();
        } catch (InterruptedException e) {
            // An interrupt is only logged; control falls through and posts what 1 with a null
            // result.
            Log.w("YoukuAsyncTask", e);
        } catch (CancellationException e) {
            Message msg = YoukuAsyncTask.handler.obtainMessage(3,
                new YoukuAsyncTask.AsyncTaskResult(owner, null));
            msg.sendToTarget();
            return;
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
        } catch (Throwable t) {
            throw new RuntimeException("An error occured while executing doInBackground()", t);
        }

        Message msg = YoukuAsyncTask.handler.obtainMessage(1, new YoukuAsyncTask.AsyncTaskResult(owner, result));
        msg.sendToTarget();
    }

    AsyncTaskFuture(YoukuAsyncTask task, Callable callable) {
        super(callable);
        owner = task;
    }

    private YoukuAsyncTask owner;

}
