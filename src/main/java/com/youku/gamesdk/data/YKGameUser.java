package com.youku.gamesdk.data;

/**
 * The logged-in user as the game sees it: built by LoginAccount.toYKGameUser.
 */
public final class YKGameUser extends Bean {

	private static final long serialVersionUID = 1L;

	private String session;
	private String userName;

	public final String getSession() {
		return this.session;
	}

	public final void setSession(String session) {
		this.session = session;
	}

	public final String getUserName() {
		return this.userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}
}
