/*
 * Hosts a Cordova WebView inside a container that a subclass supplies, sets it up, and routes
 * refresh, back-key and lifecycle events to it and to the page's JavaScript. onCreate inflates the
 * shared layout and finds the web view, progress bar, error view and refresh button. A subclass
 * must then call attachWebView, which stores the target and goes either through the local zip
 * check or straight to checkAndLoad. checkAndLoad then shows the error view, starts a cache
 * update, or calls setupWebView. The static accessors give outside callback classes a way to reach
 * private fields and these private steps.
 */
package com.jalsania.obnotix.cordova;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ProgressBar;

import com.jalsania.webcache.datacenter.CordovaTitleBarController;
import com.jalsania.webcache.datacenter.DailyGoBack;
import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

import unnamed.CommonUtils;
import unnamed.BackKeyListener4;
import unnamed.CordovaActivityCallback;
import unnamed.CordovaWebClient;
import unnamed.DataTransferObserver;
import unnamed.FileDownloadListener;
import unnamed.IceCreamWebClient;
import unnamed.LogDispatcher;
import unnamed.Notifier;
import unnamed.PageWebViewClient;
import unnamed.ProgressChromeClient;
import unnamed.WebCacheManager;
import unnamed.WebCacheStore;
import unnamed.WebPageOpener;

/** 
 * @Description Cordova的Activity抽象类
 */
@SuppressLint("SetJavaScriptEnabled")
public abstract class AbstractCordovaActivity extends BaseActivity implements CordovaInterface, View.OnClickListener {
	/** 承载WebView的Root View */
	private ViewGroup containerView = null;
	/** WebView的Root View */
	private View rootView = null;
	/** Cordova的WebView */
	public CordovaWebView webView = null;
	
	/**
	 * Made visible by checkAndLoad when there is no network and the URL is http; the refresh
	 * button hides it again.
	 */
	private View errorView = null;
	private ProgressBar progressBar = null;
	private Button refreshButton = null;
	
	/** 目标地址 */
	private String url = null;
	/** 是否使用缓存模块 */
	private boolean useCache = false;
	/** POST数据 */
	private byte[] postData = null;
	
	/**
	 * Created in onCreate and handed out through getHandler, so callers get null before onCreate
	 * has run.
	 */
	private Handler handler = null;
	private Observer observer = null;
	/**
	 * Set only from outside; while it is non-null and its isPageEnd is false, handleBack leaves
	 * navigation to the page.
	 */
	private DailyGoBack dailyGoBack = null;

	/** 供外部回调类访问 */
	public static View getErrorView(AbstractCordovaActivity activity) {
		return activity.errorView;
	}

	public static ProgressBar getProgressBar(AbstractCordovaActivity activity) {
		return activity.progressBar;
	}

	public static Handler getHandler(AbstractCordovaActivity activity) {
		return activity.handler;
	}

	public static void setDailyGoBack(AbstractCordovaActivity activity, DailyGoBack dailyGoBack) {
		activity.dailyGoBack = dailyGoBack;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTransition(false);
		
		this.handler = new Handler();
		
		// Inflated without a parent so that attachWebView can later place it into whatever
		// container the subclass passes.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_view_abstract_cordova_webview, null);
		webView = (CordovaWebView) rootView.findViewById(R.id.mWebView);
		progressBar = (ProgressBar) rootView.findViewById(R.id.mProgressBarWebView);
		
		errorView = rootView.findViewById(R.id.mViewError);
		refreshButton = (Button) rootView.findViewById(R.id.mButtonRefresh);
		refreshButton.setOnClickListener(this);
		
	}

	/**
	 * 加载一个URL
	 */
	public final void loadUrl(String url){
		if(webView != null){
			webView.loadUrl(url);
		}
	}
	
	protected final void attachWebView(ViewGroup container, String url, boolean useCache, byte[] data){
		this.postData = data;
		this.containerView = container;
		this.url = url;
		this.useCache = useCache;
		
		// 防止重复添加View
		containerView.removeAllViews();
		// removeAllViews runs first so that a second attachWebView on the same container does not
		// add rootView twice; Android's addView throws if the child already has a parent.
		containerView.addView(rootView);
		
		// 资源是否需要预加载
		if (this.useCache) {
			// In cache mode the progress bar is dropped, so getProgressBar returns null from here
			// on and callers must allow for that.
			progressBar = null;
			// The zip check gets this activity wrapped in a callback; the static accessors below
			// are how such outside classes reach checkAndLoad and setupWebView.
			WebCacheManager.getInstance().checkLocalZip(this, new CordovaActivityCallback(this));
		}else{
			checkAndLoad();
		}
	}
	
	public static void accessCheckAndLoad(AbstractCordovaActivity activity) {
		activity.checkAndLoad();
	}
	
