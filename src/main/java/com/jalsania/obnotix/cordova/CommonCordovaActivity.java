/*
 * A concrete Cordova screen, launched through start with the URL, cache flag, titles and title
 * type as intent extras. onCreate reads the extras, builds the title bar for the chosen type and,
 * when the cache is on, rewrites an http URL into a cached-file URL. It then only marks a load as
 * pending, and the first onResume attaches the WebView into the layout's mViewCordova container.
 * Static openers build launches for fixed pages, and resolveSubWebPage picks a cached or remote
 * URL for a key. Refresh and close requests are posted to the main-thread handler.
 */
package com.jalsania.obnotix.cordova;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalsania.webcache.datacenter.CordovaTitleBarController;
import com.jalsania.obnotix.network.entity.SubWebPage;
import com.ccxz.dadsa.R;

import unnamed.BottomMenuClickListener;
import unnamed.CacheFiles;
import unnamed.CommonActivityActionClickListener;
import unnamed.CommonActivityCloseClickListener;
import unnamed.CommonActivityCloseRunnable;
import unnamed.CommonActivityRefreshRunnable;
import unnamed.LoadingDialog;
import unnamed.MyItemsClickListener;
import unnamed.WebCacheHelper;

public class CommonCordovaActivity extends AbstractCordovaActivity{
	/** 目标地址 */
	private String url = null;
	/**
	 * The title types are: 0 no title bar, 1 common, 2 with an options menu, 3 with a my-goods
	 * button, and 4 with a refresh button.
	 */
	private int titleType = 1;
	private boolean useCache = false;
	private String[] titles = null;
	
	private ViewGroup titleBarContainer = null;
	private TextView[] titleViews = null;
	private Button backButton = null;
	private ImageButton optionsButton = null;
	private View titleBarView = null;
	
	private LoadingDialog loadingDialog = null;
	private Handler handler = null;
	/**
	 * Makes attachWebView run on the first onResume after onCreate only, not on every return to
	 * the foreground.
	 */
	private boolean loadPending = false;
	private String method = "GET";
	private byte[] postData = null;
	
	/** 供外部回调类访问 */
	public static LoadingDialog getLoadingDialog(CommonCordovaActivity activity) {
		return activity.loadingDialog;
	}
	
	/**
	 * start never sets the method or data extras, so screens opened this way always load with GET
	 * and no post body.
	 */
	public static final void start(Context context, String url, boolean useCache, String[] titles, int titleType){
		Intent intent = new Intent(context, CommonCordovaActivity.class);
		intent.putExtra("KEY_EXTRA_URL", url);
		intent.putExtra("KEY_EXTRA_USE_CACHE", useCache);
		intent.putExtra("KEY_EXTRA_TITLES", titles);
		intent.putExtra("KEY_EXTRA_TITLE_TYPE", titleType);
		context.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(this);
		handler = new Handler();
		
		setContentView(R.layout.activity_common_cordova);
		
		url = getIntent().getStringExtra("KEY_EXTRA_URL");
		titleType = getIntent().getIntExtra("KEY_EXTRA_TITLE_TYPE", 1);
		titles = getIntent().getStringArrayExtra("KEY_EXTRA_TITLES");
		useCache = getIntent().getBooleanExtra("KEY_EXTRA_USE_CACHE", false);
		// Missing extras come back as null; an empty or absent method falls back to GET.
		method = getIntent().getStringExtra("KEY_EXTRA_METHOD");
		postData = getIntent().getByteArrayExtra("KEY_EXTRA_DATA");
		
		if(TextUtils.isEmpty(method)){
			method = "GET";
		}
		
		initTitleBar(titleType, titles);
		
		
		// 资源是否需要预加载
		if (useCache && url != null && url.startsWith("http://")) {
			Log.i("AbstractCordovaActivity", "CommonCordovaActivity mUrl=" + url);
			CacheFiles cacheFiles = new CacheFiles();
			url = cacheFiles.getFileUrl(url.replace("http://", ""));
		}
		Log.i("AbstractCordovaActivity", "CommonCordovaActivity mUrl=" + url);
		// The load waits for onResume, after the layout and title bar exist.
		loadPending = true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(loadPending){
			ViewGroup container = (ViewGroup) findViewById(R.id.mViewCordova);
			// The container comes from activity_common_cordova, set in onCreate; the parent's
			// rootView is added into it.
			attachWebView(container, url, useCache, postData);
			loadPending = false;
		}
	}
	
