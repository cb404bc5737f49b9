/*
 * Click listener for the tips dialog's confirm button; a click dismisses the dialog and does
 * nothing else.
 */
package unnamed;

import android.view.View;

final class InviteTipsDialogClickListener implements View.OnClickListener {
    private InviteTipsDialog dialog;

    InviteTipsDialogClickListener(InviteTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
