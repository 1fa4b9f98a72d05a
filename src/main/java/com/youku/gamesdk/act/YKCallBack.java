/*
 * Callback each SDK request reports to: a result bean or a failure reason.
 */
package com.youku.gamesdk.act;

import com.youku.gamesdk.data.Bean;

public interface YKCallBack {
	void onSuccess(Bean bean);

	void onFailed(String failReason);
}
