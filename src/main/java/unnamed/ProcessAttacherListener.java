package unnamed;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

/**
 * A single tap on the picture closes the viewer with a fade.
 */
public final class ProcessAttacherListener implements ImageAttacher.FinishCallback
{
	private ImageDetailAndProcessActivity activity;

	public ProcessAttacherListener(ImageDetailAndProcessActivity activity)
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
