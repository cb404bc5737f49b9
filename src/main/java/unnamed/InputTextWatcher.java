/*
 * Text watcher that calls resumeGuide whenever the input changes to non-empty text, so each edit
 * that leaves text present calls it again. Clearing the text to empty does nothing, nor do the
 * before and after hooks.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jalsania.obnotix.comment.CommentChatActivity;

public final class InputTextWatcher implements TextWatcher {
    private CommentChatActivity activity;

    public InputTextWatcher(CommentChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            CommentChatActivity.resumeGuide(this.activity);
        }
    }
}
