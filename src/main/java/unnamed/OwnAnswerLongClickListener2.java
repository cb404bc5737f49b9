/*
 * Long-press handler for the viewer's own answers: it logs analytics event 1319 and opens an
 * AnswerDeleteMenu at the row, handing it the answer and the adapter's actionCallback so delete
 * events return to the adapter.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.network.entity.Answer;

final class OwnAnswerLongClickListener2 implements View.OnLongClickListener
{
    private AnswerListAdapter2 adapter;
    private final Answer answer;
    private final View anchorView;


    OwnAnswerLongClickListener2(AnswerListAdapter2 answerListAdapter, Answer answer, View view)
    {
        this.adapter = answerListAdapter;
        this.answer = answer;
        this.anchorView = view;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        Analytics.onEvent(this.adapter.context2, "1319", "");
        AnswerDeleteMenu answerDeleteMenu = new AnswerDeleteMenu(this.adapter.context2);
        answerDeleteMenu.answer = this.answer;
        answerDeleteMenu.listener = this.adapter.actionCallback;
        answerDeleteMenu.show(this.anchorView);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
