/*
 * Drops reply mode when the reply prefix no longer matches. On every text change with a reply
 * target set (not -1), the text is tested against the activity's reply pattern. When no match is
 * found, the target is reset to -1 and the input view's content is set to the empty string.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;

public final class MentionTextWatcher
    implements TextWatcher
{
    private CircleDetailActivity activity;

    public MentionTextWatcher(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final void afterTextChanged(Editable paramEditable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
        // find succeeds on a match at any position, unless the pattern itself anchors.
        if ((CircleDetailActivity.getReplyToId(this.activity) != -1L) && (!CircleDetailActivity.getReplayPattern().matcher(paramCharSequence).find()))
        {
            CircleDetailActivity.clearReplyToId(this.activity, -1L);
            CircleDetailActivity.getInputView(this.activity).setContent("");
        }
    }
}
