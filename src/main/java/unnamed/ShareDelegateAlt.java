/*
 * Counterpart of ShareDelegate with type code 6 instead of 3: it saves an image to a content Uri,
 * hands it to ShareHelper through ShareResultListenerTwo or ShareResultListenerThree, and queues
 * saved Uris in pendingUris for CleanupListenerAlt to delete.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class ShareDelegateAlt implements ShareTarget {
	protected Activity activity;
	ShareHelper shareHelper;
	List<Uri> pendingUris;
	static final String defaultText = ResourceUtils.getDefaultTitle();
	public ShareDelegateAlt(Activity activity)
	{
		super();
		this.activity = activity;
		this.shareHelper = new ShareHelper(this.activity);
		this.shareHelper.setCleanupListener(new CleanupListenerAlt(this));
		this.pendingUris = new ArrayList();
	}

	@Override
	public int getShareType()
	{
		return 6;
	}
	
	@Override
	public boolean isReady()
	{
		return ShareHelper.isAvailable();
	}

	@Override
	public void share(ShareData shareData) {
		
		if (shareData != null) {
			// Type 0 uses the default drawable's bitmap, which must be a BitmapDrawable for the
			// cast; other types use the ShareData bitmap.
			if(shareData.getShareType() == 0)
				DensityUtils.saveBitmapForShare(this.activity, ((BitmapDrawable)ResourceUtils.getDefaultDrawable()).getBitmap(), new ShareResultListenerTwo(this, shareData));
			else
				DensityUtils.saveBitmapForShare(this.activity, shareData.getBitmap(), new ShareResultListenerThree(this, shareData));
		}
	}
	
	public static void deleteUri(Context context, Uri uri) {
		DensityUtils.deleteContent(context.getContentResolver(), uri);
	}
	

}
