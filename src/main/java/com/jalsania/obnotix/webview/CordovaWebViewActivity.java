/*
 * Hosts a page in a Cordova web view with a title bar, progress bar, refresh button and
 * network-error panel. onCreate reads the title, address and two flags from the launching intent,
 * then loadContent either starts a DataSynchronizer or goes straight to setUpWebView, which
 * configures settings, attaches the clients and loads the address. Static accessors give code
 * outside the class the private views. The back key and back button share handleBack, which calls
 * the page's script first and then decides whether to finish or step back.
 */
package com.jalsania.obnotix.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.webcache.datacenter.DailyGoBack;
import com.jalsania.webcache.datacenter.WebCacheDataCenter;
import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

import unnamed.LoadingDialog;
import unnamed.CordovaWebClient;
import unnamed.IceCreamWebClient;
import unnamed.PageWebViewClient;
import unnamed.CordovaChromeClient2;
import unnamed.CordovaTitleBarObserver;
import unnamed.CordovaLoadListener;
import unnamed.FileDownloadListener;
import unnamed.CordovaProgressChromeClient;
import unnamed.DataSynchronizer;
import unnamed.CommonUtils;
import unnamed.WebCacheStore;
import unnamed.Notifier;

public class CordovaWebViewActivity extends BaseActivity implements CordovaInterface, View.OnClickListener {
	/********************
	 * 数据与模型区域
	 ********************/
	public static final String KEY_WEB_TITLE = "key_web_title";
	public static final String KEY_WEB_URL = "key_web_url";
	public static final String KEY_WEB_TITLE_WITH_REFRESH = "key_web_title_with_refresh";
	public static final String KEY_WEB_NEED_CACHE = "key_web_is_need_web_cache";

	/**
	 * These hold the intent values after onCreate swaps empty ones for defaults; setUpWebView
	 * loads url, and handleBack compares against it to spot the start page.
	 */
	private String url = "";
	private String title = "";
	private Handler handler;

	/**
	 * 界面控件
	 */
	public TextView titleView;
	private TextView smallTitleView;

	private View titleLayout;
	private View netErrorLayout;

	private ProgressBar progressBar;

	private Button backButton;
	private Button netErrorFlushButton;
	private ImageButton refreshButton = null;

	/**
	 * WebView
	 */
	private CordovaWebView webView;

	public CordovaWebViewActivity() {
		System.currentTimeMillis();
		new CordovaChromeClient2(this);
	}

	/**
	 * 获取Activity
	 */
	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * 获取小标题视图
	 */
	public static TextView getSmallTitleView(CordovaWebViewActivity activity) {
		return activity.smallTitleView;
	}

	/**
	 * 获取标题布局
	 */
	public static View getTitleLayout(CordovaWebViewActivity cordovaWebViewActivity) {
		return cordovaWebViewActivity.titleLayout;
	}

	/**
	 * 获取进度条
	 */
	public static ProgressBar getProgressBar(CordovaWebViewActivity activity) {
		return activity.progressBar;
	}

	/**
	 * 获取网络异常布局
	 */
	public static View getNetErrorLayout(CordovaWebViewActivity activity) {
		return activity.netErrorLayout;
	}

	/**
	 * Always shows the refresh button and turns caching off, so onCreate shows the progress bar at
	 * once and loadContent never runs a sync for pages opened this way.
	 */
	public static void start(Context context, String url, String title) {
		Intent intent = new Intent(context, CordovaWebViewActivity.class);
		intent.putExtra(KEY_WEB_URL, url);
		intent.putExtra(KEY_WEB_TITLE, title);
		intent.putExtra(KEY_WEB_TITLE_WITH_REFRESH, true);
		intent.putExtra(KEY_WEB_NEED_CACHE, false);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cordova_webview);
		backButton = (Button) findViewById(R.id.button_webView_back);
		webView = (CordovaWebView) findViewById(R.id.webView_webView);
		titleView = (TextView) findViewById(R.id.textView_webView_title);
		progressBar = (ProgressBar) findViewById(R.id.progressBar_webView);
		refreshButton = (ImageButton) findViewById(R.id.imageButton_webView_refresh);
		netErrorLayout = findViewById(R.id.cordova_net_error_LinearLayout);
		netErrorFlushButton = (Button) findViewById(R.id.cordova_net_error_flush_button);
		netErrorFlushButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		smallTitleView = (TextView) findViewById(R.id.textView_webView_small_title);
		titleLayout = findViewById(R.id.textViewLinearLayout);

		refreshButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		findViewById(R.id.cordova_net_error_LinearLayout).setOnClickListener(
				this);
		findViewById(R.id.cordova_net_error_flush_button).setOnClickListener(
				this);
		handler = new Handler();

		String title = getIntent().getStringExtra("key_web_title");
		if (TextUtils.isEmpty(title)) {
			title = "";
		}
        this.title = title;

		// A missing or empty address falls back to a fixed default site, so url is never empty
		// when loading or when compared in handleBack.
		String url = getIntent().getStringExtra("key_web_url");
		if (TextUtils.isEmpty(url)) {
			url = "http://www.7wenta.com";
		}
        this.url = url;

		if(getIntent().getBooleanExtra(KEY_WEB_TITLE_WITH_REFRESH, false)) {
			refreshButton.setVisibility(View.VISIBLE);
		}
		boolean isNeedCache = getIntent().getBooleanExtra(KEY_WEB_NEED_CACHE, false);
		if (!isNeedCache) {
			progressBar.setVisibility(View.VISIBLE);
		}

