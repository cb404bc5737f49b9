package unnamed;

import com.jalsania.obnotix.comment.CommentChatActivity;

public final class KeyboardStateCallback implements CompletionCallback {
    private CommentChatActivity activity;

    public KeyboardStateCallback(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // Visibility 0 is View.VISIBLE. The guide is stopped only when it is showing.
        if (CommentChatActivity.getEvaluateGuideView(this.activity).getVisibility() == 0) {
            CommentChatActivity.stopGuideIfLocked(this.activity);
        }
    }
}
