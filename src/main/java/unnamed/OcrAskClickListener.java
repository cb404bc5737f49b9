/*
 * On click, logs an analytics event, then asks OcrManager for an OCR result for the photograph
 * record of its current QA result, with OcrAskCallback handling the reply.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrAskClickListener implements View.OnClickListener {
    /**
     * Package-visible so that OcrAskCallback can launch from and finish this activity.
     */
    OcrResultActivty activity;

    public OcrAskClickListener(OcrResultActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Analytics.onEvent(this.activity, "5106", "");
        OcrManager instance = OcrManager.getInstance();
        String photographRecordId = OcrManager.getInstance().qaResult.value.getPhotographRecord().getId();
        instance.requestOcrResult(photographRecordId, 3, -1, null, this.activity, new OcrAskCallback(this));
    }
}
