/*
 * Opens an unfollow confirmation for the row position captured at bind time, with the adapter as
 * listener and its activity as context.
 */
package unnamed;

import android.view.View;

final class UnfollowClickListener implements View.OnClickListener {

  private final int position;
  private FollowListAdapter adapter;

  UnfollowClickListener(FollowListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    new UnfollowDialog(adapter.activity, position, adapter).show();
  }
}
