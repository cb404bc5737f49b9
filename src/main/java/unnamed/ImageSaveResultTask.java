/*
 * Posted by ImageSaveTask once a save attempt ends: reads the static ImageUtils.saveSucceeded flag
 * and passes the matching success or error string to the callback; the ImageSaveTask argument is
 * not stored.
 */
package unnamed;

import android.content.res.Resources;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

final class ImageSaveResultTask implements Runnable
{
	private final SaveCallback callback;

	ImageSaveResultTask(ImageSaveTask imageSaveTask, SaveCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public final void run()
	{
		Resources localResources = Core.getInstance().getResources();
		if (ImageUtils.saveSucceeded) this.callback.onSaveResult(localResources.getString(R.string.text_save_success));
		else this.callback.onSaveResult(localResources.getString(R.string.text_save_error));
	}
}
