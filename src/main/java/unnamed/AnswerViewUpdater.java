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
     * A null list counts as empty. applyAdapter is called only when the target view differs from the
     * one already shown, so repeated calls with the same state do nothing.
     */
    public void onAnswersChanged(List<AnswerItem> itemList)
    {
        if (null == itemList || itemList.size() == 0)
        {
            if (AnswerView.isFromSearch(answerView))
            {
                if (AnswerView.getAdapter(answerView) != AnswerView.getContentAdapter(answerView))
                {
                    AnswerView.applyAdapter(answerView, AnswerView.getContentAdapter(answerView));
                }
            }
            else
            {
                if (AnswerView.getAdapter(answerView) != AnswerView.getTipView(answerView))
                {
                    AnswerView.applyAdapter(answerView, AnswerView.getTipView(answerView));
                }
            }
        }
        else
        {
            if (AnswerView.getAdapter(answerView) != AnswerView.getAnswerAdapterOf(answerView))
            {
                AnswerView.applyAdapter(answerView, AnswerView.getAnswerAdapterOf(answerView));
            }
        }
        // The listener always hears of the change, empty or not, and gets the same list reference,
        // which may be null.
        if (AnswerView.getCallback(answerView) != null)
        {
            AnswerView.getCallback(answerView).onAnswersLoaded(itemList);
        }
    }
}
