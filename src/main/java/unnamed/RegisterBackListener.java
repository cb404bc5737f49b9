package unnamed;

import android.view.View;

import com.jalsania.obnotix.account.DuoduoRegisterActivity;
import com.ccxz.dadsa.R;

/**
 * Finishes DuoduoRegisterActivity only when the click comes from the register back button. Any
 * other view id falls through to the default branch and does nothing.
 */
public final class RegisterBackListener implements View.OnClickListener {

    private DuoduoRegisterActivity activity;

    public RegisterBackListener(DuoduoRegisterActivity activity) {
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
