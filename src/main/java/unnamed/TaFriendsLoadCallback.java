/*
 * Handles each page of a friends list fetched for another user's page, for both refreshes and
 * load-mores. The tag name tells them apart: a name equal to refreshTags for the fragment's type
 * means a refresh, which replaces the relations list, while any other name appends to it. Pages
 * are requested with one extra row that only signals whether more exist, and the running relations
 * count becomes the offset for the next load-more.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.UserRelationShipListBean;
import com.jalsania.obnotix.user.other.page.friends.OtherUserTaFriendsFragment;

import java.util.ArrayList;

/**
 * TA的好友列表加载回调
 */
public final class TaFriendsLoadCallback extends XNetCallback {

    private OtherUserTaFriendsFragment fragment;
    
    public TaFriendsLoadCallback(OtherUserTaFriendsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onStart(XNetTag tag) {
        super.onStart(tag);
    }

    @Override
    public final void onFinish(XNetTag tag) {
        // 设置状态
        if(OtherUserTaFriendsFragment.refreshTags[OtherUserTaFriendsFragment.getType(fragment)].equals(tag.getName())) {
            OtherUserTaFriendsFragment.getListView(fragment).runDefaultRefresh();
        } else {
            OtherUserTaFriendsFragment.getListView(fragment).sendLoadingMessage();
        }
        
        // page holds the relations count, so zero means the list is still empty and the empty view
        // is shown.
        if (OtherUserTaFriendsFragment.getPage(fragment) == 0) {
        	OtherUserTaFriendsFragment.showEmpty(fragment);
        }
        super.onFinish(tag);
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable e) {
        super.onFailure(tag, e);
        
    }

    @Override
    public final void onSuccess(XNetTag tag, String content, NetResponse bean) {
        super.onSuccess(tag, content, bean);
        
        boolean isRefresh = false;
        if(OtherUserTaFriendsFragment.refreshTags[OtherUserTaFriendsFragment.getType(fragment)]
                .equals(tag.getName())) {
            isRefresh = true;
        }
        
        UserRelationShipListBean relationListBean = (UserRelationShipListBean)  bean;
        
        
        // A null list is replaced so the size check and addAll below work on an empty page.
        if(relationListBean.value.userRelationShips == null) {
        	relationListBean.value.userRelationShips = new ArrayList<>();
        }
        // 多取的一条只用于判断是否还有更多
        if (relationListBean.value.userRelationShips.size() < 21) {
        	OtherUserTaFriendsFragment.setRefreshing(fragment, false);
        } else {
        	relationListBean.value.userRelationShips.remove(relationListBean.value.userRelationShips.size() - 1);
        	OtherUserTaFriendsFragment.setRefreshing(fragment, true);
        }
        
        // 判断当前刷新标志
        if (isRefresh) {
            OtherUserTaFriendsFragment.getRelations(fragment).clear();
        }
        OtherUserTaFriendsFragment.getRelations(fragment).addAll(relationListBean.value.userRelationShips);
        OtherUserTaFriendsFragment.setPage(fragment, OtherUserTaFriendsFragment.getRelations(fragment).size());
        OtherUserTaFriendsFragment.setListHasMore(fragment, OtherUserTaFriendsFragment.isRefreshing(fragment));
        // 刷新界面
        OtherUserTaFriendsFragment.getAdapter(fragment).notifyDataSetChanged();
        
    }

}
