/*
 * A Dialog tied to an Activity that will not show once that activity is finishing.
 */
package com.youku.gamesdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class SizedDialog extends Dialog {

    /**
     * Both constructors cast the context, so a context that is not an Activity fails with
     * ClassCastException.
     */
    private Activity activity;

    private SizedDialog(final Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    public SizedDialog(final Context context, final int theme) {
        super(context, theme);
        this.activity = (Activity) context;
    }

    private void applySize(final int width, final int height) {
        final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        final DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        final float density = dm.density;

        // Sizes are given in dp and scaled by screen density; for example, 300 at density 2.0
        // becomes 600 pixels.
        lp.height = (int) (height * density);
        lp.width = (int) (width * density);
        // Calls the base show directly, so the isFinishing check below does not apply here.
        super.show();
    }

    @Override
    public final void show() {
        if (!this.activity.isFinishing()) {
            super.show();
        }
    }

}
