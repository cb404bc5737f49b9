/*
 * Runnable that shows a ConfirmDialog with the answer_strategy_explain text; the cancel button is
 * hidden so only confirmation remains.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerActivity;
import com.ccxz.dadsa.R;

public final class StrategyExplainTask implements Runnable {

    private AnswerActivity activity;

    public StrategyExplainTask(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ConfirmDialog dialog = new ConfirmDialog(activity, null, R.string.answer_strategy_explain);
        dialog.hideCancelButton();
        dialog.show();
    }

}
