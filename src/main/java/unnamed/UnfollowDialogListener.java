/*
 * Handles the unfollow confirmation dialog: the left button sends an unfollow request for the
 * shown user, with a dialog tag showing the cancel-follow text. UnfollowCallback2 updates the view
 * when the request succeeds, and the right button does nothing.
 */
package unnamed;

import com.jalsania.obnotix.user.other.page.OtherUserInfoView;
import com.ccxz.dadsa.R;

public final class UnfollowDialogListener implements DialogButtonListener {
	final OtherUserInfoView userInfoView;

	public UnfollowDialogListener(OtherUserInfoView o) {
		this.userInfoView = o;
	}

	@Override
	public final void onButtonLeft() {
		DialogNetTag tag = new DialogNetTag("NET_FOLLOWING", userInfoView
				.getContext(), R.string.text_follow_cancel);
		ObnotixApi.unfollowUser(tag, new UnfollowCallback2(this),
				OtherUserInfoView.getUserInfo(userInfoView).uId);
	}

	@Override
	public final void onButtonRight() {
	}
}
