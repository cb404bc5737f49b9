/*
 * Shows a daily-detail page in a Cordova web view, with a share button that starts hidden.
 * onCreate reads the title, address and cache flag from the intent, then loadContent either syncs
 * through DataSynchronizer with a DailyLoadCallback or calls setupWebView directly. A share click
 * loads the share image through ImageDisplayer with a DailyImageLoadListener. shareDaily builds a
 * ShareDataMap from the DailyShare in WebCacheDataCenter and opens ShareViaAppActivity. Back
 * handling calls the page's backButtonCallback and finishes only when DailyGoBack is missing or
 * marks the page end.
 */
package com.jalsania.obnotix.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.jalsania.webcache.datacenter.DailyShare;
import com.jalsania.webcache.datacenter.WebCacheDataCenter;
import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;
import com.ccxz.dadsa.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

import unnamed.Analytics;
import unnamed.ImageDisplayer;
import unnamed.CordovaWebClient;
import unnamed.IceCreamWebClient;
import unnamed.PageWebViewClient;
import unnamed.LoadingDialog2;
import unnamed.DailyChromeClient;
import unnamed.DailyDataObserver;
import unnamed.DailyShareCallback;
import unnamed.DailyLoadCallback;
import unnamed.FileDownloadListener;
import unnamed.BackKeyListener3;
import unnamed.DailyProgressChromeClient;
import unnamed.DailyImageLoadListener;
import unnamed.ShareManager;
import unnamed.ShareCallback;
import unnamed.ShareData;
import unnamed.ShareDataMap;
import unnamed.ErrorReporter;
import unnamed.DataSynchronizer;
import unnamed.CommonUtils;
import unnamed.WebCacheStore;
import unnamed.Notifier;

/**
 * 每日详情网页界面
 */
public class DailyCordovaWebViewActivity extends BaseActivity implements CordovaInterface, View.OnClickListener {
	/******************
	 * 分享
	 ******************/
	public ImageButton shareButton;

	//分享操作维护
	private ShareCallback shareSession;
	private TextView smallTitleView;
	private View titleLayout;
	private View netErrorLayout;
	private Button netErrorFlushButton;

	/**
	 * These hold the intent values after defaults are applied; setupWebView loads url and puts
	 * title on the title view.
	 */
	private String url = "";
	private Handler handler;
	private String title = "";

	/**
	 * 界面控件
	 */
	public TextView titleView;
	public ProgressBar progressBar;
	private Button backButton;

	public DailyCordovaWebViewActivity() {
		System.currentTimeMillis();
		new DailyChromeClient(this);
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
	public static TextView getSmallTitleView(DailyCordovaWebViewActivity activity) {
		return activity.smallTitleView;
	}

	/**
	 * 获取标题布局
	 */
	public static View getTitleLayout(DailyCordovaWebViewActivity dailyCordovaWebViewActivity) {
		return dailyCordovaWebViewActivity.titleLayout;
	}

	/**
	 * 获取网络异常布局
	 */
	public static View getNetErrorLayout(DailyCordovaWebViewActivity activity) {
		return activity.netErrorLayout;
	}

	/**
	 * WebView
	 */
	private CordovaWebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_cordova_webview);
		backButton = (Button) findViewById(R.id.button_webView_back);
		webView = (CordovaWebView) findViewById(R.id.webView_webView);
		titleView = (TextView) findViewById(R.id.textView_webView_title);
		progressBar = (ProgressBar) findViewById(R.id.progressBar_webView);
		shareButton = (ImageButton) findViewById(R.id.daily_detail_share);
		/******************
		 * 网络错误相关*****
		 ******************/
		netErrorLayout = findViewById(R.id.cordova_net_error_LinearLayout);
		netErrorFlushButton = (Button) findViewById(R.id.cordova_net_error_flush_button);
		findViewById(R.id.relativeLayout_webView_title);
		smallTitleView = (TextView) findViewById(R.id.textView_webView_small_title);
		titleLayout = findViewById(R.id.textViewLinearLayout);

		// Share starts hidden and nothing in this class makes it visible again; the button and its
		// listener are still wired below.
		shareButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		netErrorFlushButton.setOnClickListener(this);
		// Kept for the share click, which hands it to ShareManager before loading the share image.
		shareSession = new DailyShareCallback(this);

