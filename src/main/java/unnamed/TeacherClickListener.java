/*
 * A click listener that opens TeacherInfoActivity for a teacher uid, doing nothing when that uid
 * is the logged-in user's.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.question.TeacherInfoActivity;

public final class TeacherClickListener implements View.OnClickListener {
    private final String teacherUid;
    private final Context context;

    public TeacherClickListener(String teacherUid, Context context) {
        this.teacherUid = teacherUid;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // A null current uid skips the check and the page opens, and a null teacherUid never
        // matches.
        if (Core.getInstance().getLoginManager().getUser().uId != null
                && Core.getInstance().getLoginManager().getUser().uId.equals(teacherUid)) return;

        Intent intent = new Intent(context, TeacherInfoActivity.class);
        intent.putExtra("key_teacher_uid", teacherUid);
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
