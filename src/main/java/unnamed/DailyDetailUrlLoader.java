/*
 * Runs JavaScript handed over by the bridge by passing it to the detail screen's web view as a
 * URL; when that view is null the script is dropped.
 */
package unnamed;

import com.jalsania.obnotix.daily.detail.DailyDetailActivity;

/**
 * url加载器
 * 
 */
public final class DailyDetailUrlLoader implements BridgeCallback {
	private DailyDetailActivity activity;

	public DailyDetailUrlLoader(DailyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void runJavascript(String javascript) {
		if (DailyDetailActivity.getWebView(activity) != null) {
			DailyDetailActivity.getWebView(activity).loadUrl(javascript);
		}
	}
}
