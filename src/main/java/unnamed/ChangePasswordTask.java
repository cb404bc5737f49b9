/*
 * Runnable that, when run, shows the soft keyboard for the password input of the
 * ChangeFastLoginPasswordActivity it was given.
 */
package unnamed;

import com.jalsania.obnotix.login.ChangeFastLoginPasswordActivity;

public final class ChangePasswordTask implements Runnable {
    private ChangeFastLoginPasswordActivity activity;

    public ChangePasswordTask(ChangeFastLoginPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.showSoftInput(ChangeFastLoginPasswordActivity.getPasswordInput(this.activity));
    }
}
