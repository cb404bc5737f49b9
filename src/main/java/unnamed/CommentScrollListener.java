/*
 * Page callback that never allows loading more. While pages remain, it locks the activity and, if
 * the input is empty-and-own and shown, posts a guide pause.
 */
package unnamed;

import com.jalsania.obnotix.comment.CommentChatActivity;

public final class CommentScrollListener implements PageCallback {
    final CommentChatActivity activity;

    public CommentScrollListener(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageChanged(int pageIndex, int pageCount) {
        if (pageIndex < pageCount && CommentChatActivity.isInputEmptyAndOwn(this.activity) && CommentChatActivity.getInputView(this.activity).isShown()) {
            CommentChatActivity.getHandler(this.activity).post(new ScrollToBottomRunnable2(this));
        }
        // Example: pageIndex 2 with pageCount 5 locks; pageIndex 5 of 5, or 0 of 0, unlocks.
        if (pageIndex < pageCount && pageCount > 0) {
            CommentChatActivity.setLocked(this.activity, true);
        } else {
            CommentChatActivity.setLocked(this.activity, false);
        }
    }

    @Override
    public final boolean canLoadMore() {
        return false;
    }
}
