/*
 * Click handler that, when the question activity has an answer manager, starts a question search
 * with the shared manager's selected result, passing its type and then its id as the subject
 * arguments.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;

public final class SearchClickListener implements View.OnClickListener {
    private OcrResultFromMyQuestionActivity activity;

    public SearchClickListener(OcrResultFromMyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(OcrResultFromMyQuestionActivity.getAnswerManager(activity) != null) {
            OcrResultFromMyQuestionActivity.getAnswerManager(activity).searchQuestion(OcrManager.getInstance().getSelectedQa().getType(),
                    OcrManager.getInstance().getSelectedQa().getId());
        }
    }

}
