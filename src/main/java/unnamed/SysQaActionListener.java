/*
 * Handles the more-menu tap on a collected system question: it records the tapped SysQaBean as the
 * fragment's selection and shows the cancel-collect popup anchored to the list.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.SysQaBean;
import com.jalsania.obnotix.user.collect.SysQaCollectFragment;

/**
 * 系统题目收藏条目的更多菜单响应
 */
public final class SysQaActionListener implements MoreMenuListener {

    private SysQaCollectFragment fragment;
    
    public SysQaActionListener(SysQaCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onMoreClick(int position) {
        
        if (position < 0 || position >= fragment.sysQaList.size()) {
            return;
        }
        
        final SysQaBean bean = fragment.sysQaList.get(position);
        // Must precede the popup, because SysQaCancelCollectCallback later removes whichever bean
        // getSelectedBean returns.
        fragment.setSelectedBean(bean);
        CancelCollectPopup menu = SysQaCollectFragment.getLoader(fragment);
        menu.show(fragment.listView);
    }
}
