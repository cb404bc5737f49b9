/*
 * On click, redisplays the stored bitmap, shows the searching state, and fetches the OCR result
 * through callFetchOcrResultFromMq for the photograph record id, without polling the state first.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrResetAndSetTypeClickListener implements View.OnClickListener {
    private OcrResultActivty activity;

    public OcrResetAndSetTypeClickListener(OcrResultActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        OcrResultActivty.callShowBitmap(this.activity, OcrResultActivty.getBitmap(this.activity));
        OcrResultActivty.callShowSearching(this.activity);
        OcrResultActivty.callFetchOcrResultFromMq(this.activity, OcrResultActivty.getPhotographRecordId(this.activity));
    }
}
