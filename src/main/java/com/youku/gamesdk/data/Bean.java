package com.youku.gamesdk.data;

import java.io.Serializable;

/**
 * Base of the SDK's data objects handed to YKCallBack.onSuccess.
 */
public class Bean implements Serializable {

	private static final long serialVersionUID = 1L;
}
