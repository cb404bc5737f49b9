/*
 * Click handler that logs an analytics event, opens OcrPhotoActivity and finishes the question
 * activity so that back does not return to it.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrPhotoActivity;
import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;

public final class RetakePhotoClickListener implements View.OnClickListener {
    private OcrResultFromMyQuestionActivity activity;

    public RetakePhotoClickListener(OcrResultFromMyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Analytics.onEvent(activity, "5105", "");

        OcrPhotoActivity.start(activity);
        activity.finish();
    }
}
