/*
 * List item for a mention message: builds one HTML string from a format resource with the sender
 * name and the joined grade and course names, and shows it beside the send time.
 */
package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.Message;
import com.ccxz.dadsa.R;

public class AtMsgView extends MsgView {
    private TextView contentTextView;
    private TextView dateTextView;

    public AtMsgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AtMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtMsgView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        contentTextView = (TextView) findViewById(R.id.textView_item_at_msg);
        dateTextView = (TextView) findViewById(R.id.textView_item_at_msg_date);
        super.onFinishInflate();
    }

    @Override
    public void setMessage(Message message) {
        // The second argument is the grade name followed directly by the course name, with no
        // separator.
        String s = String.format(getResources().getString(R.string.text_at_msg_format), message.mapMsg.senderName, message.mapMsg.gradeName + message.mapMsg.courseName);
        // The formatted string is parsed as HTML, so markup in the resource is rendered rather
        // than shown as text.
        contentTextView.setText(Html.fromHtml(s));
        dateTextView.setText(message.msgSendTimeString);
        super.setMessage(message);
    }
}
