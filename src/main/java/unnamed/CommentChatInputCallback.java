/*
 * Forwards the chat input's share callbacks to static calls on the comment activity and keeps no
 * state of its own.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalsania.obnotix.comment.CommentChatActivity;

public final class CommentChatInputCallback implements ShareCallback2 {
    private CommentChatActivity activity;

    public CommentChatInputCallback(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShown() {
        // The photo picker is opened for one item, with both flags false.
        CommentChatActivity.openPhotoPicker(this.activity, 1, Boolean.valueOf(false), Boolean.valueOf(false));
    }

    @Override
    public final void onShare(String str, Bitmap bitmap, String str2, int i) {
        CommentChatActivity.sendChat(this.activity, str, bitmap, str2, i);
    }

    @Override
    public final void onDismiss() {
        CommentChatActivity.clearCameraPhoto(this.activity, false);
        CommentChatActivity.clearPhoto(this.activity, (Bitmap) null);
    }

    @Override
    public final boolean isReady() {
        // Readiness depends only on whether the activity holds a camera photo.
        return CommentChatActivity.hasCameraPhoto(this.activity);
    }

    @Override
    public final void onRetry() {
        // A retry only sends analytics event 2803 with an empty label; nothing is resent from
        // here.
        Analytics.onEvent(this.activity, "2803", "");
    }
}
