/*
 * Opens TeacherInfoActivity for the teacher shown in the answer header. It passes the TeacherInfo
 * under teacherInfo and the question_style string as the back-button text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.answer.teacher.TeacherAnswerHeaderView;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.TeacherInfo;
import com.jalsania.obnotix.question.TeacherInfoActivity;
import com.ccxz.dadsa.R;

public final class TeacherInfoClickListener implements View.OnClickListener {
    private final TeacherInfo info;
    private TeacherAnswerHeaderView view;

    public TeacherInfoClickListener(TeacherAnswerHeaderView teacherAnswerHeaderView, TeacherInfo teacherInfo) {
        this.view = teacherAnswerHeaderView;
        this.info = teacherInfo;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.view.getContext(), TeacherInfoActivity.class);
        intent.putExtra("teacherInfo", this.info);
        // The back text is read from the Core instance rather than from the view's context.
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", Core.getInstance().getString(R.string.question_style));
        this.view.getContext().startActivity(intent);
    }
}
