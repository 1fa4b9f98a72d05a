package com.youku.gamesdk.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Hands the text of each received SMS to the handler under "content". The message's what is 3,
 * apart from the 1 and 2 the dialogs use for their time-outs.
 */
public final class SmsReceiver extends BroadcastReceiver {
	private static final int SMS_WHAT = 3;
	private final Handler handler;

	public SmsReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		StringBuilder content = new StringBuilder();
		for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
			content.append(sms.getMessageBody());
		}
		Message msg = handler.obtainMessage(SMS_WHAT);
		Bundle data = new Bundle();
		data.putString("content", content.toString());
		msg.setData(data);
		msg.sendToTarget();
	}
}
