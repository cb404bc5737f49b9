/*
 * Login success handler for LoginView. After the superclass handler, it finishes the view's
 * activity only when the view's go-to-user-center flag is set. Otherwise the activity stays open.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.login.LoginView;

public final class LoginViewCallback extends XNetCallback {
    private LoginView view;

    public LoginViewCallback(LoginView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(XNetTag xnetTag, String reason, NetResponse loginBean) {
        super.onSuccess(xnetTag, reason, loginBean);
        if (LoginView.isGoToUserCenter(this.view)) {
            LoginView.getActivity(this.view).finish();
        }
    }
}
