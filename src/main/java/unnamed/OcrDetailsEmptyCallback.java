/*
 * On completion, hides the empty-state view of the OCR message details activity this callback was
 * built with. That activity's emptyView must be set by then.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.user.messagebox.OCRMessageDetailsActivity;

public final class OcrDetailsEmptyCallback implements ActionCallback {
	private OCRMessageDetailsActivity activity;

	public OcrDetailsEmptyCallback(OCRMessageDetailsActivity a) {
		this.activity = a;
	}

	@Override
	public final void onComplete() {
		activity.emptyView.setVisibility(View.GONE);
	}
}
