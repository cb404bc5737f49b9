/*
 * Worker started by ImageUtils.saveBitmap: writes the bitmap at quality 100 unless the file
 * exists, stores the outcome in the static ImageUtils.saveSucceeded, then posts
 * ImageSaveResultTask through the handler so the callback runs on the handler's thread.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import com.jalsania.obnotix.core.Core;

import java.io.File;

final class ImageSaveTask implements Runnable
{
	private final File file;
	private final Bitmap bitmap;
	private final Handler handler;
	private final SaveCallback callback;

	ImageSaveTask(File file, Bitmap bitmap, Handler handler, SaveCallback callback)
	{
		this.file = file;
		this.bitmap = bitmap;
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		try
		{
			// An existing file counts as success; it is not rewritten and no scan broadcast is
			// sent.
			if (this.file.exists()) ImageUtils.saveSucceeded = true;
			else
			{
				this.file.createNewFile();
				ImageUtils.saveSucceeded = AppUtils.saveBitmap(this.bitmap, this.file.getAbsolutePath(), 100);
				Core core = Core.getInstance();
				Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + this.file.getAbsolutePath()));
				core.sendBroadcast(localIntent);
			}
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
			ImageUtils.saveSucceeded = false;
		}
		
		// Posted after the try, so the callback runs after a write, a skip or an exception alike.
		this.handler.post(new ImageSaveResultTask(this, this.callback));
	}
}