	/**
	 * Three-way choice: offline with an http URL only shows the error view and loads nothing;
	 * online with useCache on starts a cache update; any other case loads at once. For example,
	 * offline with a file URL loads directly. When offline, url must be non-null for the
	 * startsWith test.
	 */
	private void checkAndLoad() {
		boolean networkEnable = CommonUtils.isNetworkAvailable(this);
		if (networkEnable == false && url.startsWith("http://")) {
			errorView.setVisibility(View.VISIBLE);
		} else if (networkEnable && useCache) {
			LogDispatcher.log("联网拿vjv。。。");
			WebCacheStore.startWebCacheUpdate(new WebPageOpener(this));
		} else {
			LogDispatcher.log("缓存开关被关闭了,或者没有网络，就不检查其他了");
			setupWebView();
		}
	}

	public static void accessSetupWebView(AbstractCordovaActivity activity) {
		activity.setupWebView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		Config.init(this);
		// The app cache is capped at 8 * 1024 * 1024 = 8388608 bytes and stored in the app's cache
		// directory; clearCache(true) then empties it on every setup.
		webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
		webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		
		webView.setVerticalScrollBarEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.clearCache(true);
		
		// The default user agent is read before applyUserAgent changes it, so that it can be
		// passed in as the base value.
		String old = webView.getSettings().getUserAgentString();// 获取默认的agent
		webView.setDownloadListener(new FileDownloadListener(this));
		PageWebViewClient.syncCookies();
		PageWebViewClient.applyUserAgent(webView, url, old);
		webView.setOnKeyListener(new BackKeyListener4(this));

		// Set the nav dialogs and messaging hooks
		CordovaChromeClient chromeClient = new ProgressChromeClient(this, this);
		this.webView.setWebChromeClient(chromeClient);
		chromeClient.setWebView(this.webView);
		
		CordovaWebView webView = this.webView;
		// Read again after applyUserAgent, so the web client receives the changed user agent, not
		// the default.
		String cordova = this.webView.getSettings().getUserAgentString();
		CordovaWebViewClient webViewClient = null;
		// Devices below API level 11 get CordovaWebClient; all later ones get IceCreamWebClient.
		if (Build.VERSION.SDK_INT < 11)
			webViewClient = new CordovaWebClient(this, webView, this, cordova, url);
		else
			webViewClient = new IceCreamWebClient(this, webView, this, cordova, url);

		this.webView.setWebViewClient(webViewClient);
		webViewClient.setWebView(this.webView);
		
		this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// When post data was passed to attachWebView the URL is loaded with POST and that body;
		// otherwise it is a plain GET.
		if(postData != null){
			this.webView.postUrl(url, postData);
		}else{
			this.webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.mButtonRefresh:
			LogDispatcher.log("mButtonRefresh");
			// Hides the error view and repeats the same network and cache decision as the first
			// load.
			errorView.setVisibility(View.INVISIBLE);
			checkAndLoad();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		// A fresh observer is registered on each resume and removed in onPause, so Notifier
		// reaches this activity only while it is in the foreground.
		observer = new DataTransferObserver(this, (byte) 0);
		Notifier.getInstance().addObserver(observer);
		super.onResume();
		if(webView != null){
			webView.handleResume(true, true);
			LogDispatcher.log("onResume,回调js");
		}
	}
	
	@Override
	protected void onPause() {
		if(observer != null){
			Notifier.getInstance().removeObserver(observer);
			observer = null;
		}
		super.onPause();
		if(webView != null){
			webView.handlePause(true);
			LogDispatcher.log("onPause,回调js");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 触发页面关闭的事件
		webView.loadUrl("javascript:cordova.fireDocumentEvent('onPageHide');");
		LogDispatcher.log("销毁，回调javascript:cordova.fireDocumentEvent('onPageHide');");
		if(webView != null){
			// Runs after the onPageHide event is queued, so the page is told before the Cordova
			// view is torn down.
			webView.handleDestroy();
		}
	}
	

	/**
	 * Requests from plugins to start an activity for a result are ignored; the body is empty.
	 */
	@Override  
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
    }  
	
	/**
	 * The page's backButtonCallback is always called first. After that, native navigation happens
	 * only when there is no DailyGoBack or it reports isPageEnd. In that case the web history goes
	 * back one step, or, when it is empty, onBack runs and the activity finishes.
	 */
	public final void handleBack() {
		if (webView != null) {
			webView.loadUrl("javascript:backButtonCallback();");
			LogDispatcher.log("返回，回调javascript:backButtonCallback();");
		}
		
		if (dailyGoBack == null || dailyGoBack.isPageEnd) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				onBack();
				finish();
			}
		}
	}
	
	public final void reload(){
		if(webView != null){
			webView.reload();
		}
	}
	
	protected void onBack() {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here, so the platform's default back handling never
		// runs.
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 用于在子类中处理标题栏。可以更新或者隐藏等
	 */
	public abstract void onTitleChanged(CordovaTitleBarController titleController);

	/** 尝试刷新方法 */
	public abstract void onRefreshRequested();
	/** 尝试关闭 */
	public abstract void onCloseRequested();
	
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public ExecutorService getThreadPool() {
		// Each call builds a new cached thread pool; no pool is shared between calls.
		return Executors.newCachedThreadPool();
	}

	@Override
	public Object onMessage(String id, Object data) {
		// Every message is answered with null.
		return null;
	}
}
