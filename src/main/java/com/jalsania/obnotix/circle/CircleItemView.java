/*
 * Renders one circle topic as a list row inflated from item_circle. setContent binds every field
 * of a CircleTopic and turns each optional label, image and content view on or off in both
 * directions, so a reused row keeps none of them from an earlier topic. Type id 1 (pinned) hides
 * the reply count and image and caps content at 2 lines, and type id 2 shows the elite label.
 * showBlockedTopic shows the block name and hides the grade, pinned and elite labels, so it has to
 * run after setContent, which would show them again.
 */
package com.jalsania.obnotix.circle;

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

import unnamed.AppUtils;
import unnamed.ImageClickListener2;
import unnamed.ImageDisplayer;
import unnamed.ImageLoaderConfig;
import unnamed.TalentMedals;

public class CircleItemView extends RelativeLayout {
    public CircleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_circle, this, true);

        userNameView = (TextView) findViewById(R.id.textView_item_circle_user_name);
        timeView = (TextView) findViewById(R.id.textView_item_circle_time);
        gradeView = (TextView) findViewById(R.id.textView_item_circle_grade);
        stickView = (TextView) findViewById(R.id.textView_item_circle_stick);
        contentView = (TextView) findViewById(R.id.textView_item_circle_content);
        imageContainer = (FrameLayout) findViewById(R.id.frameLayout_item_circle_image_content);
        contentImageView = (ImageView) findViewById(R.id.imageView_item_circle_image_content);
        replyCountView = (TextView) findViewById(R.id.textView_circle_replay_count);
        avatarView = (ImageView) findViewById(R.id.imageView_item_circle_user_avatar);
        blockView = (TextView) findViewById(R.id.textView_item_circle_block);
        targetPromptView = (TextView) findViewById(R.id.circleTargetPrompt);
        eliteView = (TextView) findViewById(R.id.textView_item_circle_add_elite);
        // One click listener is kept per row and given the current image path on each bind.
        imageClickHandler = new ImageClickListener2(getContext());
    }

    public CircleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleItemView(Context context) {
        this(context, null);
    }

    /**
     * Sets the medal icon for starType and colours the user name through TalentMedals, passing
     * Color.BLACK along. setContent calls it with 0 when there is no user info.
     */
    public void setCircleTargetPromptVisibiy(int starType) {
        TalentMedals.applyIcon(targetPromptView, starType);
        TalentMedals.applyTextColor(userNameView, starType, Color.BLACK);
    }

    /**
     * Type id 1 marks a pinned topic; a topic without a type is not pinned.
     */
    private static boolean isStickTopic(CircleTopic topic) {
        return topic.type != null && 1 == topic.type.id;
    }

    public void setContent(CircleTopic topic) {
        // When uInfo is absent the avatar, its click handler, the name, its colour and the medal
        // are cleared so a recycled row shows no stale user.
        if (topic.uInfo != null) {
            ImageDisplayer.displayImage(topic.uInfo.uPicUrl, avatarView, ImageLoaderConfig.getAvatarOptions());
            // Avatar clicks are bound only for fromMtClient users or users of type 0; any other
            // type makes the avatar not clickable.
            if (topic.uInfo.fromMtClient) {
                AppUtils.bindUserClick(topic.uInfo.uId, getContext(), avatarView);
            } else if (topic.uInfo.type == 0) {
                AppUtils.bindUserClick(topic.uInfo.uId, topic.uInfo.type, getContext(), avatarView);
            } else {
                avatarView.setClickable(false);
            }
            userNameView.setText(topic.uInfo.uName);
        } else {
            ImageDisplayer.displayImage(null, avatarView, ImageLoaderConfig.getAvatarOptions());
            avatarView.setOnClickListener(null);
            avatarView.setClickable(false);
            userNameView.setText(null);
            setCircleTargetPromptVisibiy(0);
        }

        timeView.setText(topic.lastCmmTimeStr);
        // The grade label appears only for topics in block 2 that carry a grade.
        if (topic.grade != null && topic.blockId == 2) {
            gradeView.setVisibility(View.VISIBLE);
            gradeView.setText(topic.grade.name);
        } else {
            gradeView.setVisibility(View.GONE);
        }

        // Pinned topics hide the reply count; others show commentCount.
        if (isStickTopic(topic)) {
            replyCountView.setVisibility(View.GONE);
        } else {
            replyCountView.setVisibility(View.VISIBLE);
            replyCountView.setText(String.valueOf(topic.commentCount));
        }

        if (topic.type != null && 2 == topic.type.id) {
            eliteView.setText(topic.type.name);
            eliteView.setVisibility(View.VISIBLE);
        } else {
            eliteView.setVisibility(View.GONE);
        }

        if (topic.type != null && 1 == topic.type.id) {
            stickView.setText(topic.type.name);
            stickView.setVisibility(View.VISIBLE);
        } else {
            stickView.setVisibility(View.GONE);
        }

        // Pinned topics are cut to 2 lines, others to 5.
        if (isStickTopic(topic)) {
            contentView.setMaxLines(2);
        } else {
            contentView.setMaxLines(5);
        }

        if (!TextUtils.isEmpty(topic.content)) {
            contentView.setVisibility(View.VISIBLE);
            // HTML entities are decoded, for example &amp; to &, and the decoded text is written
            // back into the topic, so the model holds it from then on.
            topic.content = StringEscapeUtils.unescapeHtml4(topic.content);
            contentView.setText(topic.content);
        } else {
            contentView.setVisibility(View.GONE);

        }
        // The image shows only when a URL exists and the topic is not pinned, and the shared click
        // handler is pointed at that URL.
        if (!TextUtils.isEmpty(topic.imgUrl) && !isStickTopic(topic)) {
            imageContainer.setVisibility(View.VISIBLE);
            ImageDisplayer.loadResolvedView(topic.imgUrl, contentImageView, 1);

            imageClickHandler.setImagePath(topic.imgUrl);
            contentImageView.setOnClickListener(imageClickHandler);
        } else {
            imageContainer.setVisibility(View.GONE);
        }
        // Like the uInfo block at the top, this reads uInfo only when it is present.
        if (topic.uInfo != null) {
            setCircleTargetPromptVisibiy(topic.uInfo.starType);
        }
    }

    public final void showBlockedTopic(CircleTopic topic) {
        blockView.setText(topic.blockName);
        blockView.setVisibility(View.VISIBLE);

        gradeView.setVisibility(View.GONE);
        stickView.setVisibility(View.GONE);
        eliteView.setVisibility(View.GONE);
    }

    private TextView userNameView;
    private TextView timeView;
    private TextView gradeView;
    private TextView stickView;
    private TextView contentView;
    private ImageView avatarView;
    private ImageView contentImageView;
    private FrameLayout imageContainer;
    private TextView replyCountView;
    private TextView blockView;
    private TextView targetPromptView;
    private ImageClickListener2 imageClickHandler;
    private TextView eliteView;
}
