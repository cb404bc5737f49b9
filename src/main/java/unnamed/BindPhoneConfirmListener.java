/*
 * Confirm handler for BindPhoneDialog. It opens BindPhoneActivity from the dialog's context and
 * then dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.account.BindPhoneActivity;

final class BindPhoneConfirmListener implements
        View.OnClickListener {

    private BindPhoneDialog dialog;

    BindPhoneConfirmListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent(dialog.context, BindPhoneActivity.class);
        // The flag lets the launch work when the dialog's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialog.context.startActivity(intent);
        dialog.dismiss();
    }
}
