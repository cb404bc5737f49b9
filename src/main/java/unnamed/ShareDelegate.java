/*
 * Share target that first saves an image to a content Uri, then lets a UriReadyListener pass text,
 * link, title and that Uri to ShareHelper. Saved Uris collect in pendingUris until the
 * ShareHelper's cleanup listener deletes them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class ShareDelegate implements ShareTarget {
	protected Activity activity;
	ShareHelper shareHelper;
	/**
	 * Filled by ShareResultListener and ShareResultListenerAlt, emptied by CleanupListener.
	 */
	List<Uri> pendingUris;
	static final String defaultText = ResourceUtils.getDefaultTitle();
	public ShareDelegate(final Activity activity) {
		super();
		this.activity = activity;
		this.shareHelper = new ShareHelper(this.activity);
		this.shareHelper.setCleanupListener(new CleanupListener(this));
		this.pendingUris = new ArrayList();
	}
	
	@Override
	public final void share(ShareData shareData) {
		if (shareData != null) {
			// Type 0 shares the default drawable's bitmap through shareWithDefaultImage; any other
			// type shares the ShareData bitmap through shareWithImage. Null ShareData does
			// nothing.
			if (shareData.getShareType() == 0) {
				DensityUtils.saveBitmapForShare(this.activity, ((BitmapDrawable) ResourceUtils.getDefaultDrawable()).getBitmap(), new ShareResultListener(this, shareData));
			} else {
				DensityUtils.saveBitmapForShare(this.activity, shareData.getBitmap(), new ShareResultListenerAlt(this, shareData));
			}	
		}	
	}
	
	@Override
	public final boolean isReady() {
		return ShareHelper.isAvailable();
	}
	
	public static void deleteUri(Context context, Uri uri) {
		DensityUtils.deleteContent(context.getContentResolver(), uri);
	}
	
	@Override
	public final int getShareType() {
		return 3;
	}
}
