/*
 * Pairs a Weibo friend record with its share content; FollowCallback sets friend.following after a
 * follow request succeeds.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.WeiboFriendInObnotix;

public final class WeiboFriendItem {
	public WeiboFriendInObnotix friend;
	public ShareContent info;

	public WeiboFriendItem(ShareContent info, WeiboFriendInObnotix friend) {
		this.info = info;
		this.friend = friend;
	}
}
