/*
 * Shows one comment row of a circle detail list inside a FrameLayout and fills it from a
 * CircleComment. The constructor inflates the layout and looks up each child view once, so later
 * calls only rebind data. setContent writes the user, time, floor label, content text and optional
 * picture, and sets up the click and long-click handlers. setItemBackground then picks the row
 * background and divider visibility from the row's place in its group. setContent writes the
 * HTML-unescaped text back into the entity's content field, so the long-click handler and plain
 * text both see the unescaped form.
 */
package com.jalsania.obnotix.circle.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.CircleComment;
import com.ccxz.dadsa.R;

import org.apache.commons.lang3.StringEscapeUtils;

import unnamed.AppUtils;
import unnamed.CircleDetailCallback;
import unnamed.CommentReplyClickListener;
import unnamed.CommentReplySpan;
import unnamed.ImageClickListener2;
import unnamed.ImageDisplayer;
import unnamed.ImageLoaderConfig;
import unnamed.ItemTextLongClickListener;
import unnamed.QuotedCommentClickSpan;
import unnamed.QuotedCommentLinkSpan;
import unnamed.TalentMedals;

public class CircleDetailItemView extends FrameLayout {
    private TextView userNameView;
    private TextView timeView;
    private FrameLayout imageContainer;
    private ImageView contentImage;
    private ImageView avatarView;
    private TextView floorView;
    private TextView contentView;
    private RelativeLayout contentLayout;
    private View dividerView;

    private ImageClickListener2 imageClickListener;
    private CircleDetailCallback callback;
    private TextView promptView;

