/*
 * Header row for the topic detail list. It inflates its layout, binds its child views, and is
 * filled by setContent from a CircleTopic. setContent sets the author avatar and name, time,
 * grade, elite and stick labels, content text, image and reply count, then styles the name and
 * medal by the author's starType. The activity calls setContent when a topic arrives and
 * setCommentCount to update the count alone.
 */
package com.jalsania.obnotix.circle.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.CircleTopic;
import com.ccxz.dadsa.R;

import org.apache.commons.lang3.StringEscapeUtils;

import unnamed.ImageClickListener2;
import unnamed.AppUtils;
import unnamed.HeaderTextLongClickListener;
import unnamed.ImageDisplayer;
import unnamed.ImageLoaderConfig;
import unnamed.TalentMedals;

/**
 * 话题摘要ListView头部View。
 */
public class CircleDetailHeaderView extends RelativeLayout {

    /*
     * 控件定义
     */
    private TextView userNameView;      // 发帖人昵称。
    private TextView timeView;          // 时间戳。
    private TextView gradeView;         // 等级标签。
    private TextView stickView;         // 置顶标签。
    private TextView contentView;      // 帖子的content。
    private FrameLayout contentImageContainer; // 图片内容Layout。
    private ImageView contentImageView;  // 图片View。
    private TextView replyCountView;   // 回复数目。
    private ImageView avatarView;       // 用户头像。
    private TextView targetPromptView;  // 靶心。
    private TextView eliteView;         // 精华标签。

    /*
     * 点击事件
     */
    private ImageClickListener2 imageClickListener;     // 图片点击事件

    public CircleDetailHeaderView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public CircleDetailHeaderView(Context paramContext) {
        this(paramContext, null, 0);
    }

    /**
     * Both shorter constructors end up here. The layout is inflated with attachToRoot set to true,
     * so the child views belong to this RelativeLayout and findViewById finds them.
     */
    public CircleDetailHeaderView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);

        LayoutInflater.from(getContext()).inflate(R.layout.view_circle_detail_header, this, true);

        // 绑定视图。
        userNameView = (TextView) findViewById(R.id.textView_item_circle_user_name);
        timeView = (TextView) findViewById(R.id.textView_item_circle_time);
        gradeView = (TextView) findViewById(R.id.textView_item_circle_grade);
        stickView = (TextView) findViewById(R.id.textView_item_circle_stick);
        contentView = (TextView) findViewById(R.id.textView_item_circle_content);
        contentImageContainer = (FrameLayout) findViewById(R.id.frameLayout_item_circle_image_content);
        contentImageView = (ImageView) findViewById(R.id.imageView_item_circle_image_content);
        replyCountView = (TextView) findViewById(R.id.textView_circle_replay_count);
        avatarView = (ImageView) findViewById(R.id.imageView_item_circle_user_avatar);
        findViewById(R.id.textView_item_circle_block);
        // 目标预告
        targetPromptView = (TextView) findViewById(R.id.circleTargetPrompt);

        eliteView = (TextView) findViewById(R.id.textView_item_circle_add_elite);
        // Long presses on the topic text are handled by a listener given this header.
        contentView.setOnLongClickListener(new HeaderTextLongClickListener(this));

        // 图片事件监听绑定
        imageClickListener = new ImageClickListener2(getContext());
    }

    public void setCommentCount(int commentCount) {
        replyCountView.setText(String.valueOf(commentCount));
    }

    public void setCircleTargetPromptVisibiy(int starType) {
        TalentMedals.applyIcon(targetPromptView, starType);
        TalentMedals.applyTextColor(userNameView, starType, Color.BLACK);
    }

    /**
     * The avatar click is bound one way for fromMtClient authors and another way, with the type,
     * for type 0 authors. Any other author's avatar is set not clickable, and a missing author
     * clears the name.
     */
    public void setContent(CircleTopic topic) {
        if (topic.uInfo != null) {
            ImageDisplayer.displayImage(topic.uInfo.uPicUrl, avatarView, ImageLoaderConfig.getAvatarOptions());

            if (topic.uInfo.fromMtClient) {
                AppUtils.bindUserClick(topic.uInfo.uId, getContext(), avatarView);
            } else if (topic.uInfo.type == 0) {
                AppUtils.bindUserClick(topic.uInfo.uId, topic.uInfo.type, getContext(), avatarView);
            } else {
                avatarView.setClickable(false);
            }
            userNameView.setText(topic.uInfo.uName);
        } else {
            userNameView.setText(null);
        }
        timeView.setText(topic.subTimeStr);

        // 等级、是否加精、靶心。
        if (topic.grade != null && topic.blockId == 1) {
            gradeView.setVisibility(View.VISIBLE);
            gradeView.setText(topic.grade.name);
        } else {
            gradeView.setVisibility(View.GONE);
        }
        replyCountView.setText(String.valueOf(topic.commentCount));

        // Type id 2 shows the elite label and id 1 shows the stick label, so at most one of the
        // two is visible.
        if (topic.type != null && 2 == topic.type.id) {
            eliteView.setText(topic.type.name);
            eliteView.setVisibility(View.VISIBLE);
        } else {
            eliteView.setVisibility(View.GONE);
        }

        // 置顶。
        if (topic.type != null && 1 == topic.type.id) {
            stickView.setText(topic.type.name);
            stickView.setVisibility(View.VISIBLE);
        } else {
            stickView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(topic.content)) {
            contentView.setVisibility(VISIBLE);
            // The unescaped text is written back into the topic, so later readers of topic.content
            // see the decoded form; for example "&amp;" becomes "&".
            topic.content = StringEscapeUtils.unescapeHtml4(topic.content);
            contentView.setText(topic.content);
        } else {
            contentView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(topic.imgUrl)) {
            contentImageContainer.setVisibility(View.VISIBLE);
            ImageDisplayer.loadResolvedView(topic.imgUrl, contentImageView, 1);
            imageClickListener.setImagePath(topic.imgUrl);
            contentImageView.setOnClickListener(imageClickListener);
        } else {
            contentImageContainer.setVisibility(View.GONE);
        }
        // 显示靶心
        if (topic != null && topic.uInfo != null) {
            setCircleTargetPromptVisibiy(topic.uInfo.starType);
        }
    }
}
