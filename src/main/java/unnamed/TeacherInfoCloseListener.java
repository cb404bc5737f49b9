/*
 * Closes the teacher info screen by finishing its activity whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.question.TeacherInfoActivity;

public final class TeacherInfoCloseListener implements View.OnClickListener {
    private TeacherInfoActivity activity;

    public TeacherInfoCloseListener(TeacherInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
