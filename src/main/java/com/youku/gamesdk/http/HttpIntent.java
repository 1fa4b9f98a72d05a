package com.youku.gamesdk.http;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * A request: the URI and method as the extras "uri" and "method", and its parameters in the order
 * they were added.
 */
public final class HttpIntent extends Intent {
	private final List<NameValuePair> params = new ArrayList<NameValuePair>();

	public HttpIntent(String uri) {
		putExtra("uri", uri);
	}

	public HttpIntent(String uri, String method) {
		this(uri);
		putExtra("method", method);
	}

	public final void addParameter(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	public final List<NameValuePair> getParams() {
		return params;
	}
}
