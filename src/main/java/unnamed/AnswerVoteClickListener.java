package unnamed;

import android.view.View;

/**
 * Opens the comment page of one answer at its list position through the adapter.
 */
final class AnswerVoteClickListener implements View.OnClickListener {
  private final int position;
  private final AnswerItem item;
  private AnswerListAdapter host;

  AnswerVoteClickListener(AnswerListAdapter host, AnswerItem item, int position) {
    this.host = host;
    this.item = item;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // The true flag is passed through unchanged to the adapter's handler.
    this.host.openCommentChat(this.item.answer, true, this.position);
  }
}