	@Override
	protected void onDestroy() {
		loadPending = true;
		super.onDestroy();
	}

	/**
	 * Types 1 to 4 each inflate a layout with main and second title views and a back button, and
	 * then add their own extra button. Type 0 empties the container and returns early, which
	 * leaves titleViews null, so later setTitles calls do nothing.
	 */
	private void initTitleBar(int titleType, String[] titles) {
		titleBarContainer = (ViewGroup) findViewById(R.id.mViewGroupTitleBar);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View titleBar = null;
		switch (titleType) {
		case 0:
			titleBarContainer.removeAllViews();
			return;
		case 1:
			titleBar = layoutInflater.inflate(R.layout.view_titlebar_common, null);
			titleViews = new TextView[2];
			titleViews[0] = (TextView) titleBar.findViewById(R.id.mTextViewMainTitle);
			titleViews[1] = (TextView) titleBar.findViewById(R.id.mTextViewSecondTitle);
			backButton = (Button) titleBar.findViewById(R.id.mButtonBack);
			break;
		case 2:
			titleBar = layoutInflater.inflate(R.layout.view_titlebar_option, null);
			titleViews = new TextView[2];
			titleViews[0] = (TextView) titleBar.findViewById(R.id.mTextViewMainTitle);
			titleViews[1] = (TextView) titleBar.findViewById(R.id.mTextViewSecondTitle);
			backButton = (Button) titleBar.findViewById(R.id.mButtonBack);
			optionsButton = (ImageButton) titleBar.findViewById(R.id.mImageButtonOptions);
			optionsButton.setOnClickListener(new BottomMenuClickListener(this));
			break;
		case 3:
			titleBar = layoutInflater.inflate(R.layout.view_titlebar_shop, null);
			titleViews = new TextView[2];
			titleViews[0] = (TextView) titleBar.findViewById(R.id.mTextViewMainTitle);
			titleViews[1] = (TextView) titleBar.findViewById(R.id.mTextViewSecondTitle);
			backButton = (Button) titleBar.findViewById(R.id.mButtonBack);
			
			Button myGoodsButton = (Button) titleBar.findViewById(R.id.mButtonMyGoods);
			myGoodsButton.setOnClickListener(new MyItemsClickListener(this));
			break;
		case 4:
			titleBar = layoutInflater.inflate(R.layout.view_titlebar_refresh, null);
			titleViews = new TextView[2];
			titleViews[0] = (TextView) titleBar.findViewById(R.id.mTextViewMainTitle);
			titleViews[1] = (TextView) titleBar.findViewById(R.id.mTextViewSecondTitle);
			backButton = (Button) titleBar.findViewById(R.id.mButtonBack);
			
			ImageButton refreshButton = (ImageButton) titleBar.findViewById(R.id.mImageButtonRefresh);
			refreshButton.setOnClickListener(new CommonActivityActionClickListener(this));
			break;
		}
		// Titles and the back listener are applied only when the container exists. The inflated
		// bar is kept in titleBarView so onTitleChanged can add it again after hiding it.
		if(titleBarContainer != null){
			setTitles(titles);
			if(backButton != null){
				backButton.setOnClickListener(new CommonActivityCloseClickListener(this));
			}
			titleBarContainer.addView(titleBar);
			titleBarView = titleBar;
		}
	}
	
	@Override
	protected final void onBack() {
		Log.i("AbstractCordovaActivity", "CommonCordovaActivity onBack");
		super.onBack();
	}

	@Override
	public final void onTitleChanged(CordovaTitleBarController controller) {
		Log.i("AbstractCordovaActivity", "onTitleChange " + controller);
		// A null controller or null content is ignored. When show is false the bar is removed and
		// the container is hidden; when it is true the container is shown again, the saved bar is
		// re-added and the new titles are applied.
		if (controller != null) {
			if (controller.content != null) {
				if (controller.show == false) {
					titleBarContainer.removeAllViews();
					titleBarContainer.setVisibility(View.GONE);
				} else {
					if (controller.show == false) {
						titleBarContainer.removeAllViews();
					} else {
						titleBarContainer.setVisibility(View.VISIBLE);
						// The getParent check keeps the same bar from being added twice, which
						// addView would reject.
						if (titleBarView != null && titleBarView.getParent() == null) {
							titleBarContainer.addView(titleBarView);
						}
						setTitles(controller.content);
					}
				}
			}
		}
	}
	
