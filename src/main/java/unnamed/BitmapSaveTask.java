/*
 * Writes one bitmap as PNG to a content Uri off the main thread, then posts a SaveCompleteNotifier
 * to the main looper so the UriReadyListener receives the Uri there. If writing throws, the Uri's
 * entry is deleted and the uri field is nulled.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.OutputStream;

public final class BitmapSaveTask extends AsyncTask {
	Uri uri;
	private ContentResolver resolver;
	private Handler handler;
	UriReadyListener listener;
	
	@Override
	protected final Object doInBackground(Object... bitmaps) { 
		// Params must be a Bitmap[] for this cast to succeed; only the first element is saved.
		return this.saveBitmap((Bitmap[]) bitmaps);
	}
	
	public BitmapSaveTask(Context context, Uri uri, ContentResolver resolver, UriReadyListener uriReadyListener) {
		super();
		this.uri = uri;
		this.listener = uriReadyListener;
		this.resolver = resolver;
		this.handler = new Handler(context.getMainLooper());
	}
	
	private Boolean saveBitmap(Bitmap... bitmap) {
		Bitmap bmp = bitmap[0];
		if (bmp != null) {
			try  {
				OutputStream outputStream = this.resolver.openOutputStream(this.uri);
				try {
					bmp.compress(Bitmap.CompressFormat.PNG, 60, outputStream);
				} finally {
					outputStream.close();
					if (this.listener != null)
 {
						this.handler.post(new SaveCompleteNotifier(this));
					}
				}
			} catch (Exception exception) {
				// drop the target entry when writing failed
				if (this.uri != null) {
					this.resolver.delete(this.uri, null, null);
					this.uri = null;
				}
			}
		}
		// A null bitmap skips both writing and notification, yet the result is still true.
		return Boolean.valueOf(true);
	}
}
