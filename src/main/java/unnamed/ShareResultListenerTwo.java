/*
 * Used by ShareDelegateAlt for share type 0: queues the saved Uri for CleanupListenerAlt and calls
 * ShareHelper.shareWithDefaultImageAlt.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

final class ShareResultListenerTwo implements UriReadyListener
{
	private ShareDelegateAlt delegate;
	private final ShareData shareData;

	ShareResultListenerTwo(ShareDelegateAlt delegate, ShareData shareData)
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

		String title = this.shareData.getTitle();
		// Falls back to ShareDelegateAlt.defaultText when the title is null or empty.
		if (TextUtils.isEmpty(title))
			title = ShareDelegateAlt.defaultText;

		this.delegate.shareHelper.shareWithDefaultImageAlt(this.shareData.getContent(), this.shareData.getLink(), title, uri);
	}
}
