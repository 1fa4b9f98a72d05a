/*
 * Initialises the YKInit SDK and, once that succeeds, tries an automatic login, then opens
 * SplashScreen whether login succeeds or fails. The user is kept in a static field so other
 * classes can read it after this activity finishes. If init fails, only a toast is shown and no
 * further screen opens.
 */
package com.galnoren.glg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.act.YKInit;
import com.youku.gamesdk.act.YKPlatform;
import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.data.YKGameUser;

public class FirstActivity extends Activity {
	private static YKGameUser ykGameUser = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new YKInit(this).init(initCallback);
	}

	YKCallBack loginCallback = new YKCallBack() {

		@Override
		public void onSuccess(Bean data) {

			Toast.makeText(FirstActivity.this, "登录成功", Toast.LENGTH_LONG)
					.show();
			// This field stays null when login fails, so callers of getYKGameUser must handle
			// null.
			ykGameUser = (YKGameUser) data;

			startGame();
		}

		@Override
		public void onFailed(String failReason) {
			Toast.makeText(FirstActivity.this, "未登录" + failReason,
					Toast.LENGTH_LONG).show();

			startGame();
		}

	};

	YKCallBack initCallback = new YKCallBack() {

		@Override
		public void onSuccess(Bean data) {
			YKPlatform.autoLogin(loginCallback, FirstActivity.this);
		}

		@Override
		public void onFailed(String failReason) {
			Toast.makeText(FirstActivity.this, failReason, Toast.LENGTH_LONG)
					.show();
		}

	};

	private void startGame() {
        Intent mainIntent = new Intent(this,SplashScreen.class);
        this.startActivity(mainIntent);
        // Finishing takes this activity off the back stack, so Back from the splash does not
        // return to the login step.
        this.finish();

	}

	public static YKGameUser getYKGameUser() {
		return ykGameUser;
	}

	public static void setYKGameUser(YKGameUser ykGameUser) {
		FirstActivity.ykGameUser = ykGameUser;
	}
}
