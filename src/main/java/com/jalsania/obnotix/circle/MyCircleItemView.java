/*
 * Binds a CircleTopic to one list row built from the my_circle_item_circle layout. The constructor
 * inflates the layout and caches its child views. setContent then fills or hides each of them from
 * the topic's user info, type, grade, content and image. showBlockInfo can be called afterwards to
 * show the block name and hide the grade, stick and elite labels. The ItemAction passed in is read
 * back through the static getListener, and the top area's click handler is rebuilt around this
 * view on every bind.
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

import unnamed.ItemAction;
import unnamed.ImageDisplayer;
import unnamed.ImageClickListener2;
import unnamed.AppUtils;
import unnamed.CircleItemClickListener;
import unnamed.ImageLoaderConfig;
import unnamed.TalentMedals;

public class MyCircleItemView extends RelativeLayout {
    private TextView userNameView;
    private TextView timeView;
    private TextView gradeView;
    private TextView stickView;
    private TextView blockView;
    private TextView eliteView;
    private TextView contentView;
    private FrameLayout imageContainer;
    private ImageView contentImageView;
    private ImageView avatarView;
    private TextView replyCountView;
    private View topView;
    private TextView targetPromptView;
    /**
     * Null unless it is supplied through the Context/ItemAction constructor or setmLisenter,
     * because the XML constructors leave it unset.
     */
    private ItemAction listener;
    /**
     * One click helper per row, created once and reused. setContent updates its image path on each
     * bind, so a tap opens the current topic's image.
     */
    private ImageClickListener2 imageClickHelper;

    /**
     * Delegates to the three-argument constructor first, so the layout is inflated and the views
     * are found before the listener is stored.
     */
    public MyCircleItemView(Context context, ItemAction listener) {
        this(context, null, 0);
        this.listener = listener;
    }

    public MyCircleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated with attachToRoot true, so the children join this layout and the findViewById
        // calls below resolve against it.
        LayoutInflater.from(getContext()).inflate(R.layout.my_circle_item_circle, this, true);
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
        topView = findViewById(R.id.relativeLayout_item_ciecle_top);
        imageClickHelper = new ImageClickListener2(getContext());
    }

    public void setmLisenter(ItemAction listener) {
        this.listener = listener;
    }

    /**
     * Both helpers take the same star type, and the name falls back to black as its default
     * colour. setContent passes 0 when the topic has no user.
     */
    public void setCircleTargetPromptVisibiy(int starType) {
        TalentMedals.applyIcon(targetPromptView, starType);
        TalentMedals.applyTextColor(userNameView, starType, Color.BLACK);
    }

    /**
     * A stick topic is one whose type id is 1. A topic with no type is not a stick topic.
     */
    private static boolean isStickTopic(CircleTopic topicItem) {
        return topicItem.type != null && 1 == topicItem.type.id;
    }

    /**
     * The grade, reply count, elite, stick, content and image views each get their visibility set
     * on both branches of their check, so a reused row does not keep them from the topic it showed
     * before.
     */
    public void setContent(CircleTopic topicItem) {
        // When uInfo is null, the avatar, its click handler, the name, its colour and the medal
        // are cleared.
        if (topicItem.uInfo != null) {
            ImageDisplayer.displayImage(topicItem.uInfo.uPicUrl, avatarView,
                    ImageLoaderConfig.getAvatarOptions());
            // A user from the client is bound by id alone. Otherwise only user type 0 gets a click
            // binding, and any other type just makes the avatar unclickable.
            if(topicItem.uInfo.fromMtClient) {
                AppUtils.bindUserClick(topicItem.uInfo.uId, getContext(), avatarView);
            }else if(topicItem.uInfo.type == 0){
                AppUtils.bindUserClick(topicItem.uInfo.uId, topicItem.uInfo.type, getContext(), avatarView);
            }else{
                avatarView.setClickable(false);
            }
            userNameView.setText(topicItem.uInfo.uName);
        } else {
            ImageDisplayer.displayImage(null, avatarView,
                    ImageLoaderConfig.getAvatarOptions());
            avatarView.setOnClickListener(null);
            avatarView.setClickable(false);
            userNameView.setText(null);
            setCircleTargetPromptVisibiy(0);
        }
        timeView.setText(topicItem.lastCmmTimeStr);
        // The grade shows only when the topic has a grade and its blockId is 2. For example,
        // blockId 3 with a grade still hides it.
        if (topicItem.grade != null
                && (topicItem.blockId == 2 ? true : false)) {
            gradeView.setVisibility(View.VISIBLE);
            gradeView.setText(topicItem.grade.name);
        } else {
            gradeView.setVisibility(View.GONE);
        }
        // A stick topic hides its reply count. Every other topic shows commentCount as text, 0
        // included.
        if (isStickTopic(topicItem)) {
            replyCountView.setVisibility(View.GONE);
        } else {
            replyCountView.setVisibility(View.VISIBLE);
            replyCountView.setText(String.valueOf(topicItem.commentCount));
        }

        // Type id 2 fills the elite label, and type id 1 fills the stick label below, so at most
        // one of the two is visible.
        if (topicItem.type != null
                && 2 == topicItem.type.id) {
            eliteView.setText(topicItem.type.name);
            eliteView.setVisibility(View.VISIBLE);
        } else {
            eliteView.setVisibility(View.GONE);
        }

        if (topicItem.type != null && 1 == topicItem.type.id) {
            stickView.setText(topicItem.type.name);
            stickView.setVisibility(View.VISIBLE);
        } else {
            stickView.setVisibility(View.GONE);
        }
        // 置顶帖最多显示两行
        if (isStickTopic(topicItem)) {
            contentView.setMaxLines(2);
        } else {
            // Topics that are not stick topics get up to five lines.
            contentView.setMaxLines(5);
        }
        if (!TextUtils.isEmpty(topicItem.content)) {
            contentView.setVisibility(View.VISIBLE);
            // The unescaped text is written back into topicItem.content, so the model holds the
            // decoded form after binding.
            topicItem.content = StringEscapeUtils.unescapeHtml4(topicItem.content);
            contentView.setText(topicItem.content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // 置顶帖没有图
        if (!TextUtils.isEmpty(topicItem.imgUrl)
                && !isStickTopic(topicItem)) {
            // The image area needs a non-empty imgUrl. The click helper is given the same URL, so
            // a tap opens this image.
            imageContainer.setVisibility(View.VISIBLE);
            ImageDisplayer.loadResolvedView(topicItem.imgUrl, contentImageView, 1);
            imageClickHelper.setImagePath(topicItem.imgUrl);
            contentImageView.setOnClickListener(imageClickHelper);
        } else {
            imageContainer.setVisibility(View.GONE);
        }
        // The medal and name colour are reapplied only when uInfo exists. Otherwise they were
        // cleared above.
        if (topicItem.uInfo != null) {
            setCircleTargetPromptVisibiy(topicItem.uInfo.starType);
        }
        // A new CircleItemClickListener wrapping this view replaces the previous handler on every
        // bind.
        topView.setOnClickListener(new CircleItemClickListener(this));
    }

    /**
     * When called after setContent, it overrides the grade, stick and elite labels that setContent
     * may have shown, and it reveals the block name instead.
     */
    public final void showBlockInfo(CircleTopic topicItem) {
        blockView.setText(topicItem.blockName);
        blockView.setVisibility(View.VISIBLE);
        gradeView.setVisibility(View.GONE);
        stickView.setVisibility(View.GONE);
        eliteView.setVisibility(View.GONE);
    }

    /**
     * Static accessor for the row's ItemAction. It returns null when no listener was given.
     */
    public static ItemAction getListener(MyCircleItemView view) {
        return view.listener;
    }
}
