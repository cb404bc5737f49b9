/*
 * Like ShareResultListener, but calls ShareHelper.shareWithImage; the saved Uri is queued in
 * pendingUris for CleanupListener to delete.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

final class ShareResultListenerAlt implements UriReadyListener {
	private ShareDelegate delegate;
	private final ShareData shareData;
	
	ShareResultListenerAlt(ShareDelegate delegate, ShareData shareData) {
		super();
		this.delegate = delegate;
		this.shareData = shareData;
	}
	
	@Override
	public final void onUriReady(Uri uri) {
		if (uri != null) {
			this.delegate.pendingUris.add(uri);
		}
		// Null or empty titles become ShareDelegate.defaultText; a null Uri is not queued but is
		// still passed to shareWithImage.
		String title = TextUtils.isEmpty(this.shareData.getTitle()) ? ShareDelegate.defaultText : this.shareData.getTitle();
		this.delegate.shareHelper.shareWithImage(this.shareData.getContent(), this.shareData.getLink(), title, uri);
	}
}
