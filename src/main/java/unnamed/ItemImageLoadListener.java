/*
 * Image-load listener for an ItemViewHolder. It shows the holder's progress bar on start and hides
 * it with GONE on failure, completion and cancellation alike, so every outcome clears the spinner.
 * The holder's progressBar field must already be assigned before any callback reaches this
 * listener.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;

import android.graphics.Bitmap;
import android.view.View;

public final class ItemImageLoadListener implements ImageLoadListener3 {
	private ItemViewHolder holder;

	public ItemImageLoadListener(ItemViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public final void onLoadingStarted() {
		this.holder.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		this.holder.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingComplete(Bitmap loadedImage) {
		this.holder.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingCancelled() {
		this.holder.progressBar.setVisibility(View.GONE);
	}
}
