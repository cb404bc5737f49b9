/*
 * Wires a view click to the question activity's retry of its answer request; it keeps no state
 * besides the activity it acts on.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;

public final class HideViewClickListener implements View.OnClickListener {
    private OcrResultFromMyQuestionActivity activity;

    public HideViewClickListener(OcrResultFromMyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Retry path: reloads the answer, dismisses the loader, then hides the error layout.
        OcrResultFromMyQuestionActivity.reloadAnswer(activity);
        OcrResultFromMyQuestionActivity.getAnswerLoader(activity).dismiss();
        // GONE rather than INVISIBLE, so the error layout also stops taking up room in its parent.
        OcrResultFromMyQuestionActivity.getNetworkErrorLayout(activity).setVisibility(View.GONE);
    }
}
