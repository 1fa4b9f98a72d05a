/*
 * Queues runnables onto the GLSurfaceView's rendering thread. setGLSurfaceView must be called
 * first, or runnables are dropped and only an error is logged.
 */
package com.galnoren.glg;

import android.opengl.GLSurfaceView;
import android.util.Log;

public class ShareHelper {
    protected static GLSurfaceView sGLSurfaceView = null;

    public static void setGLSurfaceView(GLSurfaceView glSurfaceView) {
        sGLSurfaceView = glSurfaceView;
    }

    public static void runOnGLThread(Runnable runnable) {
        if (sGLSurfaceView != null) {
            sGLSurfaceView.queueEvent(runnable);
        } else {
            Log.e("ShareHelper", "runOnGLThread sGLSurfaceView is null");
        }
    }
}
