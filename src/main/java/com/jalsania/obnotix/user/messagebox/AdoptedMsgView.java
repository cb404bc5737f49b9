/*
 * List item for an adopted-answer message. It shows the message content through an
 * ItemContentView, the send time, and the total beans awarded, with an icon chosen by configured
 * thresholds. setMessage fills the fields found in onFinishInflate and calls the base class last.
 */
package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.Config;
import com.jalsania.obnotix.network.entity.Message;
import com.jalsania.obnotix.util.content.widget.ItemContentView;
import com.ccxz.dadsa.R;

import unnamed.ConfigManager;

public class AdoptedMsgView extends MsgView {
    private TextView wendouTextView;
    private TextView dateTextView;
    private ItemContentView contentView;

    public AdoptedMsgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdoptedMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdoptedMsgView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        findViewById(R.id.textView_item_adopted_msg_title);
        contentView = (ItemContentView) findViewById(R.id.itemContentView_item_adopted_msg_content);
        wendouTextView = (TextView) findViewById(R.id.textView_item_adopted_msg_wendou);
        dateTextView = (TextView) findViewById(R.id.textView_item_adopted_msg_date);
        super.onFinishInflate();
    }

    @Override
    public void setMessage(Message message) {
        contentView.setImageUrl(message.mapMsg.imgUrl);
        contentView.setContent(message.mapMsg.content);
        contentView.setVoiceUrl(message.mapMsg.voiceUrl);
        // Called only after the image, content and voice have all been set.
        contentView.bindContent();
        dateTextView.setText(message.msgSendTimeString);
        // 奖励的基础豆数
        int awardWendou = message.mapMsg.awardWendou;
        // 额外奖励的豆数
        int extAwardWendou = message.mapMsg.extAwardWendou;

        // Base and extra awards are summed, so 15 plus 5 gives 20.
        int sumAwardWendou = awardWendou + extAwardWendou;
        wendouTextView.setText(String.valueOf(sumAwardWendou) + "豆");
        wendouTextView.setVisibility(sumAwardWendou > 0 ? VISIBLE : GONE);
        // For a positive sum the label text is replaced by the bare number without the 豆 suffix,
        // and an icon is drawn to its right.
        if (sumAwardWendou > 0) {
            wendouTextView.setVisibility(VISIBLE);
            Config config = ConfigManager.getInstance().getConfig();
            wendouTextView.setText(String.valueOf(sumAwardWendou));
            // There are three tiers from rewardWendousStyle: with limits 10 and 50, a sum of 8
            // gets small_wendou, 30 gets many_wendou and 60 gets yi_dai_wendou.
            if (sumAwardWendou <= config.rewardWendousStyle.firstLevelMaxRewardNums) {
                wendouTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.small_wendou), null);
            } else if (sumAwardWendou > config.rewardWendousStyle.firstLevelMaxRewardNums &&
                    sumAwardWendou <= config.rewardWendousStyle.secondLevelMaxRewardNums) {
                wendouTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.many_wendou), null);
            } else {
                // Catches every sum above the second limit.
                wendouTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.yi_dai_wendou), null);
            }
        }
        // The base class runs after this view's own fields are filled.
        super.setMessage(message);
    }
}
