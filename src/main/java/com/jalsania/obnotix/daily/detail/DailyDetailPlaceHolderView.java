/*
 * Holds one pager page: a WebView plus placeholder overlays for the previous and next positions.
 * Callers set the URL, id, title, share image, activity and listener first, then call load. load
 * hides the placeholder and, the first time only, configures the WebView and loads the URL.
 * handleBack chooses between moving back through the page's history and reporting dismissal. getId
 * and setId are overridden to carry the paper id.
 */
package com.jalsania.obnotix.daily.detail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.ccxz.dadsa.R;

import java.util.HashMap;

import unnamed.PageWebViewClient;
import unnamed.Analytics;
import unnamed.GuideCompletionCallback;
import unnamed.PlaceHolderDownloadListener;

public class DailyDetailPlaceHolderView extends RelativeLayout {
  private RelativeLayout placeHolderLayout;
  private RelativeLayout prePlaceHolderLayout;
  private RelativeLayout nextPlaceHolderLayout;
  private String url;
  private String shareImageUrl;
  private String title;
  private int viewId;
  private boolean loaded = false;
  private WebView webView;
  private Activity currentActivity;
  private GuideCompletionCallback webViewListener;

  public static Activity getCurrentActivity(DailyDetailPlaceHolderView view) {
    return view.currentActivity;
  }

  public DailyDetailPlaceHolderView(Context context) {
    this(context, null, 0);
  }

  public DailyDetailPlaceHolderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DailyDetailPlaceHolderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Inflated without a parent and added as this layout's only child at the end of the
    // constructor.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_daily_detail_place_holder, null);
    view.findViewById(R.id.progressBar_webView);

    webView = (WebView) view.findViewById(R.id.webView_webView);

    placeHolderLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_place_holder);
    prePlaceHolderLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_place_holder_pre);
    nextPlaceHolderLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_place_holder_next);
    addView(view);
  }

  public final void load() {

    setShowPlaceHolder(false);
    String wapUrl = url;
    // The loaded flag makes repeated calls cheap: later calls only hide the placeholder and do not
    // reload the page.
    if (!loaded) {
      url = wapUrl;

      HashMap<String, Object> params = new HashMap<String, Object>();
      params.put("key", "dp");
      params.put("id", String.valueOf(viewId));
      // currentActivity must be set before load, because both the analytics call and
      // PageWebViewClient use it.
      Analytics.onMapEvent(currentActivity, params);

      webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
      webView.getSettings().setJavaScriptEnabled(true);
      // The default user agent is read before anything changes it, then passed both to the client
      // and to applyUserAgent.
      String userAgent = webView.getSettings().getUserAgentString();
      webView.setWebViewClient(new PageWebViewClient(currentActivity, userAgent, url));
      webView.setDownloadListener(new PlaceHolderDownloadListener(this));
      PageWebViewClient.applyUserAgent(webView, url, userAgent);
      webView.loadUrl(url);

      loaded = true;
    }
  }

  public final void handleBack(){
    // Checked in order: at the starting URL or at the charge URL, the page is dismissed; otherwise
    // it goes back in history if it can; if not, it is dismissed as well.
    if (webView.getUrl() != null && url != null && webView.getUrl().equals(url)) {
      if (webViewListener != null) {
        webViewListener.onDismissed();
      }
    } else if (webView.getUrl() != null && webView.getUrl().equals(getContext().getString(R.string.string_charge_url))) {
      if (webViewListener != null) {
        webViewListener.onDismissed();
      }
    } else if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      if (webViewListener != null) {
        webViewListener.onDismissed();
      }
    }
  }

  @Override
  public int getId() {
    return viewId;
  }

  @Override
  public void setId(int id) {
    viewId = id;
  }

  public final String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public final String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public final String getShareImageUrl() {
    return shareImageUrl;
  }

  public void setShareImageUrl(String url) {
    shareImageUrl = url;
  }

  public void setCurrentActivity(Activity activity) {
    currentActivity = activity;
  }

  public void setOnWebViewListener(GuideCompletionCallback callback) {
    webViewListener = callback;
  }

  public final WebView getWebView() {
    return webView;
  }

  /**
   * Only the main placeholder is toggled; the pre and next overlays keep their state.
   */
  public void setShowPlaceHolder(boolean show) {
    if (show) {
      placeHolderLayout.setVisibility(VISIBLE);
    } else {
      placeHolderLayout.setVisibility(GONE);
    }
  }

  /**
   * The pre and next overlays are mutually exclusive; each setter shows one and hides the other.
   */
  public void setIsForPre() {
    prePlaceHolderLayout.setVisibility(VISIBLE);
    nextPlaceHolderLayout.setVisibility(GONE);
  }

  public void setIsForNext() {
    nextPlaceHolderLayout.setVisibility(VISIBLE);
    prePlaceHolderLayout.setVisibility(GONE);
  }
}
