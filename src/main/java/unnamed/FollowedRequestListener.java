/*
 * Handles followed-list responses for FollowedActivity. A success merges one page into the
 * activity's user list, stores the row count as the next offset, records whether more pages exist
 * and refreshes the adapter. The tag name separates a refresh from a load-more, which decides
 * whether old rows are cleared and which list indicator onFinish stops.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UserRelationShip;
import com.jalsania.obnotix.network.entity.UserRelationShipListBean;
import com.jalsania.obnotix.user.followed.FollowedActivity;

import java.util.ArrayList;

public final class FollowedRequestListener extends XNetCallback {
	private FollowedActivity activity;

	public FollowedRequestListener(FollowedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinish(XNetTag tag) {
		super.onFinish(tag);
	    if ("NET_TAG_FOLLOWED_REFRESH".equals(tag.getName())) {
	        FollowedActivity.getListView(this.activity).runDefaultRefresh();
        } else {
            FollowedActivity.getListView(this.activity).sendLoadingMessage();
        }
        // After a success, page equals the number of rows held, so 0 here means nothing is listed
        // and the empty view is shown.
        if (FollowedActivity.getPage(this.activity) == 0) {
            FollowedActivity.showEmpty(this.activity);
        }
	}

	@Override
	public final void onFailure(XNetTag tag, Throwable error) {
		super.onFailure(tag, error);
		if (FollowedActivity.getPage(this.activity) == 0 ) {
            FollowedActivity.showEmpty(this.activity);
        }
	}

	@Override
	public final void onSuccess(XNetTag tag, String content, NetResponse response) {
		super.onSuccess(tag, content, response);
		boolean isRefresh = "NET_TAG_FOLLOWED_REFRESH".equals(tag.getName());
		UserRelationShipListBean bean = (UserRelationShipListBean)response;
		if(bean.value.userRelationShips == null) {
			bean.value.userRelationShips = new ArrayList<UserRelationShip>();
		}

		// one extra item beyond the page size of 20 signals that more pages exist
		boolean hasMore;
		if(bean.value.userRelationShips.size() < 21) {
			hasMore = false;
		} else {
			// Example: 21 rows arrive, the 21st is dropped and 20 are kept with hasMore true; 15
			// rows arrive, all are kept and hasMore is false.
			bean.value.userRelationShips.remove(bean.value.userRelationShips.size() - 1);
			hasMore = true;
		}
		FollowedActivity.setLoading(this.activity, hasMore);
		if(isRefresh) {
			FollowedActivity.getUserList(this.activity).clear();
		}

		FollowedActivity.getUserList(this.activity).addAll(bean.value.userRelationShips);
		// After two full pages this is 40, which is the offset the next load-more requests.
		FollowedActivity.setPage(this.activity, FollowedActivity.getUserList(this.activity).size());
		// The flag just stored by setLoading is copied into hasMore as well.
		FollowedActivity.setHasMore(this.activity, FollowedActivity.isLoading(this.activity));
		FollowedActivity.getAdapter(this.activity).notifyDataSetChanged();
	}
}
