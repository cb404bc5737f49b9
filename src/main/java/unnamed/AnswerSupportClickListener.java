/*
 * Handles a tap on the support button. It refuses the user's own answers and answers whose
 * isSupported is already false. Otherwise, when the network is available, it sends the commend
 * request with an AnswerSupportCallback that updates this same row's holder.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalsania.obnotix.network.entity.Answer;
import com.ccxz.dadsa.R;

final class AnswerSupportClickListener implements View.OnClickListener {
    private final Answer answer;
    
    private final AnswerViewHolder2 holder;

    /**
     * Package-private because AnswerSupportCallback reads its context.
     */
    AnswerListAdapter adapter;

    AnswerSupportClickListener(AnswerListAdapter outer, Answer answer, AnswerViewHolder2 holder) {
        this.adapter = outer;
        this.answer = answer;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (answer.uId.equals(UserManager.getInstance().getUser().uId)) {
			Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.text_cannot_support_my_answer), Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// Here isSupported being false means the answer was already supported;
		// AnswerSupportCallback sets it so.
		if (!answer.isSupported) {
			Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.text_had_to_right_answer),
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (ObnotixApi.isNetworkAvailable()) {
			ObnotixApi.commendAnswer(new TipsXNetTag("commend", adapter.context), answer.qId, answer.aId,
					new AnswerSupportCallback(this, holder, answer));
		} else {
			Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.text_network_error), Toast.LENGTH_SHORT).show();
		}
    }
}
