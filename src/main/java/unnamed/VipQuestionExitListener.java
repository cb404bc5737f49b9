/*
 * Exit dialog handler for the VIP question screen. The left button saves the draft and the right
 * button resets the draft cache; both then finish the activity.
 */
package unnamed;

import com.jalsania.obnotix.question.VIPQuestionActivity;

public final class VipQuestionExitListener implements DialogButtonListener {
    private VIPQuestionActivity activity;

    public VipQuestionExitListener(VIPQuestionActivity vIPQuestionActivity) {
        this.activity = vIPQuestionActivity;
    }

    @Override
    public final void onButtonLeft() {
        VIPQuestionActivity.saveDraft(this.activity);
        this.activity.finish();
    }

    @Override
    public final void onButtonRight() {
        VIPQuestionActivity.resetDraftCache(this.activity);
        this.activity.finish();
    }
}
