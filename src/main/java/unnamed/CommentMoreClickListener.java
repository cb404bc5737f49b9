package unnamed;

import android.view.View;

import com.jalsania.obnotix.comment.CommentChatActivity;

public final class CommentMoreClickListener implements View.OnClickListener {
    CommentChatActivity activity;

    public CommentMoreClickListener(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the super card popup anchored on the super card button. Choosing collect toggles
        // the current question's collected state.
        new SuperCardPopup(this.activity, new CommentMoreCallback(this)).show(CommentChatActivity.getSuperCardButton(this.activity), CommentChatActivity.getQuestion(this.activity));
    }
}
