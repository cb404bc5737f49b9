/*
 * Runs after a cancel-collect request for a system question succeeds: it shows a confirmation
 * toast, posts EventMessage 24 through the Notifier, then removes the bean the fragment recorded
 * as selected from its list.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.user.collect.SysQaCollectFragment;

/**
 * 系统题目取消回调
 */
public final class SysQaCancelCollectCallback extends XNetCallback {

    private SysQaCollectFragment fragment;
    
    /**
     * 取消回调
     */
    public SysQaCancelCollectCallback(SysQaCollectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(XNetTag tag, String contents, NetResponse bean) {
        super.onSuccess(tag, contents, bean);
        
        Toast.makeText(fragment.getActivity(), fragment.getString(com.ccxz.dadsa.R.string.text_collect_cancel_success), Toast.LENGTH_SHORT).show();
        
        Notifier.getInstance().postEvent(new EventMessage(24));
        
        // Reads the bean SysQaActionListener stored when it opened the popup.
        SysQaCollectFragment.removeBean(fragment, SysQaCollectFragment.getSelectedBean(fragment));
    }
    
}
