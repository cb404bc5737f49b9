/*
 * Cleanup for ShareDelegateAlt: deletes each queued Uri through ShareDelegateAlt.deleteUri.
 */
package unnamed;

import android.net.Uri;

import java.util.Iterator;

final class CleanupListenerAlt implements ShareCleanupListener
{
	private ShareDelegateAlt delegate;

	CleanupListenerAlt(ShareDelegateAlt delegate)
	{
		super();
		this.delegate = delegate;
	}

	@Override
	public void deleteSharedUris()
	{
		Iterator iterator = this.delegate.pendingUris.iterator();
		while (iterator.hasNext())
			ShareDelegateAlt.deleteUri(this.delegate.activity, (Uri)iterator.next());

		// Emptying the list after the loop stops a later cleanup from deleting these Uris again.
		this.delegate.pendingUris.clear();
	}
}
