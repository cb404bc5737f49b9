/*
 * Clickable span that sends its comment's quotedCmmId to onFloorIdSelected on the item view's
 * comment callback when one is set, and otherwise ignores the tap; its text colour comes from the
 * green_light resource.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.circle.detail.CircleDetailItemView;
import com.jalsania.obnotix.network.entity.CircleComment;
import com.ccxz.dadsa.R;

/**
 * 绿色高亮显示、点击后跳到被引用评论的Span
 */
public final class QuotedCommentLinkSpan extends ColorClickableSpan {
    private CircleDetailItemView view;
    private final CircleComment comment;

    public QuotedCommentLinkSpan(CircleDetailItemView view, CircleComment comment) {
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
        // Looked up from the item view's resources on each call rather than cached in a field.
        return view.getContext().getResources().getColor(R.color.green_light);
    }
}
