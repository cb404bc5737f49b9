/*
 * Weibo request listener that discards both responses and exceptions; the helper passed to the
 * constructor is not kept.
 */
package unnamed;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public final class NoOpWeiboListener implements RequestListener {
	public NoOpWeiboListener(WeiboShareHelper helper) {
	}

	@Override
	public final void onWeiboException(WeiboException exception) {
	}

	@Override
	public final void onComplete(String response) {
	}
}
