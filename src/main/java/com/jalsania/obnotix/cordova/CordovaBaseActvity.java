/*
 * A second base activity in which the subclass supplies the WebView, URL, cache flag and root view
 * through abstract getters. onCreate either syncs resources first through DataSynchronizer or
 * loads the page at once. The accessors let outside callbacks reach the root view and the setup
 * step. Back handling reads its DailyGoBack from the shared WebCacheDataCenter, not from a field,
 * and reports whether it handled the press.
 */
package com.jalsania.obnotix.cordova;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.jalsania.webcache.datacenter.DailyGoBack;
import com.jalsania.webcache.datacenter.WebCacheDataCenter;
import com.jalsania.obnotix.BaseActivity;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

import unnamed.BaseBackKeyListener;
import unnamed.CommonUtils;
import unnamed.CordovaWebClient;
import unnamed.DataSynchronizer;
import unnamed.FileDownloadListener;
import unnamed.IceCreamWebClient;
import unnamed.PageWebViewClient;
import unnamed.ResourceUpdateCallback;
import unnamed.WebCacheStore;

public abstract class CordovaBaseActvity extends BaseActivity implements CordovaInterface{
	private CordovaWebView webView = null;
	private String url = null;
	private boolean useCache = false;
	private View rootView = null;
	
	/** 供外部回调类访问 */
	public static View accessRootView(CordovaBaseActvity actvity) {
		return actvity.rootView;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// getWebView is called again in onResume, onPause and onDestroy, so it must return the
		// same non-null view that onCreate received.
		getWebView().handleResume(true, true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The subclass getters are called during super.onCreate's caller, so the WebView and the
		// root view must already be available at that point.
		this.webView = getWebView();
		this.url = getUrl();
		this.useCache = isUseCache();
		
		rootView = this.getRootView();
		
		CordovaWebView loadingWebView = this.webView;
		String loadingUrl = this.url;
		boolean loadingUseCache = this.useCache;
		this.webView = loadingWebView;
		this.url = loadingUrl;
		this.useCache = loadingUseCache;

		String url = this.url;
		boolean useCache = this.useCache;
		boolean networkEnable = CommonUtils.isNetworkAvailable(this);
		boolean vjvChanged = WebCacheStore.hasVjvChanged(this);

		// A sync happens only when all three hold: there is a network, the vjv has changed, and
		// the cache is on. Otherwise the page loads at once.
		if (networkEnable && vjvChanged && useCache) {
			// The callback gets this activity; accessSetupWebView is the route by which outside
			// classes run the private setup step.
			new DataSynchronizer(new ResourceUpdateCallback(this, this), this).sync();
		} else {
			setupWebView(this);
		}
	}
	
	public static void accessSetupWebView(CordovaBaseActvity actvity, Activity activity) {
		actvity.setupWebView(activity);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView(Activity activity){
		Config.init(activity);
		webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
		webView.getSettings().setAppCachePath(activity.getApplicationContext().getCacheDir().getAbsolutePath());
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		
		webView.setVerticalScrollBarEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.clearCache(true);
		
		String old = webView.getSettings().getUserAgentString();// 获取默认的agent
		webView.setDownloadListener(new FileDownloadListener(activity));
		PageWebViewClient.syncCookies();
		PageWebViewClient.applyUserAgent(webView, url, old);
		webView.setOnKeyListener(new BaseBackKeyListener(this));
		
		CordovaWebView webView = this.webView;
		String cordova = this.webView.getSettings().getUserAgentString();
		CordovaWebViewClient webViewClient = null;
		if (Build.VERSION.SDK_INT < 11)
			webViewClient = new CordovaWebClient(this, webView, this, cordova, url);
		else
			webViewClient = new IceCreamWebClient(this, webView, this, cordova, url);
		
		this.webView.setWebViewClient(webViewClient);
		webViewClient.setWebView(this.webView);
		this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
		this.webView.loadUrl(url);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		getWebView().handlePause(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 触发页面关闭的事件
		webView.loadUrl("javascript:cordova.fireDocumentEvent('onPageHide');");
		getWebView().handleDestroy();
	}
	
	/**
	 * 触发Cordova的BackHandler
	 * @return 没有可后退的页面时为false，否则为true
	 */
	public final boolean handleBack() {
		// The result is false only when native navigation was allowed and there is no history
		// left; going back, or leaving it to the page, returns true. For example, a DailyGoBack
		// with isPageEnd false returns true without moving.
		boolean completed = true;
		webView.loadUrl("javascript:backButtonCallback();");
		// The DailyGoBack object is read fresh from the shared data center on every press.
		DailyGoBack dailyGoBack = WebCacheDataCenter.getInstance().getData().dailyGoBack;
		if (dailyGoBack == null || dailyGoBack.isPageEnd) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				completed = false;
			}
		}
		return completed;
	}
	
	/***  以下均为子类应该实现的方法 */
	public abstract CordovaWebView getWebView();
	public abstract String getUrl();
	public abstract boolean isUseCache();
	public abstract View getRootView();
}
