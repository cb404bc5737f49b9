/*
 * Appends a page of chats to the teacher answer view. Each chat is stamped with the view's
 * question id, marked through setMyChat and added to the chat list, and then the adapter redraws.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.answer.teacher.TeacherAnswerView;
import com.jalsania.obnotix.network.entity.Chat;
import com.jalsania.obnotix.network.entity.VipChatBean;

import java.util.List;

public final class VipChatLoadCallback extends XNetCallback {
    private TeacherAnswerView view;

    public VipChatLoadCallback(TeacherAnswerView teacherAnswerView) {
        this.view = teacherAnswerView;
    }

    @Override
    public final void onSuccess(XNetTag tag, String message, NetResponse response) {
        super.onSuccess(tag, message, response);
        VipChatBean bean = (VipChatBean) response;
        List<Chat> chats = bean.getChats();
        // Every chat gets the question id before any chat is added to the list.
        for (Chat chat : chats) {
            chat.setQuestionId(TeacherAnswerView.getQuestionId(this.view));
        }
        for (Chat chat : chats) {
            chat.setMyChat();
            TeacherAnswerView.getChatList(this.view).add(chat);
        }
        // A page shorter than 15 ends loading: 9 chats call completeLoading, while 15 do not.
        if (chats.size() < 15)
            TeacherAnswerView.completeLoading(this.view);
        TeacherAnswerView.getChatAdapter(this.view).notifyDataSetChanged();
    }


    @Override
    public final void onFinish(XNetTag tag) {
        // The list's loading message is sent before the base onFinish runs.
        TeacherAnswerView.getListView(this.view).sendLoadingMessage();
        super.onFinish(tag);
    }
}
