/*
 * Load listener for the process screen that drives its progress bar and ends each finished load in
 * initAttacher: start shows the bar at 0, failure logs and shows a short toast, cancel logs, and
 * success sets the bitmap first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class ImageLoadListener4 implements ImageLoadListener3
{
	private ImageDetailAndProcessActivity activity;

	public ImageLoadListener4(ImageDetailAndProcessActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onLoadingStarted()
	{
		ImageDetailAndProcessActivity.getProgressBar(this.activity).setVisibility(View.VISIBLE);
		// Progress restarts at 0 for each load; ImageLoadProgressListener raises it from there.
		ImageDetailAndProcessActivity.getProgressBar(this.activity).setProgress(0.0F);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		System.out.println("onLoadingFailed");
		ImageDetailAndProcessActivity.initAttacher(this.activity);
		Toast.makeText(this.activity, "加载图片失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onLoadingCancelled()
	{
		System.out.println("onLoadingCancelled");
		ImageDetailAndProcessActivity.initAttacher(this.activity);
	}

	@Override
	public final void onLoadingComplete(Bitmap loadedImage)
	{
		System.out.println("onLoadingComplete");
		// Setting the bitmap before initAttacher means that call runs on a view already showing
		// the loaded image.
		ImageDetailAndProcessActivity.setBitmap(this.activity, ImageDetailAndProcessActivity.getImage(this.activity), loadedImage);
		ImageDetailAndProcessActivity.initAttacher(this.activity);
	}
}
