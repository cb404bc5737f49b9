/*
 * Handles a tap on a row's support button, checking in order: the viewer's own answer gives a
 * cannot-support toast, isSupported false gives another toast, no network gives the network toast.
 * Only past all three does it send commendAnswer with the question and answer ids, passing the
 * row's holder and answer to SupportAnswerCallback.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalsania.obnotix.network.entity.Answer;
import com.ccxz.dadsa.R;

final class AnswerSupportClickListener2 implements View.OnClickListener
{
    AnswerListAdapter2 adapter;
    private final Answer answer;
    private final AnswerViewHolder2 holder;


    AnswerSupportClickListener2(AnswerListAdapter2 answerListAdapter, Answer answer2, AnswerViewHolder2 answerViewHolder2)
    {
        this.adapter = answerListAdapter;
        this.answer = answer2;
        this.holder = answerViewHolder2;
    }

    @Override
    public final void onClick(View view)
    {
        // Same ownership test getView uses to choose the button's selected state.
        if (this.answer.uId.equals(UserManager.getInstance().getUser().uId))
        {
            Toast.makeText(this.adapter.context2, this.adapter.context2.getResources().getString(R.string.text_cannot_support_my_answer),
                           Toast.LENGTH_SHORT).show();
        }
        else if (!this.answer.isSupported)
        {
            Toast.makeText(this.adapter.context2, this.adapter.context2.getResources().getString(R.string.text_had_to_right_answer), Toast.LENGTH_SHORT).show();
        }
        else if (!ObnotixApi.isNetworkAvailable())
        {
            Toast.makeText(this.adapter.context2, this.adapter.context2.getResources().getString(R.string.text_network_error), Toast.LENGTH_SHORT).show();
        }
        else
        {
            ObnotixApi.commendAnswer(new TipsXNetTag("commend", this.adapter.context2), this.answer.qId, this.answer.aId,
                                   new SupportAnswerCallback(this, this.holder, this.answer));
        }
    }
}
