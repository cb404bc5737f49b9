/*
 * Click listener that hands every tap to the OCR result activity's onBackPressed, so it behaves
 * like the system back key.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrBackClickListener implements View.OnClickListener {
	private OcrResultActivty activity;

	public OcrBackClickListener(OcrResultActivty activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
	}
}
