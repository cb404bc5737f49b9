/*
 * Last step of the password-change re-login. On success it runs the superclass handler, dismisses
 * the loading dialog it was given by LoginRequestCallback2, and finishes that callback's activity.
 * Failures get only the superclass behaviour.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class FinishCallback extends XNetCallback {
    private final LoadingDialog2 callback;
    private LoginRequestCallback2 parent;

    FinishCallback(LoginRequestCallback2 parent, LoadingDialog2 callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String reason, NetResponse response) {
        super.onSuccess(xNetTag, reason, response);
        this.callback.dismiss();
        this.parent.activity.finish();
    }
}
