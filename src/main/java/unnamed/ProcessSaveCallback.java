/*
 * Save result for the process screen: the message, success or error text from ImageSaveResultTask
 * alike, goes into a short toast, then finishSaving runs with false.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

public final class ProcessSaveCallback implements SaveCallback
{
	private ImageDetailAndProcessActivity activity;

	public ProcessSaveCallback(ImageDetailAndProcessActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onSaveResult(String error)
	{
		FileCache.showToast("" + error, Toast.LENGTH_SHORT);
		ImageDetailAndProcessActivity.finishSaving(this.activity, false);
	}
}
