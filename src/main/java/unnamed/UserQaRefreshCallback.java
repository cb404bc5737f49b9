/*
 * Counterpart of UserQaLoadCallback: it hands the OnesQuestionsBean to handleResult with the flag
 * false and, on finish, asks the list to send its loading message instead of running the default
 * refresh.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.OnesQuestionsBean;
import com.jalsania.obnotix.user.collect.UserQaCollectFragment;

/**
 * 题目刷新回调
 */
public final class UserQaRefreshCallback extends ErrorOnlyListener {

    private UserQaCollectFragment fragment;

    /**
     * 刷新回调
     * 
     * @param fragment
     */
    public UserQaRefreshCallback(UserQaCollectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 执行成功时回调
     */
    @Override
    public final void onSuccess(XNetTag tag, String content, NetResponse bean) {
        super.onSuccess(tag, content, bean);

        OnesQuestionsBean newQuestions = (OnesQuestionsBean) bean;
        // The false flag is the only difference from UserQaLoadCallback's success path.
        fragment.handleResult(newQuestions, false);
    }

    @Override
    public final void onFinish(XNetTag tag) {
        fragment.listView.sendLoadingMessage();
    }
}
