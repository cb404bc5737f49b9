/*
 * Passes its comment to onCommentSelected on the item view's comment callback when clicked; the
 * callback is fetched at click time, and when it is null the click does nothing.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.circle.detail.CircleDetailItemView;
import com.jalsania.obnotix.network.entity.CircleComment;

/**
 * 评论的回复按钮点击监听器
 */
public final class CommentReplyClickListener implements View.OnClickListener {

    private CircleDetailItemView view;
    private final CircleComment comment;

    public CommentReplyClickListener(CircleDetailItemView view, CircleComment comment) {
        this.view = view;
        this.comment = comment;
    }

    @Override
	public final void onClick(View widget) {

        if (CircleDetailItemView.getCommentCallback(view) != null) {
            CircleDetailItemView.getCommentCallback(view).onCommentSelected(comment);
        }
    }

}
