/*
 * Success handler for the fast-login password change. It marks the password as set in
 * PasswordPrefs and logs in again with the new account and password. FinishCallback receives this
 * object and the loading dialog. Once that login succeeds, it closes the dialog and finishes the
 * activity.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.login.ChangeFastLoginPasswordActivity;

public final class LoginRequestCallback2 extends XNetCallback {
    private final LoadingDialog2 callback;
    final ChangeFastLoginPasswordActivity activity;
    private final String account;
    private final String password;

    public LoginRequestCallback2(ChangeFastLoginPasswordActivity activity, String account, String password, LoadingDialog2 callback) {
        super();
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String reason, NetResponse response) {
        PasswordPrefs.setPasswordSet(true);
        AppUtils.login(this.account, this.password, new FinishCallback(this, this.callback), false, activity);
    }
}
