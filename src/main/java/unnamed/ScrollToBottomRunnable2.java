/*
 * Runnable posted by CommentScrollListener. It calls pauseGuide on the activity it reaches through
 * the owner's activity field.
 */
package unnamed;

import com.jalsania.obnotix.comment.CommentChatActivity;

final class ScrollToBottomRunnable2 implements Runnable {
    private CommentScrollListener owner;

    ScrollToBottomRunnable2(CommentScrollListener commentScrollListener) {
        this.owner = commentScrollListener;
    }

    @Override
    public final void run() {
        CommentChatActivity.pauseGuide(this.owner.activity);
    }
}
