/*
 * After a follow request succeeds, switches the user info view from the not-followed state to the
 * followed state. It also posts event 16 with the followed user's id. The base onSuccess runs
 * first.
 */
package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.user.other.page.OtherUserInfoView;

public final class OtherUserFollowCallback extends
		XNetCallback {
	private OtherUserInfoView userInfoView;

	public OtherUserFollowCallback(OtherUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onSuccess(XNetTag tag, String msg, NetResponse response) {
		super.onSuccess(tag, msg, response);
		OtherUserInfoView.getFollowedView(userInfoView).setVisibility(
				View.VISIBLE);
		OtherUserInfoView.getFollowNoFollowView(userInfoView).setVisibility(
				View.GONE);
		Notifier.getInstance().postEvent(
				new EventMessage(16,
						OtherUserInfoView.getUserInfo(userInfoView).uId));
	}
}
