/*
 * On click, opens TeacherInfoActivity for the teacher shown in this view, passing its teacherInfo
 * and the question-style string as the back button text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.question.TeacherInfoActivity;
import com.jalsania.obnotix.question.TeacherInfoView;

public final class TeacherInfoItemClickListener implements View.OnClickListener {
    private TeacherInfoView teacherView;

    public TeacherInfoItemClickListener(TeacherInfoView teacherView) {
        this.teacherView = teacherView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.teacherView.getContext(), TeacherInfoActivity.class);
        intent.putExtra("teacherInfo", this.teacherView.teacherInfo);
        // The back text is read from the shared Core instance rather than from the view's context.
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", Core.getInstance().getString(com.ccxz.dadsa.R.string.question_style));
        this.teacherView.getContext().startActivity(intent);
    }
}
