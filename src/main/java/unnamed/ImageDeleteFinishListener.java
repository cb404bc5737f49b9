/*
 * When ImageAttacher reports finish, delivers the activity's result, closes the delete screen and
 * swaps the exit animation for a fade, which must come right after finish() to apply.
 */
package unnamed;

import com.jalsania.obnotix.imagedetail.ImageDetailAndDeleteActivity;

public final class ImageDeleteFinishListener implements ImageAttacher.FinishCallback
{
	private ImageDetailAndDeleteActivity activity;

	public ImageDeleteFinishListener(ImageDetailAndDeleteActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFinish()
	{
		ImageDetailAndDeleteActivity.deliverResult(activity);
		activity.finish();
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
