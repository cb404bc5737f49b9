/*
 * Closes the activity on the viewer's finish callback; the transition override right after finish
 * makes the close a fade instead of the default animation.
 */
package unnamed;

import android.app.Activity;

/**
 * A single tap on the picture closes the viewer with a fade.
 */
public final class ImageDetailAttacherListener implements ImageAttacher.FinishCallback
{
	private Activity activity;

	public ImageDetailAttacherListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFinish()
	{
		activity.finish();
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
