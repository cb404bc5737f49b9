/*
 * A long press on the question shows a CopyPopup with the plain text of the question view's
 * formula, anchored at the pressed view. Returning true consumes the event.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.answer.teacher.TeacherAnswerQuesitonView;

public final class QuestionLongClickListener2 implements View.OnLongClickListener {
    private TeacherAnswerQuesitonView view;

    public QuestionLongClickListener2(TeacherAnswerQuesitonView teacherAnswerQuesitonView) {
        this.view = teacherAnswerQuesitonView;
    }

    @Override
    public final boolean onLongClick(View v) {
        String content = TeacherAnswerQuesitonView.getFormulaView(this.view).getPlainText();
        new CopyPopup(this.view.getContext(), content).showAt(v);
        return true;
    }
}
