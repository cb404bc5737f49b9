/*
 * Pull-to-refresh listener for the Weibo invite list that acts only on load-more; pull-down
 * refresh does nothing. Loading more either starts Weibo authorization or asks for the next page
 * of bilateral friends.
 */
package unnamed;

import com.jalsania.obnotix.invite.weibo.InviteSinaFragment;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class InviteListRefreshListener implements RefreshListener4 {
    private InviteSinaFragment fragment;

    public InviteListRefreshListener(InviteSinaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(DSRefreshListView listView) {
    }

    @Override
    public final void onLoadMore(DSRefreshListView listView) {
        // When not logged in, the auth object is created if it is missing, authorization starts
        // with a WeiboLoginListener, and the list shows its loading state.
        if (!InviteSinaFragment.getWeiboHelper(this.fragment).isLoggedIn()) {
            WeiboShareHelper2 helper = InviteSinaFragment.getWeiboHelper(this.fragment);
            if (helper.weiboAuth == null) {
                helper.initWeiboAuth();
            }
            helper.weiboAuth.anthorize(new WeiboLoginListener(helper, helper.callback));
            InviteSinaFragment.getFriendList(this.fragment).sendLoadingMessage();
        } else if (this.fragment.isAdded()) {
            // Requests pages of 200 friends and delivers the result to the fragment. The isAdded
            // check keeps a null activity out of the call.
            WeiboShareHelper.queryBilateralFriends(this.fragment.getActivity(), 200, InviteSinaFragment.getPage(this.fragment), this.fragment);
        }
    }
}
