/*
 * Confirm handler for UnfollowDialog: when a listener is set it passes the dialog's position to
 * unfollow if confirmAction is on, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

  private UnfollowDialog dialog;

  ConfirmClickListener(UnfollowDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (dialog.listener != null) {
      if (dialog.confirmAction) {
        dialog.listener.unfollow(dialog.position);
      }
      dialog.dialog.dismiss();
    }
  }
}
