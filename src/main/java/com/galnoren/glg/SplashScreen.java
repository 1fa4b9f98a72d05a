/*
 * Shows a splash screen for five seconds, then opens GreatLittleGirl and finishes itself.
 */
package com.galnoren.glg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class SplashScreen extends Activity {

	private static Handler sHandler = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		sHandler = new Handler();
		sHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				changeLogo();
			}
		}, 5000);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending callbacks here stops the delayed runnable from launching
		// GreatLittleGirl after this screen has already been destroyed.
		sHandler.removeCallbacksAndMessages(null);
	}

	private void changeLogo(){
    	Intent mainIntent = new Intent(this,GreatLittleGirl.class);
        this.startActivity(mainIntent);
        this.finish();
    }

}
