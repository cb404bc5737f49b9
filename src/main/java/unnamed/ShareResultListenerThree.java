/*
 * Used by ShareDelegateAlt for non-zero share types: queues the saved Uri for CleanupListenerAlt
 * and calls ShareHelper.shareWithImageAlt.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

final class ShareResultListenerThree implements UriReadyListener
{
	private ShareDelegateAlt delegate;
	private final ShareData shareData;

	ShareResultListenerThree(ShareDelegateAlt delegate, ShareData shareData)
	{
		super();
		this.delegate = delegate;
		this.shareData = shareData;
	}

	@Override
	public void onUriReady(Uri uri)
	{
		if (uri != null)
			this.delegate.pendingUris.add(uri);

		String content = this.shareData.getContent();
		String link = this.shareData.getLink();
		String title = this.shareData.getTitle();
		// A null or empty title is replaced with ShareDelegateAlt.defaultText; a null Uri is
		// skipped in the queue but still shared.
		if (TextUtils.isEmpty(title))
			title = ShareDelegateAlt.defaultText;

		this.delegate.shareHelper.shareWithImageAlt(content, link, title, uri);
	}
}
