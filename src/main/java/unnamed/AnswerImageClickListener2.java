/*
 * Opens the answer's image in ImageDetailAndProcessActivity when clicked. It passes the answer's
 * imgUrl under the IMAGE_PATH extra and starts the activity from the header view's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.answer.teacher.TeacherAnswerHeaderView;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;
import com.jalsania.obnotix.network.entity.Answer;

public final class AnswerImageClickListener2 implements View.OnClickListener {
    private final Answer answer;
    private TeacherAnswerHeaderView view;

    public AnswerImageClickListener2(TeacherAnswerHeaderView teacherAnswerHeaderView, Answer answer) {
        this.view = teacherAnswerHeaderView;
        this.answer = answer;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.view.getContext(), ImageDetailAndProcessActivity.class);
        // imgUrl is read from the held Answer at click time, not at construction.
        intent.putExtra("IMAGE_PATH", this.answer.imgUrl);
        // NEW_TASK lets the start succeed even when the view's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.view.getContext().startActivity(intent);
    }
}
