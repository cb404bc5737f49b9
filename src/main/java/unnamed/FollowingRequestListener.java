/*
 * Handles following-list responses for FollowingActivity and updates its relationship list, offset
 * and more-pages flags in the same way as the followed list. The tag name separates a refresh from
 * a load-more, which decides whether rows are cleared and which list indicator onFinish stops.
 * super.onFinish runs after that step. A failure only reaches the parent handler and does not show
 * the empty view.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UserRelationShip;
import com.jalsania.obnotix.network.entity.UserRelationShipListBean;
import com.jalsania.obnotix.user.following.FollowingActivity;

import java.util.ArrayList;

public final class FollowingRequestListener extends XNetCallback {
	private FollowingActivity activity;

	public FollowingRequestListener(FollowingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart(XNetTag tag) {
		super.onStart(tag);
	}

	@Override
	public final void onFinish(XNetTag tag) {
	    if ("NET_TAG_FOLLOWING_REFRESH".equals(tag.getName())) {
            FollowingActivity.getListView(this.activity).runDefaultRefresh();
        } else {
            FollowingActivity.getListView(this.activity).sendLoadingMessage();
        }
        // After a success, page equals the number of rows held, so 0 here shows the empty view.
        if (FollowingActivity.getPage(this.activity) == 0) {
            FollowingActivity.showEmpty(this.activity);
        }
		super.onFinish(tag);
	}

	@Override
	public final void onFailure(XNetTag tag, Throwable error) {
		super.onFailure(tag, error);
	}

	@Override
	public final void onSuccess(XNetTag tag, String content, NetResponse response) {
		super.onSuccess(tag, content, response);
		boolean isRefresh = "NET_TAG_FOLLOWING_REFRESH".equals(tag.getName());
		UserRelationShipListBean bean = (UserRelationShipListBean)response;
		if(bean.value.userRelationShips == null) {
			bean.value.userRelationShips = new ArrayList<UserRelationShip>();
		}

		// one extra item beyond the page size of 20 signals that more pages exist
		boolean hasMore;
		if(bean.value.userRelationShips.size() < 21) {
			hasMore = false;
		} else {
			// Example: 21 rows arrive and 20 are kept with hasMore true; 15 rows arrive, all are
			// kept and hasMore is false.
			bean.value.userRelationShips.remove(bean.value.userRelationShips.size() - 1);
			hasMore = true;
		}
		FollowingActivity.setLoading(this.activity, hasMore);
		if(isRefresh) {
			// A refresh replaces the rows instead of appending to them.
			FollowingActivity.getRelationShips(this.activity).clear();
		}

		FollowingActivity.getRelationShips(this.activity).addAll(bean.value.userRelationShips);
		// The next load-more requests from this offset, for example 40 after two full pages.
		FollowingActivity.setPage(this.activity, FollowingActivity.getRelationShips(this.activity).size());
		FollowingActivity.setHasMore(this.activity, FollowingActivity.isLoading(this.activity));
		FollowingActivity.getAdapter(this.activity).notifyDataSetChanged();
	}
}
