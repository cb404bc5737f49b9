/*
 * After a cancel-collect request succeeds, clears the selected question's hasMarked flag, shows a
 * confirmation toast, posts EventMessage 24 through the Notifier and removes the selected question
 * from the fragment's list.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.user.collect.UserQaCollectFragment;

/**
 * 题目取消收藏回调处理
 */
public final class UserQaCancelCollectCallback extends XNetCallback {

    private UserQaCollectFragment fragment;

    /**
     * 取消回调
     */
    public UserQaCancelCollectCallback(UserQaCollectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(XNetTag tag, String contents, NetResponse bean) {
        super.onSuccess(tag, contents, bean);

        // Updated before removal, so any other holder of this Question object sees it as no longer
        // collected.
        UserQaCollectFragment.getSelectedQuestion(fragment).hasMarked = false;

        Toast.makeText(fragment.getActivity(), fragment.getString(com.ccxz.dadsa.R.string.text_collect_cancel_success), Toast.LENGTH_SHORT).show();

        Notifier.getInstance().postEvent(new EventMessage(24));

        UserQaCollectFragment.removeQuestion(fragment, UserQaCollectFragment.getSelectedQuestion(fragment));
    }
}