	/**
	 * Each title view i shows titles[i] when that entry exists and is non-null, and is hidden
	 * otherwise. For example, {"A"} with two views shows "A" and hides the second view. A null
	 * array leaves the views untouched.
	 */
	private void setTitles(String[] titles){
		if (titleViews != null && titles != null) {
			for (int i = 0; i < titleViews.length; ++i) {
				if (titles.length > i && titles[i] != null) {
					titleViews[i].setText(titles[i]);
					titleViews[i].setVisibility(View.VISIBLE);
				} else {
					titleViews[i].setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * 打开闻兜介绍页面
	 */
	public static void openWendouIntroduceActivity(Context context) {
		Log.i("AbstractCordovaActivity", "AbstractCordovaActivity openWendouIntroduceActivity");
		// The empty array hides both title texts, whereas null would leave the layout's defaults
		// showing.
		start(context, "http://www.askapp.example/jst/wendouIntro", false, new String[] {}, 1);
	}

	/**
	 * 打开任务中心
	 */
	public static void openTaskActivity(Context context) {
		Log.i("AbstractCordovaActivity", "AbstractCordovaActivity openTaskActivity");
		SubWebPage subWebPage = resolveSubWebPage("TASK");

		start(context, subWebPage.url, subWebPage.useWebLocalCache, null, 1);
	}

	/**
	 * 打开IQ题
	 */
	public static void openIqActivity(Context context) {
		Log.i("AbstractCordovaActivity", "AbstractCordovaActivity openIqActivity");
		SubWebPage subWebPage = resolveSubWebPage("IQ");
		start(context, subWebPage.url, subWebPage.useWebLocalCache, null, 1);
	}

	/**
	 * 打开Cordova测试界面
	 */
	public static void openCordovaTestPage(Context context) {
		Log.i("AbstractCordovaActivity", "AbstractCordovaActivity openCordovaTestPage");
		String url = "http://www.askapp.example/activity/testsite/cordovaTest.jsp";
		// Title type 2 gives this page the options-menu title bar.
		start(context, url, false, null, 2);
	}

	/**
	 * 解析网络缓存控制的SubWebPage对象
	 */
	public static SubWebPage resolveSubWebPage(String key) {
		SubWebPage subWebPage = new SubWebPage();
		SubWebPage subPage = WebCacheHelper.getSubWebPage(key);
		if (subPage != null) {
			if (subPage.useWebLocalCache == true) {
				CacheFiles cacheFiles = new CacheFiles();
				subWebPage.url = cacheFiles.getFileUrl(subPage.url);
			} else {
				subWebPage.url = "http://" + subPage.url;
			}
			subWebPage.useWebLocalCache = subPage.useWebLocalCache;
			subWebPage.key = subPage.key;
		} else {
			String url = null;
			if ("IQ".equals(key)) {
				url = "http://www.askapp.example/mbweb/res/www/page/iq/index_android.htm";
			} else if ("SEARCH".equals(key)) {
				url = "http://www.askapp.example/mbweb/res/www/page/sys/list_android.htm";
			} else if ("SHOP".equals(key)) {
				url = "http://www.askapp.example/mbweb/res/www/page/shop/index_android.htm";
			} else if ("SYSQA".equals(key)) {
				url = "http://www.askapp.example/mbweb/res/www/page/sys/qa_android.htm";
			} else if ("TASK".equals(key)) {
				url = "http://www.askapp.example/mbweb/res/www/page/xinshou/index_android.htm";
			}
			subWebPage.useWebLocalCache = false;
			subWebPage.key = key;
			subWebPage.url = url;
		}
		return subWebPage;
	}

	@Override
	public final void onRefreshRequested() {
		// The handler was created on the main thread in onCreate, so the work runs there later,
		// after the caller returns.
		handler.post(new CommonActivityRefreshRunnable(this));
	}
	
	@Override
	public final void onCloseRequested() {
		handler.post(new CommonActivityCloseRunnable(this));
	}
}
