/*
 * Shows a page in a plain WebView with back and refresh buttons and no Cordova bridge. onCreate
 * reads the title and address from the intent, sets network-only loading, attaches a
 * PageWebViewClient, a progress chrome client and a download listener, then loads. pageStartTime
 * is reset on each resume, so getElapsedTime gives milliseconds since the page was last shown.
 */
package com.jalsania.obnotix.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.PageWebViewClient;
import unnamed.WebViewProgressChromeClient;
import unnamed.FileDownloadListener;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private String url="";
    private String title="";
    //网页开始加载时间
    private long pageStartTime = System.currentTimeMillis();
    private TextView titleView;
    public ProgressBar progressBar;

    private Button backButton;
    private WebView webView;
    private ImageButton refreshButton;
    /**
     * Created at field initialisation with this activity, before onCreate sets any view.
     */
    private WebChromeClient chromeClient = new WebViewProgressChromeClient(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        backButton = (Button) findViewById(R.id.button_webView_back);
        webView = (WebView) findViewById(R.id.webView_webView);
        titleView = (TextView) findViewById(R.id.textView_webView_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_webView);
        refreshButton = (ImageButton) findViewById(R.id.imageButton_webView_refresh);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

// Empty or missing extras become an empty title and a fixed default address.
String title = getIntent().getStringExtra("key_web_title");
if (TextUtils.isEmpty(title)) {
    title = "";
}

String url = getIntent().getStringExtra("key_web_url");
if (TextUtils.isEmpty(url)) {
    url = "http://www.7wenta.com";
}
this.url = url;
this.title = title;

        // 8 * 1024 * 1024 = 8,388,608 bytes of app cache, though LOAD_NO_CACHE below makes every
        // load go to the network.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
//		不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setJavaScriptEnabled(true);
        String userAgent = webView.getSettings().getUserAgentString();

        webView.setWebViewClient(new PageWebViewClient(WebViewActivity.this,userAgent, url));
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new FileDownloadListener(this));
        titleView.setText(title);
        // The agent is applied after the clients are attached and before the load.
        PageWebViewClient.applyUserAgent(webView, url, userAgent);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        pageStartTime =System.currentTimeMillis();
        super.onResume();
    }

    /**
     * 获取url
     */
    public final String getUrl(){
        // Returns the intent address after defaults, not the page now shown.
        return url;
    }
    /**
     * 获取在当前页面停留的时间
     */
    public final int getElapsedTime(){
        // Milliseconds cast to int; past Integer.MAX_VALUE, about 24.8 days, the result wraps
        // negative.
        return (int) (System.currentTimeMillis() -pageStartTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_webView_back:
            handleBack();
            break;
        case R.id.imageButton_webView_refresh:
            webView.reload();
            break;
        case R.id.relativeLayout_network_error:
            webView.reload();
            break;

        }

    }

    private void handleBack() {
        // Closes on the start or charge address, steps back when history allows, and otherwise
        // closes, so each press either goes back or finishes; no page script is consulted.
        if (webView.getUrl() != null && url != null &&
                webView.getUrl().equals(url)) {
        //如果是首界面
        WebViewActivity.this.finish();
        } else if (webView.getUrl() != null && webView.getUrl().equals(getString(R.string.string_charge_url))) {
            //如果是支付成功界面
            WebViewActivity.this.finish();
        } else if (webView != null && webView.canGoBack()) {
            //否则如果可以回退，则回退
            webView.goBack();
        } else {
            WebViewActivity.this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so only handleBack decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes title before url, the reverse of CordovaWebViewActivity.start, and sets no refresh or
     * cache extras.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_web_title", title);
        intent.putExtra("key_web_url", url);
        context.startActivity(intent);
    }

}
