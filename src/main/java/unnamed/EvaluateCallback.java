/*
 * On a successful evaluation request, posts event 10 carrying the dialog's question id through the
 * Notifier.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class EvaluateCallback extends XNetCallback {
    private EvaluateTeacherDialog dialog;

    EvaluateCallback(EvaluateTeacherDialog evaluateTeacherDialog) {
        dialog = evaluateTeacherDialog;
    }

    @Override
    public void onSuccess(XNetTag xNetTag, String s, NetResponse netResponse) {
        Notifier.getInstance().postEvent(new EventMessage(10, dialog.question.id));
    }
}
