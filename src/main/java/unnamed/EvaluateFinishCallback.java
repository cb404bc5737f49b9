/*
 * On success, posts event 28 carrying the question id, closes the evaluation screen and then runs
 * the base success handling. The event is posted before finish is called.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.answer.teacher.EvaluateTeacherActivity;

public final class EvaluateFinishCallback extends XNetCallback {
    private EvaluateTeacherActivity activity;
    private final String questionId;

    public EvaluateFinishCallback(EvaluateTeacherActivity evaluateTeacherActivity, String str) {
        activity = evaluateTeacherActivity;
        questionId = str;
    }

    @Override
    public void onSuccess(XNetTag xNetTag, String s, NetResponse netResponse) {
        Notifier.getInstance().postEvent(new EventMessage(28, questionId));
        activity.finish();
        super.onSuccess(xNetTag, s, netResponse);
    }
}
