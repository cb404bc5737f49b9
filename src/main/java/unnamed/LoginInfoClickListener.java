/*
 * Click handler for a LoginInfoView. It opens a confirm dialog with the choose-one-account hint
 * and a login confirm label. Its buttons go to LoginInfoDialogListener, which reads this
 * listener's view field.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.login.LoginInfoView;
import com.ccxz.dadsa.R;

public final class LoginInfoClickListener implements View.OnClickListener {
    LoginInfoView view;

    public LoginInfoClickListener(LoginInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        new ConfirmDialog(this.view.getContext(), new LoginInfoDialogListener(this), R.string.text_choose_one_account_hint)
                .setConfirmTextRes(R.string.text_login).dialog.show();
    }
}
