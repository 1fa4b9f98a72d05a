/*
 * Carries a logged-in account's identity, password, session and profile fields as a Bean subclass.
 * Callers fill it through the public setters, and toYKGameUser turns it into a YKGameUser that
 * keeps only the session and user name. The sex, address and nickname accessors are private, so
 * outside code cannot read or write those fields.
 */
package com.youku.gamesdk.data;

public final class LoginAccount extends Bean {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String password;
	private String userName;
	private String youkuAccount;
	/**
	 * The setter is public but the getter is private, so outside code reads the session only
	 * through toYKGameUser.
	 */
	private String session;

	private String sex;
	private String address;
	private String nickname;

	public final String getYoukuAccount() {
		return this.youkuAccount;
	}

	public final void setYoukuAccount(String youkuAccount) {
		this.youkuAccount = youkuAccount;
	}

	public final String getUid() {
		return this.uid;
	}

	public final void setUid(String uid) {
		this.uid = uid;
	}

	public final String getUserName() {
		return this.userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getPassword() {
		return this.password;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	private String getSex() {
		return this.sex;
	}

	private void setSex(String sex) {
		this.sex = sex;
	}

	private String getAddress() {
		return this.address;
	}

	private void setAddress(String address) {
		this.address = address;
	}

	private String getNickname() {
		return this.nickname;
	}

	private void setNickname(String nickname) {
		this.nickname = nickname;
	}

	private String getSession() {
		return this.session;
	}

	public final void setSession(String session) {
		this.session = session;
	}

	/**
	 * Builds a new user on each call and copies only session and userName, so null values carry
	 * over as null and later changes to this account do not reach a user already returned.
	 */
	public final YKGameUser toYKGameUser() {
		YKGameUser user = new YKGameUser();
		user.setSession(this.session);
		user.setUserName(this.userName);
		return user;
	}
}
