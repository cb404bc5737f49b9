/*
 * Receives the result of a system-question collection request, passes the parsed SysQasBean to the
 * fragment's handleResult with the flag true, and when the request finishes tells the list to run
 * its default refresh after the base class's own finish handling.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.SysQasBean;
import com.jalsania.obnotix.user.collect.SysQaCollectFragment;

/**
 * 系统题目加载
 */
public final class SysQaLoadCallback extends ErrorOnlyListener {

    private SysQaCollectFragment fragment;
    
    /**
     * 加载回调
     * @param fragment
     */
    public SysQaLoadCallback(SysQaCollectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 网络请求开始执行时回调
     * @param tag
     */
    @Override
    public final void onStart(XNetTag tag) {
        super.onStart(tag);
    }

    /**
     * 执行成功时回调
     */
    @Override
    public final void onSuccess(XNetTag tag, String content, NetResponse bean) {
        super.onSuccess(tag, content, bean);
        
        // The cast assumes the response was parsed into a SysQasBean; any other type throws
        // ClassCastException.
        SysQasBean sysQasBean = (SysQasBean) bean;
        fragment.handleResult(sysQasBean, true);
    }
    
    @Override
    public final void onFinish(XNetTag tag) {
        super.onFinish(tag);
        fragment.listView.runDefaultRefresh();
    }
    
}
