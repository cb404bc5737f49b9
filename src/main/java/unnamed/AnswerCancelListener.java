/*
 * Finishes the answer activity whenever a dialog carrying this listener is cancelled, instead of
 * leaving the activity open without it.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalsania.obnotix.answer.AnswerActivity;

public final class AnswerCancelListener implements DialogInterface.OnCancelListener {
    
    private AnswerActivity activity;

    public AnswerCancelListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
