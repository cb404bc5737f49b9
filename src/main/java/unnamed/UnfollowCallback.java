/*
 * On a successful unfollow, removes the row from FollowListAdapter, lowers the user's following
 * count and posts event 3.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class UnfollowCallback extends ErrorOnlyListener {

  private FollowListAdapter adapter;

  UnfollowCallback(FollowListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onSuccess(XNetTag tag, String text, NetResponse response) {
    // Reverses String.valueOf(position) in FollowListAdapter.unfollow; non-numeric data would
    // throw.
    int pos = Integer.parseInt(String.valueOf(tag.getData()));
    adapter.followings.remove(pos);
    adapter.notifyDataSetChanged();

    UserManager.getInstance().getUser().followingCount--;
    Notifier.getInstance().postEvent(new EventMessage(3));
    super.onSuccess(tag, text, response);
  }
}
