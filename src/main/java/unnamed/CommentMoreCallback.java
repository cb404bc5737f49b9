package unnamed;

import com.jalsania.obnotix.comment.CommentChatActivity;

final class CommentMoreCallback implements CollectListener {
    private CommentMoreClickListener owner;

    CommentMoreCallback(CommentMoreClickListener moreClickListener) {
        this.owner = moreClickListener;
    }

    @Override
    public final void onCollect() {
        // Passes the activity's current question, read when collect is chosen, with null as the
        // third argument.
        QuestionLauncher.launch(this.owner.activity, CommentChatActivity.getQuestion(this.owner.activity), null);
    }
}
