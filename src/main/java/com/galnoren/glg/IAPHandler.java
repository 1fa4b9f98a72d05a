package com.galnoren.glg;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Billing results on the main thread. 10000 is the end of billing init: the progress dialog goes
 * and msg.obj is shown.
 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	private final Activity context;

	public IAPHandler(Activity context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == INIT_FINISH) {
			((GreatLittleGirl) context).dismissProgressDialog();
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
