/*
 * Starts the friends-list requests for another user's page. The fragment's type picks the
 * endpoint, 0 for the following list and anything else for the followed list, and the tag name
 * marks the request kind, refreshTags for a refresh and moreTags for a load-more, which
 * TaFriendsLoadCallback compares to decide between replacing and appending.
 */
package unnamed;

import com.jalsania.obnotix.user.other.page.friends.OtherUserTaFriendsFragment;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

/**
 * TA的好友列表刷新监听
 */
public final class TaFriendsRefreshListener implements RefreshListener4 {

    private OtherUserTaFriendsFragment fragment;



    public TaFriendsRefreshListener(OtherUserTaFriendsFragment fragment) {
        this.fragment = fragment;
    }
    
    
    @Override
    public final void onRefresh(DSRefreshListView refreshListView) {
        TipsXNetTag items = new TipsXNetTag(OtherUserTaFriendsFragment.refreshTags[OtherUserTaFriendsFragment.getType(fragment)], fragment.getActivity());

        if(OtherUserTaFriendsFragment.getType(fragment) == 0) {
            // A refresh starts at offset 0 and asks for 21 rows: 20 to show plus one that only
            // signals more.
            ObnotixApi.getUserFollowingList(items, fragment.netCallback, OtherUserTaFriendsFragment.getUserId(fragment), 0, 21);
        } else {
            ObnotixApi.getUserFollowedList(items, fragment.netCallback, OtherUserTaFriendsFragment.getUserId(fragment), 0, 21);
        }
    }

    
    @Override
    public final void onLoadMore(DSRefreshListView refreshListView) {
        TipsXNetTag items = new TipsXNetTag(OtherUserTaFriendsFragment.moreTags[OtherUserTaFriendsFragment.getType(fragment)], fragment.getActivity());

        if(OtherUserTaFriendsFragment.getType(fragment) == 0) {
            // The offset is the count already loaded, e.g. 20 after one full page.
            ObnotixApi.getUserFollowingList(items, fragment.netCallback, OtherUserTaFriendsFragment.getUserId(fragment), OtherUserTaFriendsFragment.getPage(fragment), 21);
        } else {
            ObnotixApi.getUserFollowedList(items, fragment.netCallback, OtherUserTaFriendsFragment.getUserId(fragment), OtherUserTaFriendsFragment.getPage(fragment), 21);
        }
        
    }
}
