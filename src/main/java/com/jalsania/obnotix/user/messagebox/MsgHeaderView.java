package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base for optional list headers; refresh is called each time messages are shown and does nothing
 * here.
 */
public class MsgHeaderView extends RelativeLayout {
    public MsgHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MsgHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgHeaderView(Context context) {
        super(context);
    }

    public void refresh() {
    }
}
