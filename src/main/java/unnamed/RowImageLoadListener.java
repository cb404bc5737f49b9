package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Progress bar visibility tracking for AnswerRowHolder rows: shown on start, hidden on every
 * terminal outcome.
 */
public final class RowImageLoadListener implements ImageLoadListener3 {
	private AnswerRowHolder holder;

	public RowImageLoadListener(AnswerRowHolder holder) {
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
