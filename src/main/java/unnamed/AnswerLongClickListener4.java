/*
 * Long-press handler for answers by other users: it builds a ReportUserDialog on the adapter's
 * context, gives it the answer and question ids, and shows it at the row view.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.network.entity.Answer;

final class AnswerLongClickListener4 implements View.OnLongClickListener
{
    private AnswerListAdapter2 adapter;
    private final Answer answer;
    private final View anchorView;


    AnswerLongClickListener4(AnswerListAdapter2 answerListAdapter, Answer answer, View view)
    {
        this.adapter = answerListAdapter;
        this.answer = answer;
        this.anchorView = view;
    }


    @Override
    public final boolean onLongClick(View arg0)
    {
        ReportUserDialog reportUserDialog = new ReportUserDialog(this.adapter.context2);
        reportUserDialog.setReportInfo(this.answer.aId, this.answer.qId);
        reportUserDialog.show(this.anchorView);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
