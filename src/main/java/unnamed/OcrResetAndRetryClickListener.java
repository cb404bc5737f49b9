/*
 * On click, shows the activity's stored bitmap again, switches it to the searching display, and
 * requests the OCR state again using the photograph record id.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrResetAndRetryClickListener implements View.OnClickListener {
    private OcrResultActivty activity;

    public OcrResetAndRetryClickListener(OcrResultActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        OcrResultActivty.callShowBitmap(this.activity, OcrResultActivty.getBitmap(this.activity));
        OcrResultActivty.callShowSearching(this.activity);
        // This is the same call OcrPollRunnable makes, but here it is given the photograph record
        // id rather than an image path.
        OcrResultActivty.callFetchOcrState(this.activity, OcrResultActivty.getPhotographRecordId(this.activity));
    }
}
