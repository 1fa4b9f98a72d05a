/*
 * Runs PayDialog.runPay with the order info off the calling thread.
 */
package com.youku.gamesdk.widget;

final class PayThread extends Thread {
	private PayDialog owner;
	private final String params;

	PayThread(PayDialog owner, String params) {
		this.owner = owner;
		this.params = params;
	}

	public void run() {
		owner.runPay(params);
	}
}
