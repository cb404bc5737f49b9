/*
 * Shows load progress as a percent on the activity's progress bar, e.g. 250 of 1000 gives 25.0;
 * the float math makes a zero total yield Infinity or NaN.
 */
package unnamed;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

public final class ImageLoadProgressListener implements LoadProgressCallback
{
	private ImageDetailAndProcessActivity activity;

	public ImageLoadProgressListener(ImageDetailAndProcessActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onProgressUpdate(int progress, int total)
	{
		ImageDetailAndProcessActivity.getProgressBar(this.activity).setProgress(100.0F * progress / total);
	}
}
