/*
 * List item for an answer message that shows the answer's text, image and voice (the a fields)
 * with the send time. Its background is always the item selector drawable, set through
 * updateBackground.
 */
package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.Message;
import com.jalsania.obnotix.util.content.widget.ItemContentView;
import com.ccxz.dadsa.R;

public class EosAnswerQuestionMsg extends MsgView {
    
    private TextView dateTextView;
    private ItemContentView contentView;
    
    public EosAnswerQuestionMsg(Context context) {
        super(context);
    }
    
    public EosAnswerQuestionMsg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        findViewById(R.id.imageView_item_question_avatar);
        findViewById(R.id.textView_item_question_name);
        contentView = (ItemContentView) findViewById(R.id.itemContentView_item_question_content);
        dateTextView = (TextView) findViewById(R.id.textView_item_question_date);
        super.onFinishInflate();
    }

    @Override
    public void setMessage(Message message) {
        dateTextView.setText(message.msgSendTimeString);
        contentView.setContent(message.mapMsg.aContent);
        contentView.setImageUrl(message.mapMsg.aImgUrl);
        contentView.setVoiceUrl(message.mapMsg.aVoiceUrl);
        // Called only after content, image and voice are set.
        contentView.bindContent();
        super.setMessage(message);
    }

    @Override
    public final void updateBackground() {
        // Uses the selector whatever the message state is, and the inflated layout must contain
        // background_layout or findViewById returns null here.
        findViewById(R.id.background_layout).setBackgroundResource(R.drawable.selector_item_background);
    }
}
