package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Header variant that adds nothing to MsgHeaderView; refresh stays a no-op.
 */
public class SeparatedQuestionMsgHeaderView extends MsgHeaderView {
    public SeparatedQuestionMsgHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SeparatedQuestionMsgHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeparatedQuestionMsgHeaderView(Context context) {
        super(context);
    }
}
