/*
 * Switches the friend screen between its two lists by tab index: 0 shows the following view and
 * hides the followed view, 1 does the reverse, and any other index leaves both as they are.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.user.friend.FriendActivity;

public final class FriendTabListener implements IndexChangeListener {

  private FriendActivity activity;

  public FriendTabListener(FriendActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onIndexChanged(int index) {
    switch (index) {
      case 0:
        FriendActivity.getFollowingView(activity).setVisibility(View.VISIBLE);
        FriendActivity.getFollowedView(activity).setVisibility(View.GONE);
        break;
      case 1:
        FriendActivity.getFollowingView(activity).setVisibility(View.GONE);
        FriendActivity.getFollowedView(activity).setVisibility(View.VISIBLE);
        break;
    }
  }
}
