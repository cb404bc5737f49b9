/*
 * Handles a long press on the teacher answer header. It reads the plain text of the header's
 * formula view and shows it in a CopyPopup anchored at the pressed view.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.answer.teacher.TeacherAnswerHeaderView;

public final class AnswerHeaderLongClickListener implements View.OnLongClickListener {
    private TeacherAnswerHeaderView view;

    public AnswerHeaderLongClickListener(TeacherAnswerHeaderView teacherAnswerHeaderView) {
        this.view = teacherAnswerHeaderView;
    }

    @Override
    public final boolean onLongClick(View v) {
        String content = TeacherAnswerHeaderView.getFormulaView(this.view).getPlainText();
        new CopyPopup(this.view.getContext(), content).showAt(v);
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
