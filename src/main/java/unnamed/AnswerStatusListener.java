/*
 * Updates the adapter's rows from send-status notices about an Answer. Each callback ignores
 * non-Answer objects, finds the first row whose content text equals the notice's, changes it, then
 * redraws even when no row matched. onCancel marks the row sent (type 1), onFinish marks it for
 * retry (type 2), onFail marks it removable with a message (type 3), and onStart copies only the
 * image URL. Rows are matched by content because a sending row gets its server aId only in
 * onCancel.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Answer;
import com.ccxz.dadsa.R;

final class AnswerStatusListener implements AnswerActionListener
{
    /**
     * Not null.
     */
    private AnswerListAdapter2 adapter;


    AnswerStatusListener(AnswerListAdapter2 answerListAdapter)
    {
        this.adapter = answerListAdapter;
    }

    @Override
    public final void onCancel(Object obj)
    {
        // A sent answer takes the server's id, medal type and time. The guard makes a repeated
        // success notice change nothing.
        if (obj instanceof Answer)
        {
            Answer answer = (Answer) obj;

            for (int i = 0; i <= this.adapter.items.size() - 1; ++i)
            {
                if (this.adapter.items.get(i).answer.content.equals(answer.content))
                {
                    if (this.adapter.items.get(i).type != 1)
                    {
                        this.adapter.items.get(i).type = 1;
                        this.adapter.items.get(i).answer.aId = answer.aId;
                        this.adapter.items.get(i).answer.starType = answer.starType;
                        this.adapter.items.get(i).answer.submitTimeString = answer.submitTimeString;
                    }
                    break;
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFinish(Object obj)
    {
        if (obj instanceof Answer)
        {
            Answer answer = (Answer) obj;

            for (int i = 0; i <= this.adapter.items.size() - 1; ++i)
            {
                // Type 2 makes getView show the error layout and bind the retry click.
                if (this.adapter.items.get(i).answer.content.equals(answer.content))
                {
                    if (this.adapter.items.get(i).type != 2)
                    {
                        this.adapter.items.get(i).type = 2;
                    }
                    break;
                }
            }

            this.adapter.notifyDataSetChanged();
        }
    }


    @Override
    public final void onStart(Object obj)
    {
        if (obj instanceof Answer)
        {
            Answer answer = (Answer) obj;

            for (int i = 0; i <= this.adapter.items.size() - 1; ++i)
            {
                if (this.adapter.items.get(i).answer.content.equals(answer.content))
                {
                    // Only imgUrl is taken from the notice; the row's type is left unchanged.
                    this.adapter.items.get(i).answer.imgUrl = answer.imgUrl;
                    break;
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFail(Object obj, String str)
    {
        if (obj instanceof Answer)
        {
            Answer answer = (Answer) obj;
            for (int i = 0; i <= this.adapter.items.size() - 1; ++i)
            {
                if (this.adapter.items.get(i).answer.content.equals(answer.content))
                {
                    // The guard keeps the message from the first failure notice when the same
                    // failure is reported again.
                    if (this.adapter.items.get(i).type != 3)
                    {
                        this.adapter.items.get(i).type = 3;
                        // The failure text str is inserted into the text_click_ro_edit_hint
                        // string.
                        this.adapter.items.get(i).tag = this.adapter.context2.getString(R.string.text_click_ro_edit_hint, str);
                    }
                    break;
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }
}
