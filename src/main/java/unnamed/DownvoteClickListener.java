package unnamed;

import android.view.View;

/**
 * Sends a downvote for the answer at this list position.
 */
final class DownvoteClickListener implements View.OnClickListener {
    private final AnswerItem item;
    private AnswerListAdapter2 adapter;
    private final int position;

    DownvoteClickListener(AnswerListAdapter2 listAdapter, AnswerItem answerItem, int position2) {
        adapter = listAdapter;
        item = answerItem;
        position = position2;
    }

    @Override
    public void onClick(View view) {
        // Opens the answer's comment chat; UpvoteClickListener passes true for the same call.
        adapter.openCommentChat(item.answer, false, position);
    }
}
