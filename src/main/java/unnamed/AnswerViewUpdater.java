package unnamed;

import com.jalsania.obnotix.answer.AnswerView;

import java.util.List;

/**
 * Switches the answer view between the list and one of two empty views as the item list changes,
 * then passes the change on to an optional listener.
 */
public class AnswerViewUpdater
{
    final AnswerView answerView;


    public AnswerViewUpdater(AnswerView view)
    {
        answerView = view;
    }


    /**
     * A null list counts as empty. showView is called only when the target view differs from the
     * one already shown, so repeated calls with the same state do nothing.
     */
    public void onAnswersChanged(List<AnswerItem> itemList)
    {
        if (null == itemList || itemList.size() == 0)
        {
            if (AnswerView.useSecondEmptyView(answerView))
            {
                if (AnswerView.getShownView(answerView) != AnswerView.getSecondEmptyView(answerView))
                {
                    AnswerView.showView(answerView, AnswerView.getSecondEmptyView(answerView));
                }
            }
            else
            {
                if (AnswerView.getShownView(answerView) != AnswerView.getEmptyView(answerView))
                {
                    AnswerView.showView(answerView, AnswerView.getEmptyView(answerView));
                }
            }
        }
        else
        {
            if (AnswerView.getShownView(answerView) != AnswerView.getListView(answerView))
            {
                AnswerView.showView(answerView, AnswerView.getListView(answerView));
            }
        }
        // The listener always hears of the change, empty or not, and gets the same list reference,
        // which may be null.
        if (AnswerView.getAnswersListener(answerView) != null)
        {
            AnswerView.getAnswersListener(answerView).onAnswersChanged(itemList);
        }
    }
}
