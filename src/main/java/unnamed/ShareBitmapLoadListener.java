/*
 * Image-load listener for the share card. Once the image has loaded, the card is rendered to a
 * bitmap and passed to the RankingBitmapSaver.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 分享图片加载监听器
 */
public final class ShareBitmapLoadListener implements ImageLoadListener3
{
	private ShareCardBuilder builder;
	private final RankingBitmapSaver callback;

	public ShareBitmapLoadListener(ShareCardBuilder builder, RankingBitmapSaver saver)
	{
		this.builder = builder;
		
		this.callback = saver;
	}

	@Override
	public void onLoadingStarted()
	{

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
	}

	@Override
	public void onLoadingComplete(Bitmap loadedImage)
	{
		// The loaded bitmap argument is not used; the card is drawn from its own views. Failure
		// and cancel do nothing, so nothing is saved in those cases.
		this.callback.saveBitmap(this.builder.createBitmap());
	}

	@Override
	public void onLoadingCancelled()
	{

	}
}
