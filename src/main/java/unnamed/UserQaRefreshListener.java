/*
 * Routes the collection list's pull gestures to the fragment: a refresh clears needRefresh and
 * calls refresh, and a load-more calls loadMore.
 */
package unnamed;

import com.jalsania.obnotix.user.collect.UserQaCollectFragment;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

/**
 * 刷新列表辅助类
 */
public final class UserQaRefreshListener implements RefreshListener4 {

    private UserQaCollectFragment fragment;

    public UserQaRefreshListener(UserQaCollectFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clears the flag UserQaCollectObserver sets on event 25 before the refresh starts.
     */
    @Override
    public final void onRefresh(DSRefreshListView refreshListView) {
        // 标记刷新完成
        fragment.needRefresh = false;

        // 执行刷新
        fragment.refresh();
    }

    @Override
    public final void onLoadMore(DSRefreshListView refreshListView) {
        UserQaCollectFragment.loadMore(fragment);
    }

}
