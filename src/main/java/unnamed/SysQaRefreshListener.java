/*
 * Connects the collection list's pull gestures to the fragment: a refresh clears needRefresh and
 * calls refresh, and a load-more calls the fragment's loadMore.
 */
package unnamed;

import com.jalsania.obnotix.user.collect.SysQaCollectFragment;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

/**
 * 系统题目收藏刷新监听
 */
public final class SysQaRefreshListener implements RefreshListener4 {

    private SysQaCollectFragment fragment;
    
    public SysQaRefreshListener(SysQaCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Clears the flag SysQaCollectObserver sets on event 25 before starting the refresh.
     */
    @Override
    public final void onRefresh(DSRefreshListView refreshListView) {
        // 标记刷新成功
        fragment.needRefresh = false;
        
        // 执行刷新操作
        fragment.refresh();
    }

    @Override
    public final void onLoadMore(DSRefreshListView refreshListView) {
        SysQaCollectFragment.loadMore(fragment);
    }
    
}
