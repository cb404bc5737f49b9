/*
 * Responds to the more-menu tap on a collected user question by storing the question as the
 * fragment's selection and showing the cancel-collect popup anchored to the list.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.user.collect.UserQaCollectFragment;

/**
 * 事件监听，主要处理点击事件
 */
public final class UserQaActionListener implements MoreMenuListener {

    private UserQaCollectFragment fragment;

    public UserQaActionListener(UserQaCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMoreClick(int position) {
        // The position indexes questionList directly, with no header offset.
        final Question question = fragment.questionList.get(position);
        fragment.setSelectedQuestion(question);
        CancelCollectPopup menu = UserQaCollectFragment.getLoader(fragment);
        menu.show(fragment.listView);
    }
}
