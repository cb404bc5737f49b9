/*
 * Save result for the delete screen: the message, success or error text from ImageSaveResultTask
 * alike, goes into a short toast, then finishSaving runs with false.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.obnotix.imagedetail.ImageDetailAndDeleteActivity;

public final class DeleteSaveCallback implements SaveCallback
{
	private ImageDetailAndDeleteActivity activity;

	public DeleteSaveCallback(ImageDetailAndDeleteActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onSaveResult(String error)
	{
		FileCache.showToast("" + error, Toast.LENGTH_SHORT);
		ImageDetailAndDeleteActivity.finishSaving(activity, false);
	}
}
