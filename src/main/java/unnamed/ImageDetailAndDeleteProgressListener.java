/*
 * Turns the loaded and total amounts into a percentage for the progress bar; for example, 30 of
 * 120 gives 25.0.
 */
package unnamed;

import com.jalsania.obnotix.imagedetail.ImageDetailAndDeleteActivity;

/**
 * 图片加载进度回调<br/>
 * 负责更新图片的加载进度条
 */
public final class ImageDetailAndDeleteProgressListener implements LoadProgressCallback {
	private ImageDetailAndDeleteActivity activity;

	public ImageDetailAndDeleteProgressListener(ImageDetailAndDeleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressUpdate(int current, int total) {
		// The float 100f makes the division fractional, so 1 of 3 gives 33.33 instead of 0.
		ImageDetailAndDeleteActivity.getProgressBar(activity).setProgress(current * 100f / total);
	}

}