		// Must run after the views and handler are set, since both the direct load and the sync
		// listener use them.
		loadContent(handler, isNeedCache);

		Notifier.getInstance();
		Notifier.addObserver(new CordovaTitleBarObserver(this));
	}


    @Override
    protected void onPause() {
        webView.handlePause(true);
        super.onPause();
    }

    @Override
	protected void onDestroy() {
		// The onPageHide document event is sent through a javascript: URL before handleDestroy,
		// while the view can still run script.
		webView.loadUrl("javascript:cordova.fireDocumentEvent('onPageHide');");
		webView.handleDestroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		//cordova专用
		webView.handleResume(true, true);
		System.currentTimeMillis();
		super.onResume();
	}

	/**
	 * 加载本地数据
	 */
	private void loadContent(final Handler handler, boolean isNeedWebCache) {
		// A sync runs only when the network is up, WebCacheStore reports a vjv change and caching
		// was asked for; otherwise the page loads at once. Example: offline with caching
		// requested, or online with no vjv change, both go straight to setUpWebView.
		if (CommonUtils.isNetworkAvailable(this)) {
			//检查网络信息
			if (WebCacheStore.hasVjvChanged(this) && isNeedWebCache) {
				//如果vjv变化且需要加载本地数据
				final LoadingDialog loading = new LoadingDialog(this);
				DataSynchronizer operation = new DataSynchronizer(new CordovaLoadListener(this, handler, loading), this);
				operation.sync();
			} else {
				//直接加载Html
				initWebView(CordovaWebViewActivity.this);
			}
		} else {
			//直接加载Html
			initWebView(CordovaWebViewActivity.this);
		}
	}

	public static void initWebView(CordovaWebViewActivity activity) {
		activity.setUpWebView();
	}

	private void setUpWebView() {
		Config.init(this);
		// 设置AppCache
		webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
		webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setJavaScriptEnabled(true);
		// 清除缓存
		webView.clearCache(true);
		// This agent feeds applyUserAgent; it is read again after that call, so the clients get
		// the agent as applyUserAgent left it.
		String userAgent = webView.getSettings().getUserAgentString();
        webView.setDownloadListener(new FileDownloadListener(this));
		titleView.setText(title);

        PageWebViewClient.applyUserAgent(webView, url, userAgent);


		CordovaWebViewClient webViewClient = null;
		CordovaWebView cordova = webView;
		userAgent = webView.getSettings().getUserAgentString();

		// Below API 11 CordovaWebClient is used, from 11 on IceCreamWebClient; both get the same
		// arguments.
		if (Build.VERSION.SDK_INT < 11) {
			webViewClient = new CordovaWebClient(this, cordova, this, userAgent, url);
		} else {
			webViewClient = new IceCreamWebClient(this, cordova, this, userAgent, url);
		}
		CordovaWebView view1 = webView;
		CordovaChromeClient chromeClient = new CordovaProgressChromeClient(this, this, view1);
		webView = cordova;
		// After this the view's id is 100, no longer the layout id it was found by.
		webView.setId(100);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
		webViewClient.setWebView(webView);
		chromeClient.setWebView(webView);
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_webView_back:
				handleBack();
				break;
			case R.id.relativeLayout_network_error:
				webView.reload();
				break;
			case R.id.cordova_net_error_flush_button:
				// Retries with caching forced on regardless of the intent flag, then hides the
				// error panel.
				loadContent(handler, true);
				getNetErrorLayout(this).setVisibility(View.GONE);
				break;
			case R.id.imageButton_webView_refresh:
				webView.reload();
				break;
		}
	}

	private void handleBack() {
		//调js中的backButtonCallback方法，由cordova自行判断是否可以退回
		webView.loadUrl("javascript:backButtonCallback();");

	    // 如果网页到头了，就不需要再js判断了，直接回退到activity。
	    DailyGoBack dailyGoBack = WebCacheDataCenter.getInstance().getData().dailyGoBack;
	    // A page end recorded in WebCacheDataCenter closes the activity without the address checks
	    // below; a null DailyGoBack falls through to them.
	    if (dailyGoBack != null && dailyGoBack.isPageEnd) {
	        CordovaWebViewActivity.this.finish();
	      return;
	    }

		// Closes on the start address or the charge address; otherwise steps back if history
		// allows, and if not, does nothing beyond the script call above.
		if (webView.getUrl() != null && url != null &&
				webView.getUrl().equals(url)) {
			//如果是首界面
			CordovaWebViewActivity.this.finish();
		} else if (webView.getUrl() != null && webView.getUrl().equals(getString(R.string.string_charge_url))) {
			//如果是支付成功界面
			CordovaWebViewActivity.this.finish();
		} else if (webView != null && webView.canGoBack()) {
			//否则如果可以回退，则回退
			webView.goBack();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, so the system never closes the activity on its own; only
		// handleBack can finish it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Plugin requests to start an activity for a result are dropped; no activity starts and no
	 * result comes back.
	 */
	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent,
			int requestCode) {
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public ExecutorService getThreadPool() {
		// Each call builds a new cached pool, so callers never share one instance.
		return Executors.newCachedThreadPool();
	}
}
