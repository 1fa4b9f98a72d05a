package com.galnoren.glg;

import android.app.ProgressDialog;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen: the native game runs in the engine's GL view; billing is set up on start.
 */
public class GreatLittleGirl extends Cocos2dxActivity {
	ProgressDialog mProgressDialog;

	static {
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("请稍候…");
		mProgressDialog.setCancelable(false);
		PurchaseHelper.init(this);
		ShareHelper.setGLSurfaceView(getGLSurfaceView());
	}

	public void showProgressDialog() {
		mProgressDialog.show();
	}

	public void dismissProgressDialog() {
		mProgressDialog.dismiss();
	}
}
