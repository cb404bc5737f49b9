/*
 * Deletes one content Uri through a ContentResolver off the main thread; params must be a Uri[],
 * only the first element is used, and a null Uri is ignored.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;

public final class ContentDeleteTask extends AsyncTask {
	private ContentResolver resolver;
	
	public ContentDeleteTask(ContentResolver resolver) {
		super();
		this.resolver = resolver;
	}
	
	@Override
	protected final Object doInBackground(Object... contents) {
		Uri uri = ((Uri[]) contents)[0];
		if (uri != null)
 {
			this.resolver.delete(uri, null, null);
		}
		return null;
	}
}
