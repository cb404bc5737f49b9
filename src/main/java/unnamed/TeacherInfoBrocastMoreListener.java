/*
 * Click handler for the teacher broadcast view's more link. Only a view with that id opens
 * TeachersActivity, in a new task, with the view's teacher list as a Serializable extra under
 * KEY_TEACHERS_INFO.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.question.TeacherInfoBrocastView;
import com.jalsania.obnotix.question.teacherinfo.TeachersActivity;

import java.io.Serializable;

public final class TeacherInfoBrocastMoreListener implements View.OnClickListener {
    private TeacherInfoBrocastView brocastView;

    public TeacherInfoBrocastMoreListener(TeacherInfoBrocastView brocastView) {
        this.brocastView = brocastView;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case com.ccxz.dadsa.R.id.textView_select_question_type_teacher_more:
                Intent intent = new Intent(this.brocastView.getContext(), TeachersActivity.class);
                // This flag lets startActivity work even when the view's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("KEY_TEACHERS_INFO", (Serializable) this.brocastView.teacherInfos);
                this.brocastView.getContext().startActivity(intent);
        }
    }
}
