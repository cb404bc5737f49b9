/*
 * Shows one page of the OCR result pager. A hidden WebView loads a local HTML page whose script
 * calls loadData through the exposed native object, and loadData then runs OcrDataLoader on the UI
 * thread. A screenshot ImageView sits on the page: taps on it open the popup through the callback,
 * limited to one per second, and touches on it go to a swipe detector. The page index must be
 * passed through create, because onCreate reads it from the arguments.
 */
package com.jalsania.obnotix.ocr;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.util.widget.BTWebView;
import com.ccxz.dadsa.R;

import unnamed.SwipeDetector;
import unnamed.OcrPageController;
import unnamed.ScreenshotRunnable;
import unnamed.ConsoleLogClient;
import unnamed.SwipeListener2;
import unnamed.OcrDataLoader;
import unnamed.PopupController;

/**
 * Page of the OCR result pager, showing one result in a web view
 */
public class ScreenSlidePageFragment extends BaseFragment implements View.OnClickListener,
		View.OnTouchListener
{
	public static final String ARG_PAGE = "page";

	/**
	 * Read from the arguments in onCreate, so it is valid only after onCreate has run.
	 */
	private int pageIndex;

	private BTWebView webView;
	private ImageView shotImage;

	private SwipeDetector swipeDetector;

	private View rootView;

	private PopupController callBack;

	/**
	 * Built when the fragment is constructed, so it posts to that thread's Looper.
	 */
	public Handler handler = new Handler();

	/**
	 * Starts at creation time, so taps within the first second after the fragment is made are
	 * ignored too.
	 */
	private long lastClickTime = System.currentTimeMillis();

	public Runnable refreshTask = new ScreenshotRunnable(this);

	public static int getPageIndex(ScreenSlidePageFragment fragment)
	{
		return fragment.pageIndex;
	}

	public static BTWebView getWebView(ScreenSlidePageFragment fragment)
	{
		return fragment.webView;
	}

	public static ImageView getShotImage(ScreenSlidePageFragment fragment)
	{
		return fragment.shotImage;
	}

	public static ScreenSlidePageFragment create(int pageNumber)
	{
		ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	public void setCallBack(PopupController call)
	{
		callBack = call;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Built in onAttach because it needs the activity; onTouch relies on it being set.
		swipeDetector = new SwipeDetector(getActivity(), new SwipeListener2(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		pageIndex = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.layout_ocr_viewpager, null);
		webView = (BTWebView) rootView.findViewById(R.id.webView_ocr_result);
		shotImage = (ImageView) rootView.findViewById(R.id.imageView_shot);
		shotImage.setOnClickListener(this);
		shotImage.setOnTouchListener(this);

		// Starts invisible and is shown only later; this code does not show it again.
		webView.setVisibility(View.INVISIBLE);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setScrollContainer(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		// Exposes this fragment to page script as "nativeObject", so the HTML can call the
		// @JavascriptInterface method loadData.
		webView.addJavascriptInterface(this, "nativeObject");
		webView.getSettings().setCacheMode(
				WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// onContentUpdateListener
		webView.setOnWebViewContentUpdateListener(new OcrPageController(this));
		webView.setWebChromeClient(new ConsoleLogClient(this));
		webView.loadUrl("file:///android_asset/OCRResult/ocr_recommon.html");
		return rootView;
	}

	/**
	 * Script calls this off the UI thread; it does nothing when the fragment is detached, and
	 * otherwise moves the work to the UI thread.
	 */
	@JavascriptInterface
	public void loadData()
	{
		Activity activity = getActivity();
		if (activity == null)
		{
			return;
		}
		activity.runOnUiThread(new OcrDataLoader(this));
	}

	public static void postRefresh(ScreenSlidePageFragment fragment)
	{
		// Removing any pending copy before posting keeps at most one refreshTask in the queue.
		fragment.handler.removeCallbacks(fragment.refreshTask);
		fragment.handler.post(fragment.refreshTask);
	}

	public static void notifyCallback(ScreenSlidePageFragment fragment)
	{
		fragment.notifyCallbackThrottled();
	}

	/**
	 * Taps and notifyCallback share one limit. For example, with lastClickTime 10000, a call at
	 * 10800 (gap 800) and one at 11000 (gap exactly 1000) are both dropped, while 11001 shows the
	 * popup and becomes the new lastClickTime. With no callback set, the time is not updated.
	 */
	private void notifyCallbackThrottled()
	{
		if (callBack == null)
		{
			return;
		}

		long current = System.currentTimeMillis();
		if (current - lastClickTime <= 1000)
		{
			return;
		}

		lastClickTime = current;

		callBack.showPopup();
	}

	@Override
	public void onClick(View view)
	{
		notifyCallbackThrottled();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// When the detector returns true, the touch is consumed and the image's own click handling
		// does not run.
		return swipeDetector.onTouch(event);
	}
}
