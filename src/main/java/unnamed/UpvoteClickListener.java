package unnamed;

import android.view.View;

/**
 * Sends an upvote for the answer at this list position.
 */
final class UpvoteClickListener implements View.OnClickListener {
    private final AnswerItem item;
    private AnswerListAdapter2 adapter;
    private final int position;

    UpvoteClickListener(AnswerListAdapter2 listAdapter, AnswerItem answerItem, int position2) {
        adapter = listAdapter;
        item = answerItem;
        position = position2;
    }

    @Override
    public void onClick(View view) {
        // Opens the answer's comment chat; DownvoteClickListener passes false for the same call.
        adapter.openCommentChat(item.answer, true, position);
    }
}
