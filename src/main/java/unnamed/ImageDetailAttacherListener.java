package unnamed;

import com.jalsania.obnotix.imagedetail.ImageDetailActivity;

/**
 * A single tap on the picture closes the viewer with a fade.
 */
public final class ImageDetailAttacherListener implements ImageAttacher.FinishCallback
{
	private ImageDetailActivity activity;

	public ImageDetailAttacherListener(ImageDetailActivity activity)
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
