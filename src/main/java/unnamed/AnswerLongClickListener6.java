/*
 * Long-click handler for an answer row that opens a ReportUserDialog filled with the adapter's
 * current answer ids, anchored at the row; getView attaches it only while that answer is non-null.
 */
package unnamed;

import android.view.View;

final class AnswerLongClickListener6 implements View.OnLongClickListener {
	private final View anchorView;
	private ChatListAdapter2 adapter;

	AnswerLongClickListener6(ChatListAdapter2 adapter, View anchorView2) {
		this.adapter = adapter;
		this.anchorView = anchorView2;
	}

	@Override
	public final boolean onLongClick(View v) {
		ReportUserDialog dialog = new ReportUserDialog(adapter.context);
		dialog.setReportInfo(adapter.answer.aId, adapter.answer.qId);
		dialog.show(anchorView);
		return false;
	}
}
