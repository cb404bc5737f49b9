/*
 * On confirmation, finishes the activity unless the input view's handleBack returns true, which
 * leaves the screen open.
 */
package unnamed;

import com.jalsania.obnotix.comment.CommentChatActivity;

public final class ExitConfirmCallback implements ConfirmListener {
    private CommentChatActivity activity;

    public ExitConfirmCallback(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        if (!CommentChatActivity.getInputView(this.activity).handleBack()) {
            this.activity.finish();
        }
    }
}
