/*
 * On a long press of a comment, opens a report dialog shown at the stored view, with the comment's
 * id as targetId and its topicId as reason.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.network.entity.CircleComment;

/* default */final class CommentLongClickListener implements View.OnLongClickListener {
	private final CircleComment comment;
	private final View view;
    private CircleCommentAdapter adapter;

	CommentLongClickListener(CircleCommentAdapter adapter, CircleComment comment, View view) {
        this.adapter = adapter;
        this.comment = comment;
        this.view = view;
    }

	@Override
	public final boolean onLongClick(View v) {
        ReportInfoDialog reportInfoDialog = new ReportInfoDialog(adapter.context);

        // Both ids are turned into strings here because the dialog fields take text.
        String content = String.valueOf(comment.topicId);
        String targetId = String.valueOf(comment.id);
        reportInfoDialog.targetId = targetId;
        reportInfoDialog.reason = content;
        reportInfoDialog.show(view);
        // Returning false reports the long press as not consumed.
        return false;
     }
}
