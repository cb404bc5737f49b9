/*
 * Forwards a click on the comment list header to the adapter's refresher. The refresher is read at
 * click time and skipped when null.
 */
package unnamed;

import android.view.View;

final class CommentHeaderClickListener implements View.OnClickListener {

    private CircleCommentAdapter adapter;

    CommentHeaderClickListener(CircleCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public final void onClick(View v) {
        if (adapter.headerListener != null) {
            adapter.headerListener.refresh();
        }
    }
}
