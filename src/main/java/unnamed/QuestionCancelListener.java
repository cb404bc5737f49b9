/*
 * When the dialog is cancelled, turns the question activity's actions back on and shows a short
 * toast with the text_cancel_send string.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jalsania.obnotix.question.QuestionActivity;

public final class QuestionCancelListener implements DialogInterface.OnCancelListener {
    private QuestionActivity activity;

    public QuestionCancelListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        QuestionActivity.enableActions(this.activity, true);
        Toast.makeText(this.activity, com.ccxz.dadsa.R.string.text_cancel_send, Toast.LENGTH_SHORT).show();
    }
}
