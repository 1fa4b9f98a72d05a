/*
 * Shows a horizontal row of five dots as a waiting animation: one highlighted dot steps to the
 * right every 200 ms and wraps back to the first. init builds the dots and starts the cycle.
 * RotateHandler drives each step by carrying the next index as the message code, and it records
 * the highlighted dot in currentDot, a field it shares with init. Attaching to a window restarts
 * the cycle from the first dot, and detaching clears any pending steps.
 */
package com.youku.gamesdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.youku.gamesdk.lib.ResourceIds.Drawable;

@SuppressLint("NewApi")
public final class DotIndicator extends LinearLayout {

	private Context context;

	private static final int DOT_COUNT = 5;

	private ImageView currentDot;

	/**
	 * Created with the object, so it is bound to the Looper of the thread that constructs the
	 * view, and every step runs on that thread.
	 */
	private final RotateHandler rotateHandler = new RotateHandler();


	final class RotateHandler extends Handler {


		@Override
		public final void handleMessage(final Message msg) {
			super.handleMessage(msg);

			// msg.what carries the index of the dot to highlight, from 0 to DOT_COUNT - 1.
			int position = msg.what;

			// Restores the previously highlighted dot to the plain image; the field is null only
			// before init assigns it.
			if (null != DotIndicator.this.currentDot) {
				DotIndicator.this.currentDot.setBackgroundResource(Drawable.waitingbarIndicator);
			}

			final ImageView currentDot = (ImageView) DotIndicator.this.getChildAt(position);
			currentDot.setBackgroundResource(Drawable.waitingbarIndicatorSel);

			DotIndicator.this.currentDot = currentDot;

			position++;

			// Wraps the index: after dot 4, 4 + 1 = 5 equals DOT_COUNT, so the next step
			// highlights dot 0 again.
			if (position == DotIndicator.DOT_COUNT) {
				position = 0;
			}

			this.sendEmptyMessageDelayed(position, 200);
		}
	};

	public DotIndicator(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.init();
	}

	public DotIndicator(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.init();
	}

	public DotIndicator(final Context context) {
		super(context);
		this.context = context;
		this.init();
	}

	private void init() {

		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER);

		LayoutParams layoutParams;

		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
				Drawable.waitingbarIndicator);
		// All dots share one params object, sized to the unselected dot bitmap plus 10 px margins
		// on each side.
		layoutParams = new LayoutParams(bitmap.getWidth(), bitmap.getHeight());
		layoutParams.leftMargin = 10;
		layoutParams.rightMargin = 10;

		for (int i = 0; i < DOT_COUNT; i++) {
			final ImageView vDot = new ImageView(this.context);
			vDot.setLayoutParams(layoutParams);
			if (i == 0) {
				vDot.setBackgroundResource(Drawable.waitingbarIndicatorSel);
			} else {
				vDot.setBackgroundResource(Drawable.waitingbarIndicator);
			}

			this.addView(vDot);
		}

		// Seeds currentDot with the first dot, which is already drawn selected, so the first step
		// can reset it.
		this.currentDot = (ImageView) this.getChildAt(0);

		/* 启动旋转 */
		this.rotateHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Clears the step chain started in init before starting a new one, so only one chain
		// advances the dots.
		this.rotateHandler.removeCallbacksAndMessages(null);
		this.rotateHandler.sendEmptyMessage(0);
	}

	/** 停止旋转 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.rotateHandler.removeCallbacksAndMessages(null);
	}

}
