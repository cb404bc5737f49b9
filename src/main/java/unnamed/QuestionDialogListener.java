/*
 * Dialog buttons for a question bean: the left and the right button both open the answer page for
 * the bean's id, so which button is pressed makes no difference.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.QBean;
import com.jalsania.obnotix.question.QuestionActivity;

public final class QuestionDialogListener implements DialogButtonListener {
    private QuestionActivity activity;
    private final QBean bean;

    public QuestionDialogListener(QuestionActivity activity, QBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onButtonLeft() {
        QuestionActivity.openAnswerPage(this.activity, this.bean.value.id);
    }

    @Override
    public final void onButtonRight() {
        QuestionActivity.openAnswerPage(this.activity, this.bean.value.id);
    }
}
