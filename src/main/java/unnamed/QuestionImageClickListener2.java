/*
 * Opens the question image at the stored path in ImageDetailAndProcessActivity, starting it from
 * the question view's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.answer.teacher.TeacherAnswerQuesitonView;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

public final class QuestionImageClickListener2 implements View.OnClickListener {
    private final String imagePath;
    private TeacherAnswerQuesitonView view;

    public QuestionImageClickListener2(TeacherAnswerQuesitonView teacherAnswerQuesitonView, String path) {
        this.view = teacherAnswerQuesitonView;
        this.imagePath = path;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.view.getContext(), ImageDetailAndProcessActivity.class);
        intent.putExtra("IMAGE_PATH", this.imagePath);
        // NEW_TASK lets the start succeed when that context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.view.getContext().startActivity(intent);
    }
}
