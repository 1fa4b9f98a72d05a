/*
 * Shows a web page from the intent's "url" extra in a WebView, with a progress bar. onCreate
 * closes the activity early if the URL is missing, empty or not a network URL, or if there is no
 * network, in which case it shows a toast. Otherwise it sets up zoom, a wide viewport, blocked
 * file access, JavaScript and plugins, then loads the page. Back moves through the WebView's
 * history before it closes the activity, and resume and pause are passed on to the WebView.
 */
package com.youku.gamesdk.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.youku.gamesdk.lib.ResourceIds;
import com.youku.gamesdk.util.DeviceUtils;

public class WebViewActivity extends Activity {
	private WebView mWebView;
	private ProgressBar mProgressBar;
	private String url;
	private Context mContext;
	private ImageView backButton;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceIds.Layout.ykActivityWebview);
		mContext = this;
		
		backButton = (ImageView) findViewById(ResourceIds.Id.back);
		mWebView = (WebView) findViewById(ResourceIds.Id.webView);
		mProgressBar = (ProgressBar) findViewById(ResourceIds.Id.progress);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});

		// 获取加载的链接
		url = this.getIntent().getStringExtra("url");
		// URLUtil.isNetworkUrl accepts only http and https URLs; finish followed by return skips
		// the rest of the setup.
		if (!(url != null && !"".equals(url) && URLUtil.isNetworkUrl(url))) {
			finish();
			return;
		}
		if(!DeviceUtils.isNetworkAvailable())
		{
			Toast.makeText(this, "无网络连接，请检查后重试", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		// 设置内置放大
		mWebView.getSettings().setBuiltInZoomControls(true);
		// 设置内置缩放
		mWebView.getSettings().setSupportZoom(true);
		
		mWebView.getSettings().setUseWideViewPort(true);
		// 不允许文件访问
		mWebView.getSettings().setAllowFileAccess(false);
		// These two file-URL settings only exist from API 16, so older devices skip them.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
			mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		// Smooth transitions only exist from API 11.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			mWebView.getSettings().setEnableSmoothTransition(true);
		}
		// 支持JS
		mWebView.getSettings().setJavaScriptEnabled(true);
		
		// 支持插件
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

		mWebView.loadUrl(url);

		// 设置WebViewClient
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// 隐藏进度条
				mProgressBar.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
				// 隐藏进度条
				mProgressBar.setVisibility(View.GONE);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// For a non-empty URL the default handling returns false, so the WebView loads the
				// page itself; a null or empty URL returns true, which cancels the navigation.
				if (url != null && !"".equals(url)) {
					return super.shouldOverrideUrlLoading(view, url);
				}
				return true;
			}
		});

		// 设置WebChromeClient
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// 设置进度
				mProgressBar.setProgress(newProgress);
				// The bar is hidden here, in onPageFinished or in onReceivedError, whichever
				// happens first.
				if (newProgress == 100) {
					// 加载完毕以后隐藏进度条
					mProgressBar.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * A repeat count of 0 means holding Back moves back only one page. With no history the key
	 * falls through to the default handling, which closes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 点击手机back键WebView跳转上一页面
		// Check if the key event was the Back button and if there's history
		if ((mWebView.canGoBack()) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// 使webview后退，而不是退出应用程序到桌面
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// Passes the activity's resume and pause on to the WebView so that its own processing
		// follows the activity's lifecycle.
		if(mWebView != null){
			mWebView.onResume();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onStart() {
		//当前活动处在活动状态的时候执行的
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(mWebView != null)
            mWebView.onPause();
	}

}
