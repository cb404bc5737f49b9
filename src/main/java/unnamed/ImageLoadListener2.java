package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows the row's progress bar while an image loads and hides it on completion, failure or
 * cancellation.
 */
public final class ImageLoadListener2 implements ImageLoadListener3 {
	private AnswerViewHolder holder;

	public ImageLoadListener2(AnswerViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onLoadStarted() {
		this.holder.progressBar.setVisibility(0);
	}

	@Override
	public final void onLoadFailed(String imageUri, View view, LoadFailReason reason) {
		this.holder.progressBar.setVisibility(8);
	}

	@Override
	public final void onLoadComplete(Bitmap bitmap) {
		this.holder.progressBar.setVisibility(8);
	}

	@Override
	public final void onLoadCancelled() {
		this.holder.progressBar.setVisibility(8);
	}
}
