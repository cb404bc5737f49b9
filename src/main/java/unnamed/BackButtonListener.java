package unnamed;

import android.view.View;

import com.jalsania.obnotix.comment.CommentChatActivity;
import com.ccxz.dadsa.R;

public final class BackButtonListener implements View.OnClickListener {
    CommentChatActivity activity;

    public BackButtonListener(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is handled. It asks for confirmation before finishing, and the
            // false flag is passed through to showRecordPanelWithCancel.
            case R.id.button_comment_back:
                CommentChatActivity.getInputView(this.activity).showRecordPanelWithCancel(new BackFinishCallback(this), false, R.string.text_cancel_record, R.string.text_is_cancel_record);
                return;
            default:
                return;
        }
    }
}
