/*
 * After an unfollow request succeeds, switches the owner's user info view back to the not-followed
 * state and posts event 17 with that user's id. It mirrors OtherUserFollowCallback, which posts
 * event 16.
 */
package unnamed;

import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.user.other.page.OtherUserInfoView;

final class UnfollowCallback2 extends
		XNetCallback {
	private UnfollowDialogListener owner;

	UnfollowCallback2(UnfollowDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(XNetTag tag, String msg, NetResponse response) {
		super.onSuccess(tag, msg, response);
		OtherUserInfoView.getFollowNoFollowView(owner.userInfoView)
				.setVisibility(View.VISIBLE);
		OtherUserInfoView.getFollowedView(owner.userInfoView).setVisibility(
				View.GONE);
		Notifier.getInstance().postEvent(
				new EventMessage(17,
						OtherUserInfoView.getUserInfo(owner.userInfoView).uId));
	}
}
