/*
 * Handles the server reply to posting an answer. On success it stores the server's answer id,
 * tells the listener on AnswerComponents, marks the answer as added in FileCache and shows a
 * completion notification.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.AddAnswerBean;

final class AnswerSubmitCallback extends XNetCallback {

    private AnswerSubmitTask owner;

    AnswerSubmitCallback(AnswerSubmitTask task) {
        owner = task;
    }

    @Override
    public final void onSuccess(XNetTag tag, String message, NetResponse response) {
        if (response instanceof AddAnswerBean) {
            AddAnswerBean bean = (AddAnswerBean) response;
            // aId is written before the listener runs, so onAnswerAdded sees the server id on the
            // task's answer.
            this.owner.answer.aId = bean.value.answerId;
            if (this.owner.owner.listener != null) {
                this.owner.owner.listener.onAnswerAdded(bean);
            }
        }
        // Runs for every success, even when the response is not an AddAnswerBean and aId stays
        // unset.
        FileCache.notifyDataAdded(this.owner.answer);
        new TaskNotificationHelper(this.owner.context).showCompleteNotification();
    }

    /**
     * Code -4 keeps the answer in the cache with the server message. Other codes remove it. Errors
     * that are not a ResultException remove it too.
     */
    @Override
    public final void onFailure(XNetTag tag, Throwable cause) {
        if (cause instanceof ResultException && ((ResultException) cause).getCode() == -4) {
            FileCache.notifyDataEvent(this.owner.answer, cause.getMessage());
        } else {
            FileCache.notifyDataRemoved(this.owner.answer);
        }
        // Every failure shows the error notification and reports code 9008 before the listener's
        // onAddFailed is called.
        new TaskNotificationHelper(this.owner.context).showErrorNotification();
        ErrorReporter.report(cause, "9008", "");
        if (this.owner.owner.listener != null) {
            this.owner.owner.listener.onAddFailed(cause);
        }
    }

}
