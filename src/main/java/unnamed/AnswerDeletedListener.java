/*
 * Answer callback that hides the activity's adopt button when the reported answer's aId equals the
 * activity's answer id. An answer with any other id leaves the button as it is.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.comment.CommentChatActivity;
import com.jalsania.obnotix.network.entity.Answer;

public final class AnswerDeletedListener implements AnswerCallback {
    private CommentChatActivity activity;

    public AnswerDeletedListener(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnswer(Answer answer) {
        if (CommentChatActivity.getAnswerId(this.activity) == answer.aId) {
            CommentChatActivity.getAdoptButton(this.activity).setVisibility(View.GONE);
        }
    }
}
