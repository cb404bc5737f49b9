/*
 * Packs the content, with its topic tags passed through WeiboShareHelper.fixTopicTags, into one
 * multi message, adds the picture for share type 1, and hands the message to the helper; readiness
 * asks the helper's API whether the Weibo app is installed.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Share target of type 1: sends the text, and for share type 1 the picture, to the Weibo app.
 * The Weibo app's answer comes back through ShareViaAppActivity.onResponse.
 */
public final class WeiboShareTarget implements ShareTarget {
	public WeiboShareHelper shareHelper;

	public WeiboShareTarget(Activity activity) {
		super();
		this.shareHelper = new WeiboShareHelper(activity);
	}

	@Override
	public final void share(ShareData shareData) {
		if (shareData != null) {
			WeiboMultiMessage message = new WeiboMultiMessage();
			TextObject textObject = new TextObject();
			String content = shareData.getContent();
			// Weibo has no link or title field; the link is already part of the content text.
			textObject.text = TextUtils.isEmpty(content) ? "" : WeiboShareHelper.fixTopicTags(content);
			message.textObject = textObject;
			if (shareData.getShareType() == 1 && shareData.getBitmap() != null) {
				ImageObject imageObject = new ImageObject();
				imageObject.setImageObject(shareData.getBitmap());
				message.imageObject = imageObject;
			}
			// A message that could not be handed to the Weibo app ends the share as failed.
			if (!this.shareHelper.sendMultiMessage(message)) {
				// Only a failed hand-over is reported here; this method reports no success.
				ShareManager.notifyFailure();
			}
		}
	}

	@Override
	public final boolean isReady() {
		return this.shareHelper.shareApi.isWeiboAppInstalled();
	}

	@Override
	public final int getShareType() {
		return 1;
	}
}
