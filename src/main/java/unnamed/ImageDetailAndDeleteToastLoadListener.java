/*
 * Listener for the image load that drives the progress bar: when loading starts, the bar is shown
 * and reset to zero; when loading succeeds, the bitmap is placed in the view. Success, failure and
 * cancellation all end by calling initAttacher, and only failure also shows a short toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.jalsania.obnotix.imagedetail.ImageDetailAndDeleteActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * 图片加载监听器<br/>
 * 负责在图片加载失败的情况下使用Toast进行提示并初始化图片attacher
 */
public final class ImageDetailAndDeleteToastLoadListener implements ImageLoadListener3 {
	private ImageDetailAndDeleteActivity activity;

	public ImageDetailAndDeleteToastLoadListener(ImageDetailAndDeleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted() {
		ImageDetailAndDeleteActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
		// The bar is reset to zero so the progress of an earlier load does not carry over to this
		// one.
		ImageDetailAndDeleteActivity.getProgressBar(activity).setProgress(0f);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// The attacher is set up before the toast, as in the other end states.
		ImageDetailAndDeleteActivity.initAttacher(activity);
		Toast.makeText(activity, "\u52a0\u8f7d\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadingComplete(Bitmap result) {
		// The bitmap is placed first, so initAttacher works on the new image.
		ImageDetailAndDeleteActivity.setBitmap(activity, ImageDetailAndDeleteActivity.getImage(activity), result);
		ImageDetailAndDeleteActivity.initAttacher(activity);
	}

	@Override
	public void onLoadingCancelled() {
		// Cancellation shows no toast and only sets up the attacher.
		ImageDetailAndDeleteActivity.initAttacher(activity);
	}

}
