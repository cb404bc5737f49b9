/*
 * Closes PhoneRegisterActivity when the register back button is clicked. Clicks from any other
 * view id are ignored, so attaching the listener to other views has no effect on them.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.account.PhoneRegisterActivity;
import com.ccxz.dadsa.R;

public final class RegisterBackClickListener implements View.OnClickListener {

    private PhoneRegisterActivity activity;

    public RegisterBackClickListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_register_back:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
