/*
 * Shows an answer row's progress bar while its image loads. The bar is hidden once loading
 * completes, fails or is cancelled.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;

import android.graphics.Bitmap;
import android.view.View;

public final class ImageLoadListener2 implements ImageLoadListener3 {
	private AnswerViewHolder holder;

	public ImageLoadListener2(AnswerViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onLoadingStarted() {
		this.holder.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
		// Failure and cancellation hide the bar too, so a row never keeps its spinner after
		// loading stops.
		this.holder.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingComplete(Bitmap bitmap) {
		this.holder.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingCancelled() {
		this.holder.progressBar.setVisibility(View.GONE);
	}
}
