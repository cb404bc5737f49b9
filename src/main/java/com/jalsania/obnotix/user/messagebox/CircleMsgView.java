/*
 * List item for replies in the circle. It shows the replier's avatar, name and comment, and below
 * them the user's own post or comment that was replied to. quoteCmmId decides whether that target
 * is a comment (zero or more) or a post (negative), and that choice sets both the image tag and
 * the prefix text.
 */
package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.Message;
import com.ccxz.dadsa.R;

import unnamed.ImageDisplayer;

public class CircleMsgView extends MsgView {
    private ImageView avatarView;
    private TextView nameTextView;
    private TextView dateTextView;
    private TextView commentTextView;
    private TextView topicTextView;

    public CircleMsgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CircleMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleMsgView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        avatarView = (ImageView) findViewById(R.id.imageView_item_msg_avatar);
        commentTextView = (TextView) findViewById(R.id.textView_item_comment_content);
        topicTextView = (TextView) findViewById(R.id.textView_item_topic_content);
        nameTextView = (TextView) findViewById(R.id.textView_item_msg_name);
        dateTextView = (TextView) findViewById(R.id.textView_item_msg_date);
        super.onFinishInflate();
    }

    @Override
    public void setMessage(Message message) {
        // 加载头像
        ImageDisplayer.displayImageSimple(message.mapMsg.cmmUserPicUrl, avatarView);
        // 评论的内容
        String commentContent = message.mapMsg.cmmContent;
        // A comment with an image gets the tag in front, and an empty cmmImgUrl leaves the text
        // unchanged.
        commentContent = !TextUtils.isEmpty(message.mapMsg.cmmImgUrl) ? "[图片回复]" + commentContent : commentContent;

        commentTextView.setText(commentContent);
        // 我评论的内容
        String myContent = message.mapMsg.myContent;
        if (!TextUtils.isEmpty(message.mapMsg.myImgUrl)) {
            // With an image and quoteCmmId 3, the line reads "回复我的评论: [图片回复]" plus the text; with
            // an image and quoteCmmId -1, it reads "回复我的帖子: [图片发帖]" plus the text.
            if (message.mapMsg.quoteCmmId >= 0) {
                // 回复
                myContent = "[图片回复]" + myContent;
            } else {
                // 创建
                myContent = "[图片发帖]" + myContent;
            }
        }
        // Tested again here because the prefix is needed whether or not there is an image.
        String topicContent = message.mapMsg.quoteCmmId >= 0 ? "回复我的评论: " + myContent : "回复我的帖子: " + myContent;
        topicTextView.setText(topicContent);
        nameTextView.setText(message.mapMsg.cmmUserName);
        dateTextView.setText(message.msgSendTimeString);
        super.setMessage(message);
    }
}
