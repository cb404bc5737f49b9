/*
 * Deletes every Uri a ShareDelegate has queued in pendingUris through ShareDelegate.deleteUri,
 * then empties the list so none is deleted twice.
 */
package unnamed;

import android.net.Uri;

final class CleanupListener implements ShareCleanupListener {
	private ShareDelegate delegate;
	
	CleanupListener(ShareDelegate delegate) {
		super();
		this.delegate = delegate;
	}
	
	@Override
	public final void deleteSharedUris() {
		for (Uri uri : this.delegate.pendingUris) {
			ShareDelegate.deleteUri(this.delegate.activity, uri);
		}
		this.delegate.pendingUris.clear();
	}
}
