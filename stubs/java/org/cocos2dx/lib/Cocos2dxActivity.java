/*
 * Stand-in for the cocos2d-x engine's activity, which the app ships as a library: it keeps the
 * running activity as the static context and shows a GL view. Without a renderer the view runs
 * each queued event on a thread of its own, standing in for the renderer's GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
	private static Context sContext = null;
	private GLSurfaceView mGLSurfaceView;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		mGLSurfaceView = new GLSurfaceView(this) {
			private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
				Thread thread = new Thread(r, "GLThread");
				thread.setDaemon(true);
				return thread;
			});

			@Override
			public void queueEvent(Runnable runnable) {
				glThread.execute(runnable);
			}
		};
		setContentView(mGLSurfaceView);
	}

	public GLSurfaceView getGLSurfaceView() {
		return mGLSurfaceView;
	}
}
