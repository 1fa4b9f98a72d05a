/*
 * Chooses the StandIn server state from the standin system property, then builds FirstActivity.
 * StandIn.await pumps the main looper until the screen settles. The result goes to standard
 * output: the dialog as its visible texts one per line, then any toast.
 */
package com.galnoren.glg;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.youku.gamesdk.widget.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (README): FirstActivity under Robolectric, with the account-server stand-in up
 * unless -Dstandin=down; prints the dialog and any toast the user sees once the screen settles.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void firstActivity() {
		if ("down".equals(System.getProperty("standin"))) {
			StandIn.down();
		} else {
			StandIn.up();
		}
		Robolectric.buildActivity(FirstActivity.class).setup();
		// The loading dialog is excluded because it shows first while requests run, so waiting
		// stops at the first real screen or message.
		StandIn.await(() -> ShadowToast.getLatestToast() != null || (ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof LoadingDialog)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog:");
			print(dialog.getWindow().getDecorView());
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * Depth-first walk that prints each visible non-empty TextView. A hidden view skips its whole
	 * subtree, and empty text views print nothing.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
