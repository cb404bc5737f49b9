/*
 * Click listener that forwards any tap to the question activity's onBackPressed, so the view acts
 * exactly like the system back key.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;

public final class BackClickListener3 implements View.OnClickListener {
    private OcrResultFromMyQuestionActivity activity;

    public BackClickListener3(OcrResultFromMyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
