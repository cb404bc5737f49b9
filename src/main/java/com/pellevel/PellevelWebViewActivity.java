/*
 * Abstract base for screens that host a WebView. Subclasses supply the view through createWebView.
 * onCreate then enables JavaScript, installs the Pellevel chrome and page clients and loads the
 * URL from the intent's "path" extra. onResume gives the WebView focus, and the back key walks the
 * WebView history before the normal activity handling. The progress dialog field is reached only
 * through static accessors that take the activity.
 */
package com.pellevel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.HashMap;

import unnamed.PellevelWebChromeClient;
import unnamed.PellevelWebViewClient;

public abstract class PellevelWebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressDialog progressDialog;

    static {
        new HashMap<Integer, Object>();
    }
    
    public static ProgressDialog getProgressDialog(PellevelWebViewActivity activity) {
        return activity.progressDialog;
    }

    public static void setProgressDialog(PellevelWebViewActivity activity, ProgressDialog progressDialog) {
        activity.progressDialog = progressDialog;
    }
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String path = getIntent().getStringExtra("path");
        
        webView = createWebView();
        if (webView != null) {
            // Page scripts can call this activity's JavaScript-interface methods under the name
            // "android".
            webView.addJavascriptInterface(this, "android");
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setBackgroundColor(0);
            webView.setWebChromeClient(new PellevelWebChromeClient(this));
            webView.setWebViewClient(new PellevelWebViewClient(this));

            // Without a "path" extra the WebView is configured but nothing is loaded.
            if (path != null) {
                webView.loadUrl(path);
            }
        }
    }

    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.requestFocus();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the WebView has history to go back to; otherwise the
        // default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called once from onCreate, after the superclass setup; returning null skips all WebView
     * setup and loading.
     */
    public abstract WebView createWebView();
    public abstract void setupViews();    
    public abstract void loadData();
}
