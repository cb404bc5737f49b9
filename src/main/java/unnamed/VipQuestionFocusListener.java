/*
 * Adjusts the bottom padding of the VIP question screen's resize layout when focus changes.
 * Gaining focus sets it to 0. Losing focus sets it to the activity's scroll offset, so an offset
 * of 120 px gives 120 px of bottom padding.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.question.VIPQuestionActivity;

public final class VipQuestionFocusListener implements View.OnFocusChangeListener {
    private VIPQuestionActivity activity;

    public VipQuestionFocusListener(VIPQuestionActivity vIPQuestionActivity) {
        this.activity = vIPQuestionActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i;
        if (z) {
            i = 0;
        } else {
            i = VIPQuestionActivity.getScrollOffset(this.activity);
        }
        VIPQuestionActivity.getResizeLayout(this.activity).setPadding(0, 0, 0, i);
        if (z) {
            // On gaining focus the keyboard is opened for the content field, which brings it into view.
            AppUtils.showSoftInput(VIPQuestionActivity.getContentEditText(this.activity));
        }
    }
}
