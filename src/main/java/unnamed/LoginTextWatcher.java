/*
 * Keeps the two clear buttons of a LoginView in step with their fields. After any text change, the
 * username clear view is shown only when the username field has text, and likewise for the
 * password. Both fields are checked on every change, so one watcher instance can be attached to
 * both.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.jalsania.obnotix.login.LoginView;

public final class LoginTextWatcher implements TextWatcher {
    private LoginView view;

    public LoginTextWatcher(LoginView view) {
        this.view = view;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(LoginView.getUsernameEdit(this.view).getText())) {
            // INVISIBLE rather than GONE keeps the clear view's space, so the layout does not
            // shift as text comes and goes.
            LoginView.getUsernameClearView(this.view).setVisibility(View.INVISIBLE);
        } else {
            LoginView.getUsernameClearView(this.view).setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(LoginView.getPasswordEdit(this.view).getText())) {
            LoginView.getPasswordClearView(this.view).setVisibility(View.INVISIBLE);
        } else {
            LoginView.getPasswordClearView(this.view).setVisibility(View.VISIBLE);
        }

    }
}
