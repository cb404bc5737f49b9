/*
 * On completion, calls the activity's stopGuideIfLocked only when the evaluate guide view is
 * visible. An invisible or gone guide view leaves everything unchanged.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.comment.CommentChatActivity;

public final class KeyboardStateCallback implements CompletionCallback {
    private CommentChatActivity activity;

    public KeyboardStateCallback(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // The guide is stopped only when it is showing.
        if (CommentChatActivity.getEvaluateGuideView(this.activity).getVisibility() == View.VISIBLE) {
            CommentChatActivity.stopGuideIfLocked(this.activity);
        }
    }
}
