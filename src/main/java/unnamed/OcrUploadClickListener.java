/*
 * On click, logs an analytics event, opens the photo screen, finishes this result activity, sets
 * its running type to UPLOAD, and hands the photograph record id to OcrMsgManager.preAdmit.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrPhotoActivity;
import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrUploadClickListener implements View.OnClickListener {
    private OcrResultActivty activity;

    public OcrUploadClickListener(OcrResultActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Analytics.onEvent(this.activity, "5105", "");
        OcrPhotoActivity.start(this.activity);
        // finish() only requests closing, so the calls after it still run against this activity.
        this.activity.finish();
        OcrResultActivty.setRunningType(this.activity, OcrState.UPLOAD);
        OcrMsgManager.getInstance().preAdmit(OcrResultActivty.getPhotographRecordId(this.activity));
    }
}
