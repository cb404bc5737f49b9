/*
 * Black clickable span that, when tapped, sends its comment's quotedCmmId to onFloorIdSelected on
 * the item view's comment callback; the callback is read at tap time and, when it is null, the tap
 * does nothing.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.jalsania.obnotix.circle.detail.CircleDetailItemView;
import com.jalsania.obnotix.network.entity.CircleComment;

public final class QuotedCommentClickSpan extends ColorClickableSpan {

    private CircleDetailItemView view;
    private final CircleComment comment;

    public QuotedCommentClickSpan(CircleDetailItemView view, CircleComment comment) {
        super();
        this.view = view;
        this.comment = comment;
    }

    @Override
	public final void onClick(View widget) {
        if (CircleDetailItemView.getCommentCallback(view) != null) {
            CircleDetailItemView.getCommentCallback(view).onFloorIdSelected(comment.quotedCmmId);
        }
    }

    @Override
	public final int getTextColor() {
        // Fixed black, unlike QuotedCommentLinkSpan, which takes its colour from a resource.
        return Color.BLACK;
    }
}
