/*
 * Long-pressing someone else's answer opens a report dialog for that answer and its question,
 * anchored at the row.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.network.entity.Answer;

final class AnswerLongClickListener2 implements View.OnLongClickListener {
    private final Answer answer;
	private final View anchorView;

    private AnswerListAdapter adapter;

    AnswerLongClickListener2(AnswerListAdapter outer, Answer answer, View anchorView) {
        this.adapter = outer;
        this.answer = answer;
        this.anchorView = anchorView;
    }

    @Override
    public boolean onLongClick(View v) {
        ReportUserDialog menu = new ReportUserDialog(adapter.context);
		menu.setReportInfo(answer.aId, answer.qId);
		menu.show(anchorView);
        // Returns false, so the long click is not reported as consumed.
        return false;
    }
}
