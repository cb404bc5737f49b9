/*
 * Forwards a click on a comment row to the adapter's item callback, with the comment captured when
 * the row was bound. Nothing happens while the callback is null.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.network.entity.CircleComment;

final class CommentItemClickListener2 implements View.OnClickListener {

    private CircleCommentAdapter adapter;
    private final CircleComment comment;

    CommentItemClickListener2(CircleCommentAdapter adapter, CircleComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override public final void onClick(View v) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onCommentSelected(comment);
        }
    }
}
