/*
 * Callback for the content Uri a bitmap was saved to; the implementers here accept a null Uri.
 */
package unnamed;

import android.net.Uri;

public interface UriReadyListener {
	void onUriReady(Uri uri);
}
