/*
 * Counterpart of SysQaLoadCallback for the same fragment: it hands the SysQasBean result to
 * handleResult with the flag false, and on finish asks the list to send its loading message rather
 * than running the default refresh.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.SysQasBean;
import com.jalsania.obnotix.user.collect.SysQaCollectFragment;

/**
 * 系统题目刷新
 */
public final class SysQaRefreshCallback extends ErrorOnlyListener {

    private SysQaCollectFragment fragment;
    
    /**
     * 刷新回调
     * @param fragment
     */
    public SysQaRefreshCallback(SysQaCollectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 执行成功时回调
     */
    @Override
    public final void onSuccess(XNetTag tag, String content, NetResponse bean) {
        super.onSuccess(tag, content, bean);
        
        SysQasBean sysQasBean = (SysQasBean) bean;
        // Only the false flag separates this success path from SysQaLoadCallback's.
        fragment.handleResult(sysQasBean, false);
    }
    
    @Override
    public final void onFinish(XNetTag tag) {
        fragment.listView.sendLoadingMessage();
    }
}
