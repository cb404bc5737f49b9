/*
 * Buttons of the account-choice dialog. The left button acts on the view's type: 0 loads the
 * cached account and 1 handles the fast-login account. Other types, and the right button, do
 * nothing.
 */
package unnamed;

import com.jalsania.obnotix.login.LoginInfoView;

final class LoginInfoDialogListener implements DialogButtonListener {
    private LoginInfoClickListener listener;

    LoginInfoDialogListener(LoginInfoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onButtonLeft() {
        if (LoginInfoView.getType(this.listener.view) == 0) {
            LoginInfoView.loadCachedAccount(this.listener.view);
        } else if (LoginInfoView.getType(this.listener.view) == 1) {
            LoginInfoView.handleFastLoginAccount(this.listener.view);
        }

    }

    @Override
    public final void  onButtonRight() {
    }
}
