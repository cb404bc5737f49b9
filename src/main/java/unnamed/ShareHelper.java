/*
 * Builds a Bundle for each share, with its kind, its target and its text, link and image, then
 * starts a request thread when no other share is running. The sharing flag is set by begin on the
 * calling thread and cleared only by resetState, which also deletes the saved images. A share
 * asked for while one is running is dropped without any callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shares to the messenger (type 3) and its space (type 6) through the share SDK. One share runs at
 * a time, on a worker thread; MainThreadCallback brings the result back to the main thread, where
 * resetState ends the share and ShareManager is told.
 */
public final class ShareHelper {
	Context context;
	ShareApi requester;
	/**
	 * Optional; when it is null, resetState only clears the flag.
	 */
	private ShareCleanupListener cleanupListener;
	/**
	 * True from the start of a share until its result arrives; shares asked for meanwhile are
	 * dropped.
	 */
	private boolean sharing;

	public ShareHelper(Activity activity) {
		super();
		this.context = activity;
		this.requester = new ShareApi();
	}

	public final void setCleanupListener(ShareCleanupListener cleanupListener) {
		this.cleanupListener = cleanupListener;
	}

	public static boolean isAvailable() {
		return ShareApi.isAppInstalled();
	}

	/**
	 * Ends the running share and deletes the images saved for it.
	 */
	static void resetState(ShareHelper shareHelper) {
		// The flag is cleared before the cleanup runs, so a new share can begin even if deleting
		// fails.
		shareHelper.sharing = false;
		if (shareHelper.cleanupListener != null) {
			shareHelper.cleanupListener.deleteSharedUris();
		}
	}

	/**
	 * Link share to the messenger, with the saved default image as its picture.
	 */
	public final void shareWithDefaultImage(String content, String link, String title, Uri imageUri) {
		// The extras are built before the busy check, so a dropped share still builds them but
		// starts nothing.
		Bundle extras = buildExtras("link", false, content, link, title, imageUri);
		if (begin()) {
			new ShareRequestThread(this, extras).start();
		}
	}

	/**
	 * Image share to the messenger: the saved image is what is shared.
	 */
	public final void shareWithImage(String content, String link, String title, Uri imageUri) {
		Bundle extras = buildExtras("image", false, content, link, title, imageUri);
		if (begin()) {
			new ShareRequestThread(this, extras).start();
		}
	}

	/**
	 * Link share to the messenger space, with the saved default image as its picture.
	 */
	public final void shareWithDefaultImageAlt(String content, String link, String title, Uri imageUri) {
		Bundle extras = buildExtras("link", true, content, link, title, imageUri);
		if (begin()) {
			// Space shares go through the alternate request thread; messenger shares use the other
			// one.
			new ShareRequestThreadAlt(this, extras).start();
		}
	}

	/**
	 * Image share to the messenger space.
	 */
	public final void shareWithImageAlt(String content, String link, String title, Uri imageUri) {
		Bundle extras = buildExtras("image", true, content, link, title, imageUri);
		if (begin()) {
			new ShareRequestThreadAlt(this, extras).start();
		}
	}

	private boolean begin() {
		// A second share while one runs returns false and nothing is queued.
		if (this.sharing) {
			return false;
		}
		this.sharing = true;
		return true;
	}

	/**
	 * Kind is "link" or "image" and toSpace picks the space target; all values go under fixed keys
	 * that the request threads read.
	 */
	private Bundle buildExtras(String kind, boolean toSpace, String content, String link, String title, Uri imageUri) {
		Bundle extras = new Bundle();
		extras.putString("kind", kind);
		extras.putBoolean("toSpace", toSpace);
		extras.putString("title", title);
		extras.putString("summary", content);
		extras.putString("targetUrl", link);
		// No image leaves the key out instead of storing null.
		if (imageUri != null) {
			extras.putString("imageUri", imageUri.toString());
		}
		return extras;
	}
}
