/*
 * Hosts a WebView that renders one OCR search result from a bundled HTML page and lets that page
 * call back into Java. setData turns the result into a javascript: URL, keeps it in data, and
 * loads the local page. The page reaches this view as nativeObject, and its calls are posted to
 * the UI thread as runnables that reach the WebView, data and callback through the static
 * accessors.
 */
package com.jalsania.obnotix.psearch;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.jalsania.obnotix.network.entity.EosResultBean;
import com.ccxz.dadsa.R;
import com.google.gson.Gson;

import unnamed.ResultDetailCallback;
import unnamed.ResultDetailKeyListener;
import unnamed.LoadUrlRunnable;
import unnamed.OpenImageRunnable;

/**
 * 搜题结果WebView
 */
public class SearchResultDetailView extends FrameLayout
{

    private String data;
    private WebView webView;
    /**
     * The handler is bound to the thread that builds the view, normally the UI thread. JavaScript
     * interface methods run on a WebView background thread, so they hand their work to this
     * handler.
     */
    private Handler handler = new Handler();
    private ResultDetailCallback callBack;
    private View.OnKeyListener keyListener = new ResultDetailKeyListener(this);

    // Accessors used by the listener and runnable helpers
    public static WebView getWebView(SearchResultDetailView view)
    {
        return view.webView;
    }

    public static ResultDetailCallback getCallBack(SearchResultDetailView view)
    {
        return view.callBack;
    }

    public static String getData(SearchResultDetailView view)
    {
        return view.data;
    }

    public SearchResultDetailView(Context context)
    {
        super(context);
        init(context);
    }

    public SearchResultDetailView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public SearchResultDetailView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setCallBack(ResultDetailCallback callBack)
    {
        this.callBack = callBack;
    }

    private void init(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.layout_ocr_viewpager, this);
        webView = (WebView) findViewById(R.id.webView_ocr_result);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setOnKeyListener(keyListener);
        // Cached resources are used even when stale, and the network is used only when nothing is
        // cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Page scripts can call the @JavascriptInterface methods of this view, loadData and
        // browserBigPic, as window.nativeObject.
        webView.addJavascriptInterface(this, "nativeObject");
    }

    @JavascriptInterface
    public void loadData()
    {
        // Posting moves the work off the JavaScript thread, because the WebView may only be
        // touched on the thread that created it.
        handler.post(new LoadUrlRunnable(this));
    }

    @JavascriptInterface
    public void browserBigPic(String url)
    {
        handler.post(new OpenImageRunnable(this, url));
    }

    public void setData(EosResultBean.OcrResult result)
    {
        // The leading ~ turns the function into an expression that runs immediately. It stores the
        // JSON as window._OCRAnswerContent and then calls OCRPageManage.init. A null result
        // serialises as null.
        data = String.format("javascript:~function() {window._OCRAnswerContent = {\"value\": %s};" +
                "window.OCRPageManage.init();}();", new Gson().toJson(result));
        // Only the page is loaded here. The script in data is not run by this call and is read
        // later through getData.
        webView.loadUrl("file:///android_asset/OCRResult/ocr_recommon.html");
    }
}
