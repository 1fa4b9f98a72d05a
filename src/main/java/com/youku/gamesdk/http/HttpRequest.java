/*
 * Contract for a cancellable request whose RequestCallback gets either a failure message or the
 * finished manager.
 */
package com.youku.gamesdk.http;

public interface HttpRequest {
    void cancel();

    String getDataString();

    void request(HttpIntent intent, RequestCallback requestCallback);

    void setTag(String tag);

    public static interface RequestCallback {
        void onFailed(String failedMessage);

        void onSuccess(HttpRequestManager manager);
    }
}
