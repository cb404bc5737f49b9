/*
 * Receives a user-question collection result, passes the OnesQuestionsBean to handleResult with
 * the flag true, and once the request finishes runs the list's default refresh after the base
 * class's own finish handling.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.OnesQuestionsBean;
import com.jalsania.obnotix.user.collect.UserQaCollectFragment;

/**
 * 题目加载
 */
public final class UserQaLoadCallback extends ErrorOnlyListener {

    private UserQaCollectFragment fragment;

    /**
     * 加载回调
     * 
     * @param fragment
     */
    public UserQaLoadCallback(UserQaCollectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 网络请求开始执行时回调
     * 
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

        // The cast fails with ClassCastException if the response was parsed into any other type.
        OnesQuestionsBean newQuestions = (OnesQuestionsBean) bean;
        fragment.handleResult(newQuestions, true);
    }

    @Override
    public final void onFinish(XNetTag tag) {
        super.onFinish(tag);

        fragment.listView.runDefaultRefresh();
    }
}
