/*
 * List item for a good-answer message with two layouts. When the map carries a question user id,
 * it shows that user's name and avatar with a recommendation title in a block whose avatar opens
 * their profile; otherwise it shows the plain title and icon. Both layouts then show the answer
 * content, send time and bean award. Each branch sets the visibility of all five toggled views, so
 * the result does not depend on what the view showed before.
 */
package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.Message;
import com.jalsania.obnotix.util.content.widget.ItemContentView;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.ImageDisplayer;

public class GoodAMsgView extends MsgView {
    private TextView wendouTextView;
    private TextView dateTextView;
    private ItemContentView contentView;
    private FrameLayout recommendLayout;
    private ImageView recommendAvatarView;
    private TextView recommendNameTextView;
    private TextView recommendTitleTextView;
    private TextView iconView;
    private TextView titleTextView;

    public GoodAMsgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GoodAMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodAMsgView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        titleTextView = (TextView) findViewById(R.id.textView_item_good_answer_msg_title);
        contentView = (ItemContentView) findViewById(R.id.itemContentView_item_good_answer_msg_content);
        wendouTextView = (TextView) findViewById(R.id.textView_item_good_answer_msg_wendou);
        dateTextView = (TextView) findViewById(R.id.textView_item_good_answer_msg_date);
        recommendLayout = (FrameLayout) findViewById(R.id.frameLayout_item_good_answer_msg);
        recommendNameTextView = (TextView) findViewById(R.id.textView_item_good_answer_msg_recommened_user_name);
        recommendAvatarView = (ImageView) findViewById(R.id.imageView_item_good_answer_msg_avatar);
        recommendTitleTextView = (TextView) findViewById(R.id.textView_item_good_answer_msg_recommened_title);
        iconView = (TextView) findViewById(R.id.testView_item_good_answer_msg_icon);
        super.onFinishInflate();
    }

    @Override
    public void setMessage(Message message) {
        // 设置推荐好答
        if (!TextUtils.isEmpty(message.mapMsg.qUid)) {
            recommendNameTextView.setText(message.mapMsg.qUserName);
            ImageDisplayer.displayImageSimple(message.mapMsg.qUserImgUrl, recommendAvatarView);
            recommendLayout.setVisibility(VISIBLE);
            // 绑定主页
            AppUtils.bindUserClick(message.mapMsg.qUid, message.mapMsg.qUserType, getContext(), recommendAvatarView);
            recommendNameTextView.setVisibility(VISIBLE);
            recommendTitleTextView.setVisibility(VISIBLE);
            iconView.setVisibility(GONE);
            titleTextView.setVisibility(GONE);
        } else {
            recommendLayout.setVisibility(GONE);
            recommendNameTextView.setVisibility(GONE);
            recommendTitleTextView.setVisibility(GONE);
            iconView.setVisibility(VISIBLE);
            titleTextView.setVisibility(VISIBLE);
        }
        // 内容
        contentView.setImageUrl(message.mapMsg.aImgUrl);
        contentView.setContent(message.mapMsg.aContent);
        contentView.setVoiceUrl(message.mapMsg.aVoiceUrl);
        // Called only after the image, content and voice have been set.
        contentView.bindContent();
        dateTextView.setText(message.msgSendTimeString);
        // 奖励的基础豆数
        int awardWendou = message.mapMsg.awardWendou;
        int extAwardWendou = message.mapMsg.extAwardWendou;
        // A total of zero is shown as 20, so 0 plus 0 displays "20豆", while 5 plus 3 displays
        // "8豆".
        int sumAwardWendou = awardWendou + extAwardWendou == 0 ? 20 : awardWendou + extAwardWendou;
        wendouTextView.setText(String.valueOf(sumAwardWendou) + "豆");
        // After that substitution, the label is hidden only for a negative total.
        wendouTextView.setVisibility(sumAwardWendou > 0 ? VISIBLE : GONE);
        super.setMessage(message);
    }
}
