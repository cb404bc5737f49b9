/*
 * Ice Cream Sandwich variant of the Cordova web view client that passes page-start and URL-loading
 * decisions to a PageWebViewClient built from the activity, loading message and login id; the
 * Cordova base still gets the interface and view, but neither override calls super.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.IceCreamCordovaWebViewClient;

public final class IceCreamWebClient extends IceCreamCordovaWebViewClient
{
  private PageWebViewClient delegate;

  public IceCreamWebClient(CordovaInterface appView, CordovaWebView view, Activity dr, String loadingMsg, String loginId)
  {
    super(appView, view);
    this.delegate = new PageWebViewClient(dr, loadingMsg, loginId);
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    delegate.onPageStarted(view, url, favicon);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    return delegate.shouldOverrideUrlLoading(view, url);
  }
}
