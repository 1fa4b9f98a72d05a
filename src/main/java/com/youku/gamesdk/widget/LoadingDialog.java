/*
 * Shows a centered progress dialog with a message and an optional title, using the
 * ykProgressDialog style and the dialogYkprogress layout. The user cannot dismiss it by other
 * means. Each show method replaces the static instance, and setMessage and onWindowFocusChanged
 * then act on that instance, so they target the most recently shown dialog. The spinner animation
 * starts whenever window focus changes.
 */
package com.youku.gamesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.youku.gamesdk.lib.ResourceIds.Id;
import com.youku.gamesdk.lib.ResourceIds.Layout;
import com.youku.gamesdk.lib.ResourceIds.Style;

public final class LoadingDialog extends Dialog {

	/**
	 * The most recently shown dialog; it is null until a show method runs, and setMessage needs it
	 * set.
	 */
	private static LoadingDialog instance = null;

	private LoadingDialog(final Context context) {
		super(context);
	}

	private LoadingDialog(final Context context, final int theme) {
		super(context, theme);
	}

	public static LoadingDialog showWithTitle(final Context context, final String titleText, final String msg) {
		instance = new LoadingDialog(context, Style.ykProgressDialog);
		instance.setContentView(Layout.dialogYkprogress);

		final TextView tvTitle = (TextView) instance
				.findViewById(Id.tvLoadingTitle);
		// The title row is made visible here, while showMessage leaves it at the layout's default.
		instance.findViewById(Id.lyTitle).setVisibility(View.VISIBLE);
		tvTitle.setText(titleText);

		instance.getWindow().getAttributes().gravity = Gravity.CENTER;// 设置显示的位置
		// Calls the static setMessage, which writes into the instance assigned just above.
		instance.setMessage(msg);
		instance.setCancelable(false);// 不允许通过其他手段关闭
		instance.show();

		return instance;
	}

	/**
	 * 添加动画显示
	 */
	public static LoadingDialog showMessage(final Context context, final String msg) {
		instance = new LoadingDialog(context, Style.ykProgressDialog);
		instance.setContentView(Layout.dialogYkprogress);

		instance.getWindow().getAttributes().gravity = Gravity.CENTER;// 设置显示的位置
		instance.setMessage(msg);
		instance.setCancelable(false);// 不允许通过其他手段关闭
		instance.show();

		return instance;
	}

	public static LoadingDialog setMessage(final String strMessage) {
		final TextView tvMsg = (TextView) instance
				.findViewById(Id.tvLoadingmsg);
		// If the message view is missing, the text is left unchanged but the dialog is still
		// returned.
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}

		return instance;

	}

	@Override
	public final void onWindowFocusChanged(final boolean hasFocus) {
		if (instance != null) {
			final ImageView imageView = (ImageView) instance
					.findViewById(Id.loadingImageView);
			// The spinner image's background must be an AnimationDrawable; start runs on both
			// focus gain and focus loss.
			final AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
			spinner.start();
		}
	}
}
