package com.youku.gamesdk.act;

import android.content.Context;

import com.youku.gamesdk.http.GameSdkApi;
import com.youku.gamesdk.lib.ResourceIds;

/**
 * Prepares the SDK, then asks the server for the update state; the callback gets its VersionInfo
 * or the failure reason.
 */
public final class YKInit {
	private final Context context;

	public YKInit(Context context) {
		this.context = context;
	}

	public final void init(YKCallBack callBack) {
		YKPlatform.init(context);
		ResourceIds.bindResourceIds(context);
		GameSdkApi.getInstance().checkUpdate(callBack);
	}
}
