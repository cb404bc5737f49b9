/*
 * Clickable text span that hands its comment to onCommentSelected on the item view's comment
 * callback, doing nothing when no callback is set.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.jalsania.obnotix.circle.detail.CircleDetailItemView;
import com.jalsania.obnotix.network.entity.CircleComment;

/**
 * 评论的回复按钮Span
 */
public final class CommentReplySpan extends ColorClickableSpan {
    private CircleDetailItemView view;
    private final CircleComment comment;

    public CommentReplySpan(CircleDetailItemView view, CircleComment comment) {
        super();
        this.view = view;
        this.comment = comment;
    }

    @Override
	public final void onClick(View widget) {
        if (CircleDetailItemView.getCommentCallback(view) != null) {
            CircleDetailItemView.getCommentCallback(view).onCommentSelected(comment);
        }
    }

    /**
     * Overrides the span colour with plain black, unlike QuotedCommentLinkSpan, which reads a
     * green resource.
     */
    @Override
	public final int getTextColor() {
        return Color.BLACK;
    }
}
