package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalsania.obnotix.network.entity.Message;
import com.ccxz.dadsa.R;

public class MsgView extends RelativeLayout {
    protected Message message;

    public MsgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgView(Context context) {
        super(context);
    }

    public void setMessage(Message message) {
        this.message = message;
        updateBackground();
    }

    /**
     * Module 1 messages keep their unread count on click; the background is still redrawn from the
     * current count.
     */
    public void setUnReadNum(int num) {
        if (message != null) {
            if (this.message.msgModuleId != 1) {
                this.message.unReadedNum = num;
            }
            updateBackground();
        }
    }

    /**
     * A count above zero selects the new-message background; zero or less selects the normal one.
     */
    public void updateBackground() {
        if (message != null) {
            View v = findViewById(R.id.background_layout);
            if (v != null) {
                if (message.unReadedNum > 0) {
                    v.setBackgroundResource(R.drawable.selector_item_background_new_msg);
                } else {
                    v.setBackgroundResource(R.drawable.selector_item_background);
                }
            }
        }
    }
}