    public CircleDetailItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.item_circle_detail, this, true);
        this.userNameView = (TextView) this.findViewById(R.id.textView_item_circle_detail_user_name);
        this.timeView = (TextView) this.findViewById(R.id.textView_item_circle_detail_time);
        this.imageContainer = (FrameLayout) this.findViewById(R.id.frameLayout_item_circle_detail_image_content);
        this.contentImage = (ImageView) this.findViewById(R.id.imageView_item_circle_detail_image_content);
        this.avatarView = (ImageView) this.findViewById(R.id.imageView_item_circle_detail_user_avatar);
        this.floorView = (TextView) this.findViewById(R.id.textView_item_circle_detail_floor);
        this.contentView = (TextView) this.findViewById(R.id.textView_item_circle_detail_content);

        // Without LinkMovementMethod the click spans set in setContent on quoted comments would
        // not receive taps.
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        this.contentLayout = (RelativeLayout) this
                .findViewById(R.id.relativeLayout_itme_circle_detail_content);
        this.dividerView = this.findViewById(R.id.view_item_circle_detail_divider);
        this.promptView = (TextView) this.findViewById(R.id.circleTargetPrompt);

        // A single listener is reused for every bind; setContent only swaps its image path, so it
        // always opens the most recently bound picture.
        this.imageClickListener = new ImageClickListener2(getContext());
    }

    public CircleDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleDetailItemView(Context context) {
        this(context, null, 0);
    }

    /**
     * Gives other classes that hold this view the callback set through
     * setOnCircleDetailItemClickListener; it is null until that setter is called.
     */
    public static CircleDetailCallback getCommentCallback(CircleDetailItemView view) {
        return view.callback;
    }

    public void setOnCircleDetailItemClickListener(CircleDetailCallback callback) {
        this.callback = callback;
    }

    public void setContent(CircleComment circleDetail) {
        if (circleDetail.uInfo != null) {
            this.userNameView.setText(circleDetail.uInfo.uName);
            // Clearing the bitmap first keeps a reused row from showing the previous user's avatar
            // while the new one loads.
            this.avatarView.setImageBitmap(null);
            ImageDisplayer.displayImage(circleDetail.uInfo.uPicUrl, this.avatarView, ImageLoaderConfig.getAvatarOptions());
            // Three cases: a user from the client flag binds clicks by id only, a user of type 0
            // binds with the type too, and any other user gets avatar and name made unclickable.
            if (circleDetail.uInfo.fromMtClient) {
                AppUtils.bindUserClick(circleDetail.uInfo.uId, getContext(), this.avatarView);
                AppUtils.bindUserClick(circleDetail.uInfo.uId, getContext(), this.userNameView);
            } else if (circleDetail.uInfo.type == 0) {
                AppUtils.bindUserClick(circleDetail.uInfo.uId, circleDetail.uInfo.type, getContext(), this.avatarView);
                AppUtils.bindUserClick(circleDetail.uInfo.uId, circleDetail.uInfo.type, getContext(), this.userNameView);
            } else {
                avatarView.setClickable(false);
                userNameView.setClickable(false);
            }
        } else {
            this.userNameView.setText("");
            this.avatarView.setImageBitmap(null);
        }
        this.timeView.setText(circleDetail.subTimeStr);
        this.floorView.setText(getContext().getString(R.string.text_position, circleDetail.floorNum));
        circleDetail.content = StringEscapeUtils.unescapeHtml4(circleDetail.content);

        // content view
        if (circleDetail.quotedFloorNum == -1) {
            this.bindPlainContent(circleDetail);
        } else {
            // Only the comment body is HTML-encoded, so Html.fromHtml interprets markup in the
            // formatted prefix but shows the user's text literally.
            String content = getContext().getString(R.string.text_replay_position,
                    circleDetail.quotedFloorNum) + TextUtils.htmlEncode(circleDetail.content);
            Spanned spanned = Html.fromHtml(content);
            if (spanned instanceof Spannable) {
                Spannable spannable = (Spannable) spanned;
                // Three spans split the text: the first two characters, the rest of the prefix,
                // and the comment body. The prefix length is taken from the raw formatted string,
                // so it must match the length of the parsed prefix. For example, a prefix of 6
                // characters gives spans over 0–2, 2–6 and 6 to the end.
                spannable.setSpan(new QuotedCommentClickSpan(this, circleDetail), 0, 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new QuotedCommentLinkSpan(this, circleDetail), 2,
                        getContext().getString(R.string.text_replay_position,
                                circleDetail.quotedFloorNum).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new CommentReplySpan(this, circleDetail), getContext()
                        .getString(R.string.text_replay_position, circleDetail.quotedFloorNum)
                        .length(), spannable.length(), Spanned.SPAN_COMPOSING);
                this.contentView.setText(spannable);
                // Taps are handled by the spans here, so a whole-view click listener left from an
                // earlier plain bind is removed.
                this.contentView.setOnClickListener(null);
            } else {
                // If the parsed text cannot take spans, the comment falls back to the plain
                // display.
                this.bindPlainContent(circleDetail);
            }
        }

        // long click listener of content view
        final String textString = circleDetail.content;
        // The long-click handler gets only the unescaped comment body, without the quoted-floor
        // prefix.
        this.contentView.setOnLongClickListener(new ItemTextLongClickListener(this, textString));

        if (!TextUtils.isEmpty(circleDetail.imgUrl)) {
            this.imageContainer.setVisibility(View.VISIBLE);
            ImageDisplayer.loadResolvedView(circleDetail.imgUrl, this.contentImage, 1);
            this.imageClickListener.setImagePath(circleDetail.imgUrl);
            this.contentImage.setOnClickListener(imageClickListener);
        } else {
            // GONE rather than INVISIBLE, so a row without a picture takes no space for it.
            this.imageContainer.setVisibility(View.GONE);
        }

        // talent medal and color
        if (circleDetail.uInfo != null) {
            TalentMedals.applyIcon(this.promptView, circleDetail.uInfo.starType);
            TalentMedals.applyTextColor(this.userNameView, circleDetail.uInfo.starType, Color.GRAY);
        }
    }

    /**
     * Position codes: 0 is top, 1 middle, 2 bottom and 4 a lone row. Any other value, including 3,
     * leaves both background and divider as they were. Bottom and lone rows hide the divider but
     * keep its space.
     */
    public void setItemBackground(int position) {
        int resId = -1;
        switch (position) {
            case 0:
                resId = R.drawable.image_circle_detail_item_backgraound_top;
                this.dividerView.setVisibility(View.VISIBLE);
                break;
            case 1:
                resId = R.drawable.image_circle_detail_item_backgraound_middle;
                this.dividerView.setVisibility(View.VISIBLE);
                break;
            case 2:
                resId = R.drawable.image_circle_detail_item_backgraound_bottom;
                this.dividerView.setVisibility(View.INVISIBLE);
                break;
            case 4:
                resId = R.drawable.image_circle_detail_item_backgraound_one;
                this.dividerView.setVisibility(View.INVISIBLE);
                break;
        }

        // -1 marks a position code that matched no case.
        if (resId != -1) {
            Drawable drawable = this.getResources().getDrawable(resId);
            this.contentLayout.setBackgroundDrawable(drawable);
        }
    }

    /**
     * In plain mode the whole text view reacts to taps through a CommentReplyClickListener for
     * this comment.
     */
    private void bindPlainContent(CircleComment circleDetail) {
        this.contentView.setText(circleDetail.content);
        this.contentView.setOnClickListener(new CommentReplyClickListener(this, circleDetail));
    }
}
