/*
 * Click handler that, only when the activity has an answer manager, records an analytics event and
 * then asks that manager to cancel the upload.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    private OcrResultFromMyQuestionActivity activity;

    public FeedbackClickListener(OcrResultFromMyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Without an answer manager the tap does nothing at all.
        if (OcrResultFromMyQuestionActivity.getAnswerManager(activity) != null) {
            Analytics.onEvent(activity, "5101", "");
        OcrResultFromMyQuestionActivity.getAnswerManager(activity).cancelUpload();
        }
    }
}
