/*
 * Receives the result of the Weibo status post: the reply text only goes to the debug log, while
 * an exception is logged as an error and also toasted with its message.
 */
package unnamed;

import android.widget.Toast;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Result of posting the invite status to Weibo: success is only logged, a failure is shown.
 */
public final class StatusUpdateListener implements RequestListener {
	private WeiboShareHelper helper;

	public StatusUpdateListener(WeiboShareHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onComplete(String response) {
		ErrorToaster.debug(this, response);
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		ErrorToaster.error(this, e.getMessage());
		// The toast needs a context, which is taken from the helper given at construction.
		Toast.makeText(helper.context, "微博发送失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
