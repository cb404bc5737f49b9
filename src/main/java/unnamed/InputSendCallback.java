/*
 * Text submit callback that resumes the guide and then clears the input before setting the
 * submitted text as its content.
 */
package unnamed;

import com.jalsania.obnotix.comment.CommentChatActivity;

public final class InputSendCallback implements TextSubmitCallback {
    private CommentChatActivity activity;

    public InputSendCallback(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextSubmitted(String content) {
        CommentChatActivity.resumeGuide(this.activity);
        CommentChatActivity.getInputView(this.activity).clearContent();
        CommentChatActivity.getInputView(this.activity).setContent(content);
    }
}
