/*
 * Handles the network result of posting a reply. On success the task's chat goes to the callback's
 * sendMessage, which appends it to the answer view; on failure it goes to showMessage, which puts
 * its content back into the input.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class AnswerSendCallback extends XNetCallback {
    private AnswerSendTask sender;

    AnswerSendCallback(AnswerSendTask answerSendTask) {
        this.sender = answerSendTask;
    }

    @Override
    public final void onSuccess(XNetTag tag, String message, NetResponse response) {
        // With a null callback the result is dropped and nothing in the UI changes.
        if (this.sender.callback != null)
            this.sender.callback.sendMessage(this.sender.chat);
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable cause) {
        if (this.sender.callback != null)
            this.sender.callback.showMessage(this.sender.chat);
    }
}
