/*
 * Load listener for the process screen whose failure, cancel and success paths all end in
 * activity.downloadImage, so a failed load still reaches that call; start does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Calls downloadImage on every outcome; only success also sets the bitmap.
 */
public final class ImageLoadCompleteListener implements ImageLoadListener3
{
	private ImageDetailAndProcessActivity activity;

	public ImageLoadCompleteListener(ImageDetailAndProcessActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		this.activity.downloadImage();
	}

	@Override
	public final void onLoadingCancelled()
	{
		this.activity.downloadImage();
	}

	@Override
	public final void onLoadingComplete(Bitmap loadedImage)
	{
		// The image view receives the bitmap before downloadImage runs, so that call begins with
		// the loaded image on screen.
		ImageDetailAndProcessActivity.setBitmap(this.activity, ImageDetailAndProcessActivity.getImage(this.activity), loadedImage);
		this.activity.downloadImage();
	}

	@Override
	public final void onLoadingStarted() { }
}
