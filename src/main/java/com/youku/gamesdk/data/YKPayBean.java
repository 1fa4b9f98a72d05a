/*
 * A plain serializable holder of four order fields. Each is kept as a string behind a getter and
 * setter with no checks, so null or any text passes through as given.
 */
package com.youku.gamesdk.data;

/**
 * What the game pays for, filled by the game before YKPlatform.doPay. The amount is in fen.
 */
public final class YKPayBean extends Bean {

	/**
	 * A fixed serial version keeps instances readable across serialization while the fields stay
	 * the same.
	 */
	private static final long serialVersionUID = 1L;

	private String amount;
	private String appOrderId;
	private String notifyUri;
	private String productName;

	public final String getAmount() {
		return this.amount;
	}

	public final void setAmount(String amount) {
		this.amount = amount;
	}

	public final String getAppOrderId() {
		return this.appOrderId;
	}

	public final void setAppOrderId(String appOrderId) {
		this.appOrderId = appOrderId;
	}

	public final String getNotifyUri() {
		return this.notifyUri;
	}

	public final void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}

	public final String getProductName() {
		return this.productName;
	}

	public final void setProductName(String productName) {
		this.productName = productName;
	}
}
