package unnamed;

import com.jalsania.obnotix.comment.CommentChatActivity;

final class CommentMoreCallback implements SuperCardCallback {
    private CommentMoreClickListener owner;

    CommentMoreCallback(CommentMoreClickListener moreClickListener) {
        this.owner = moreClickListener;
    }

    @Override
    public final void onFinished() {
        // Passes the activity's current question, read when the popup finishes, with null as the
        // third argument.
        QuestionLauncher.launch(this.owner.activity, CommentChatActivity.getQuestion(this.owner.activity), null);
    }
}
