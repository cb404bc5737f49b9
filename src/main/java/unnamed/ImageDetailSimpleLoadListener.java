/*
 * Listener for an image load that shows no progress; it places the loaded bitmap in the activity's
 * image view and then returns control to the activity's downloadImage step.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.obnotix.imagedetail.ImageDetailActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * 不显示加载进度的图片加载监听器，监听只关心目标位置是否完成图片设置
 */
public final class ImageDetailSimpleLoadListener implements ImageLoadListener3 {
	private ImageDetailActivity activity;

	public ImageDetailSimpleLoadListener(ImageDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The start event does nothing, so no loading indicator is shown for this load.
	 */
	@Override
	public void onLoadingStarted() {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Every outcome ends with downloadImage. Only success sets a bitmap.
		activity.downloadImage();
	}

	@Override
	public void onLoadingComplete(Bitmap result) {
		// The bitmap is set before downloadImage runs.
		ImageDetailActivity.setBitmap(activity, ImageDetailActivity.getImage(activity), result);
		activity.downloadImage();
	}

	@Override
	public void onLoadingCancelled() {
		// A cancelled load follows the same path as a failed one and leaves the image view
		// unchanged.
		activity.downloadImage();
	}
}
