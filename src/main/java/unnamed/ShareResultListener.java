/*
 * After a bitmap is saved, records its Uri for later deletion and calls
 * ShareHelper.shareWithDefaultImage with the ShareData content, link and title.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

final class ShareResultListener implements UriReadyListener {
	private ShareDelegate delegate;
	private final ShareData shareData;
	
	ShareResultListener(ShareDelegate delegate, ShareData shareData) {
		super();
		this.delegate = delegate;
		this.shareData = shareData;
	}
	
	@Override
	public final void onUriReady(Uri uri) {
		if (uri != null) {
			this.delegate.pendingUris.add(uri);
		}
		// A null or empty title falls back to ShareDelegate.defaultText; a null Uri is not queued
		// but is still passed on.
		String title = TextUtils.isEmpty(this.shareData.getTitle()) ? ShareDelegate.defaultText : this.shareData.getTitle();
		this.delegate.shareHelper.shareWithDefaultImage(this.shareData.getContent(), this.shareData.getLink(), title, uri);
	}
}
