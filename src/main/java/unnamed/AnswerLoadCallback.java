/*
 * Reacts to loaded answer items by recomputing whether the current user has an answer on this
 * question and then refreshing the super-card button; clearing the items hides the activity's
 * views.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;

import java.util.List;

public final class AnswerLoadCallback implements AnswerDataCallback2 {

    private AnswerActivity activity;

    public AnswerLoadCallback(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnswersLoaded(List<AnswerItem> answerItems) {
        if (AnswerActivity.getQuestion(activity) != null) {
            // The flag is reset first, so it stays false unless a type-1 item owned by the current
            // user is found; the loop stops at the first match.
            AnswerActivity.getQuestion(activity).hasMyAnswer = false;
            for (AnswerItem answerItem : answerItems) {
                if (answerItem.answer.uId != null && answerItem.answer.uId.equals(UserManager.getInstance().getUser().uId) && answerItem.type == 1) {
                    AnswerActivity.getQuestion(activity).hasMyAnswer = true;
                    break;
                }
            }
            // Runs even when no match is found, so the button also reflects a flag that was
            // cleared.
            AnswerActivity.refreshSuperCardButton(activity);
        }
    }

    @Override
    public final void onCleared() {
        AnswerActivity.hideViewsOf(activity);
    }

}
