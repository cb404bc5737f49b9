/*
 * Implemented by FollowListAdapter; ConfirmClickListener calls it with the row position.
 */
package unnamed;

public interface UnfollowListener {

  void unfollow(int position);
}
