package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultActivty;

/**
 * Click handler that cancels the upload through the adopt helper and records event "5101" first.
 */
public final class OcrStartClickListener implements View.OnClickListener {
    private OcrResultActivty activity;

    public OcrStartClickListener(OcrResultActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The event is logged only when a helper exists, so clicks without one are not counted.
        if (OcrResultActivty.getAdoptHelper(this.activity) != null) {
            Analytics.onEvent(this.activity, "5101", "");
            OcrResultActivty.getAdoptHelper(this.activity).cancelUpload();
        }
    }
}
