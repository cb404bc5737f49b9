/*
 * Runnable that empties the chat input and then calls clearPendingLogin with false, so posting it
 * performs both steps together.
 */
package unnamed;

import com.jalsania.obnotix.comment.CommentChatActivity;

public final class ResetInputRunnable implements Runnable {
    private CommentChatActivity activity;

    public ResetInputRunnable(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommentChatActivity.getInputView(this.activity).clearContent();
        CommentChatActivity.clearPendingLogin(this.activity, false);
    }
}
