/*
 * Cancel handler for BindPhoneDialog that only dismisses the dialog, with no other side effect.
 */
package unnamed;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {

    private BindPhoneDialog dialog;

    DialogCancelListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
