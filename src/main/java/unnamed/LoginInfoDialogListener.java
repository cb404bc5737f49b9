package unnamed;

import com.jalsania.obnotix.login.LoginInfoView;

final class LoginInfoDialogListener implements DialogButtonListener {
    private LoginInfoClickListener listener;

    LoginInfoDialogListener(LoginInfoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onButtonLeft() {
        if (LoginInfoView.getLoginType(this.listener.view) == 0) {
            LoginInfoView.loginFirstAccount(this.listener.view);
        } else if (LoginInfoView.getLoginType(this.listener.view) == 1) {
            LoginInfoView.loginSecondAccount(this.listener.view);
        }

    }

    @Override
    public final void  onButtonRight() {
    }
}
