/*
 * List item for chat-type messages that shows an avatar, a name, the send time and a quoted piece
 * of content in an ItemContentView. setMessage uses msgTypeId to choose which set of message-map
 * fields feeds the name and the content, and then calls the base class.
 */
package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.Message;
import com.jalsania.obnotix.network.entity.MessageMap;
import com.jalsania.obnotix.util.content.widget.ItemContentView;
import com.ccxz.dadsa.R;

import unnamed.ImageDisplayer;

public class ChatMsgView extends MsgView {
    private ImageView avatarView;
    private ItemContentView targetContentView;
    private TextView nameTextView;
    private TextView dateTextView;

    public ChatMsgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMsgView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        avatarView = (ImageView) findViewById(R.id.imageView_item_chat_avatar);
        findViewById(R.id.textView_item_chat_content);
        targetContentView = (ItemContentView) findViewById(R.id.itemContentView_item_chat_target);
        nameTextView = (TextView) findViewById(R.id.textView_item_chat_name);
        dateTextView = (TextView) findViewById(R.id.textView_item_chat_date);
        super.onFinishInflate();
    }

    @Override
    public void setMessage(Message message) {
        MessageMap messageMap = message.mapMsg;
        // For every type, the avatar comes from the map's imgUrl, not from the q or c fields.
        ImageDisplayer.displayImageSimple(messageMap.imgUrl, avatarView);
        dateTextView.setText(message.msgSendTimeString);
        switch (message.msgTypeId) {
            // Type 17 shows the question side (q* fields), and that branch clears the voice URL.
            // Every other type shows the c* fields, including voice.
            case 17:
                nameTextView.setText(messageMap.qUserName);
                targetContentView.setContent(messageMap.qExContent);
                targetContentView.setImageUrl(messageMap.qExImgUrl);
                // Set to null explicitly, so no voice is shown for this type even if the view held
                // one before.
                targetContentView.setVoiceUrl(null);
                targetContentView.bindContent();
                break;
            default:
                // Content and voice are read through message.mapMsg, which is the same object as
                // messageMap.
                nameTextView.setText(messageMap.cUserName);
                targetContentView.setContent(message.mapMsg.cContent);
                targetContentView.setVoiceUrl(message.mapMsg.cVoiceUrl);
                targetContentView.setImageUrl(messageMap.cImgUrl);
                targetContentView.bindContent();
                break;
        }
        // The base class runs only after the name, date and content are set.
        super.setMessage(message);
    }
}
