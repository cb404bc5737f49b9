/*
 * Finishes sending an answer chat. On a SendCommentBean it gives the chat the server's message id,
 * announces the chat to FileCache, shows the completion notification and, when a presenter is set,
 * marks the question answered. On failure it either raises a data event carrying the server
 * message or removes the chat, then shows the error notification and reports code 9014.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.SendCommentBean;

/**
 * 回答发送回调
 */
final class AnswerSendCallback2 extends XNetCallback {

    private AnswerSender sender;

    /**
     * 创建一个回答发送回调
     *
     * @param sender sender
     */
    AnswerSendCallback2(AnswerSender sender) {
        this.sender = sender;
    }

    @Override
    public final void onSuccess(XNetTag tag, String jsonStr, NetResponse response) {
        super.onSuccess(tag, jsonStr, response);
        if (response instanceof SendCommentBean) {
            SendCommentBean bean = (SendCommentBean) response;
            // The id is set before notifyDataAdded, so FileCache receives the chat with its server
            // id.
            sender.chat.setId(bean.value.msgId);
            FileCache.notifyDataAdded(sender.chat);
            new TaskNotificationHelper(sender.context).showCompleteNotification();
            if (sender.listener != null) {
                sender.listener.markAnswered();
            }
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable exception) {
        ResultException resultException = (ResultException) exception;
        // Code -4 keeps the chat and passes the server's message along; any other code removes it.
        if (resultException.getCode() == -4) {
            FileCache.notifyDataEvent(sender.chat, resultException.getMessage());
        } else {
            FileCache.notifyDataRemoved(sender.chat);
        }
        new TaskNotificationHelper(sender.context).showErrorNotification();
        ErrorReporter.report(exception, "9014", "");
    }
}
