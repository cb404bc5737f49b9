/*
 * Sets the resize layout's bottom padding when the edit field gains or loses focus, and opens the
 * soft keyboard for the content text when focus is gained.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.question.QuestionActivity;

public final class QuestionFocusListener implements View.OnFocusChangeListener {
    private QuestionActivity activity;

    public QuestionFocusListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int zero;
        if (hasFocus) {
            zero = 0;
        } else {
            // On focus the padding drops to 0; on blur it returns to the resize offset, so an
            // offset of 120 gives 120 px of bottom padding.
            zero = QuestionActivity.getResizeOffset(this.activity);
        }
        QuestionActivity.getResizeLayout(this.activity).setPadding(0, 0, 0, zero);
        if (hasFocus) {
            AppUtils.showSoftInput(QuestionActivity.getContentEditText(this.activity));
        }
    }
}
