/*
 * On click, asks the activity's adopt helper to search again using the type and id of the QA
 * currently selected in OcrManager; when there is no helper, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrRetryClickListener implements View.OnClickListener {
    private OcrResultActivty activity;

    public OcrRetryClickListener(OcrResultActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (OcrResultActivty.getAdoptHelper(this.activity) != null) {
            OcrResultActivty.getAdoptHelper(this.activity).searchQuestion(OcrManager.getInstance().getSelectedQa().getType(), OcrManager.getInstance().getSelectedQa().getId());
        }
    }
}
