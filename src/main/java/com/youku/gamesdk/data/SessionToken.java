/*
 * Wraps a single token string in a Bean with plain get/set access.
 */
package com.youku.gamesdk.data;

public final class SessionToken extends Bean {

	private String token;

	public final String getToken() {
		return this.token;
	}

	public final void setToken(String token) {
		this.token = token;
	}
}