		handler = new Handler();

		// A missing or empty title falls back to a fixed default label, not to an empty one as in
		// CordovaWebViewActivity.
		String title = getIntent().getStringExtra("key_web_title");
		if (TextUtils.isEmpty(title)) {
			title = "活动";
		}
        this.title = title;

		String url = getIntent().getStringExtra("key_web_url");
		if (TextUtils.isEmpty(url)) {
			url = "http://www.7wenta.com";
		}
        this.url = url;

		// Reads, as a literal, the same key as CordovaWebViewActivity.KEY_WEB_NEED_CACHE; without
		// the extra, caching is off. The progress bar is not touched here.
		boolean isNeedCache = getIntent().getBooleanExtra("key_web_is_need_web_cache", false);

		loadContent(handler, isNeedCache);

		Notifier.getInstance();
		Notifier.addObserver(new DailyDataObserver(this));
	}

    @Override
    protected void onPause() {
        webView.handlePause(true);
        super.onPause();
    }

    /**
	 * 页面关闭时触发js的onPageHide文档事件
	 */
	@Override
	protected void onDestroy() {
		// Sends onPageHide to the page before handleDestroy, while the view can still run script.
		webView.loadUrl("javascript:cordova.fireDocumentEvent('onPageHide');");
		//cordova指定也需使cordova销毁
		webView.handleDestroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		Config.init(this);

        //cordova专用
        webView.handleResume(true, true);
        System.currentTimeMillis();
        super.onResume();
    }

	/**
	 * 加载本地数据
	 */
	private void loadContent(final Handler handler, boolean isNeedWebCache) {
		// Syncs only when online, with a vjv change and caching requested; every other case,
		// offline included, loads the page at once.
		if (CommonUtils.isNetworkAvailable(this)) {
			//检查网络信息
			if (WebCacheStore.hasVjvChanged(this) && isNeedWebCache) {
				//如果vjv变化且需要加载本地数据
				final LoadingDialog2 loading = new LoadingDialog2(this);
				DataSynchronizer operation = new DataSynchronizer(new DailyLoadCallback(this, handler, loading), this);
				operation.sync();
			} else {
				//直接加载Html
				setupWebView();
			}
		} else {
			//直接加载Html
			setupWebView();
		}
	}

	public static void initWebView(DailyCordovaWebViewActivity activity) {
		activity.setupWebView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		Config.init(this);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 设置AppCache
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccess(true);


        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);

        // 清除缓存
        webView.clearCache(true);
        String userAgent = webView.getSettings().getUserAgentString();
        webView.setDownloadListener(new FileDownloadListener(this));
        titleView.setText(title);



        // Cookies are synced before the agent is applied and the page loaded;
        // CordovaWebViewActivity skips this step.
        PageWebViewClient.syncCookies();
        PageWebViewClient.applyUserAgent(webView, url, userAgent);

        webView.setOnKeyListener(new BackKeyListener3(this));
        CordovaWebViewClient webViewClient = null;
        CordovaWebView cordova = webView;
        userAgent = webView.getSettings().getUserAgentString();

        // Below API 11 CordovaWebClient is used, from 11 on IceCreamWebClient, with the same
        // arguments.
        if (Build.VERSION.SDK_INT < 11) {
            webViewClient = new CordovaWebClient(this, cordova, this, userAgent, url);
        } else {
            webViewClient = new IceCreamWebClient(this, cordova, this, userAgent, url);
        }

        CordovaWebView view1 = webView;
        new DailyProgressChromeClient(this,this,view1);
        webView = cordova;
        // The view's id becomes 100, replacing the layout id it was found by.
        webView.setId(100);
        webView.setWebViewClient(webViewClient);
        webViewClient.setWebView(webView);
        // UTF-8 is set as the default text encoding before loading, so pages that declare no
        // charset decode as UTF-8.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.loadUrl(url);
    }

	/**
	 * 点击返回
	 */
	public final void goBack() {
		/**
		 * 调js中的backButtonCallback方法，由cordova自行判断是否可以退回
		 */
		webView.loadUrl("javascript:backButtonCallback();");


		/**
		 * 没有回退信息或网页到头了，直接关闭activity。
		 */
		DailyGoBack dailyGoBack = WebCacheDataCenter.getInstance().getData().dailyGoBack;
		// A null DailyGoBack, or one at page end, closes the activity; otherwise it stays open.
		// This method never calls goBack on the view, so history is left to the script.
		if (dailyGoBack == null || dailyGoBack.isPageEnd) {
			DailyCordovaWebViewActivity.this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_webView_back:
				goBack();
				break;
			case R.id.relativeLayout_network_error:
				webView.reload();
				break;
			case R.id.cordova_net_error_flush_button:
				// Retries with caching forced on, then hides the error panel.
				loadContent(handler, true);
				getNetErrorLayout(this).setVisibility(View.GONE);
				break;
			case R.id.daily_detail_share: {
				// Share data comes from WebCacheDataCenter; an empty image URL makes the click do
				// nothing.
				DailyShare shareContent = WebCacheDataCenter.getInstance().getData().dailyShare;
				//加载图片
				if(!TextUtils.isEmpty(shareContent.imgUrl)) {
					// The callback is registered with ShareManager before the image load begins.
					ShareManager.setShareCallback(shareSession);
					LoadingDialog2 delegate = new LoadingDialog2(getApplicationContext());
					ImageDisplayer.loadResolvedCallback(shareContent.imgUrl,
							ImageDisplayer.defaultMode, new DailyImageLoadListener(this, delegate));
				}
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and routed to goBack, so the system never finishes the activity
		// itself.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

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
		return Executors.newCachedThreadPool();
	}

	/**
	 * Builds the share payload from the DailyShare held in WebCacheDataCenter and opens
	 * ShareViaAppActivity with it. The analytics call uses a fixed event id and an empty label.
	 */
	public static void shareDaily(DailyCordovaWebViewActivity activity) {
		DailyShare dailyShare = WebCacheDataCenter.getInstance().getData().dailyShare;

		Analytics.onEvent(activity, "3201", "");
		Intent intent = new Intent(activity, ShareViaAppActivity.class);
		DailyShare shareData = WebCacheDataCenter.getInstance().getData().dailyShare;

		ShareDataMap shareDataMap = new ShareDataMap();
		// The share link is the page url with the share-params string resource appended.
		String link = shareData.url + activity.getString(R.string.text_share_dc_params);


		// One shareItem is reused: slot 4 gets the title, image, link and timeline text, then the
		// content changes before slot 0, then the title and content change before slots 3 and 6.
		// Moving a setter changes what a later call sees.
		ShareData shareItem = new ShareData();
		shareItem.setContent(activity.getString(R.string.text_obnotix_daily_wechat_timeline_text_to_share, shareData.title));
		shareItem.setTitle(shareData.title);
		shareItem.setImageUrl(shareData.imgUrl);
		shareItem.setLink(link);
		shareDataMap.updateShare(4, shareItem);

		shareItem.setContent(activity.getString(R.string.text_obnotix_daily_wechat_share_content));
		shareDataMap.updateShare(0, shareItem);

		shareItem.setTitle(activity.getString(R.string.obnotix_daily));
		shareItem.setContent(activity.getString(R.string.text_obnotix_daily_wechat_timeline_text_to_share, shareData.title));
		shareDataMap.updateSelected(new int[]{3, 6}, shareItem);

		// The weibo entry gets its own ShareData, holding only the text built from title and link,
		// plus the image.
		String weiboText = activity.getString(R.string.text_obnotix_daily_weibo_text_to_share, shareData.title, link);
		ShareData weiboItem = new ShareData();
		weiboItem.setContent(weiboText);
		weiboItem.setImageUrl(shareData.imgUrl);
		shareDataMap.updateShare(1, weiboItem);

		// Share source, type and key come from the first DailyShare read; the image flag is the
		// fixed value 1.
		intent.putExtra("KEY_SHARE_DATA_CONTAINER", shareDataMap);
		intent.putExtra("SHARE_FROM", dailyShare.shareFrom);
		intent.putExtra("SHARE_TYPE", dailyShare.shareType);
		intent.putExtra("SHARE_KEY", dailyShare.shareKey);
		intent.putExtra("IMAGE_TO_SHARE", 1);
		activity.startActivity(intent);
	}
}
