/*
 * Dismisses the unfollow dialog when its cancel button is clicked, without calling the listener.
 */
package unnamed;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

  private UnfollowDialog dialog;

  CancelClickListener(UnfollowDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dialog.dismiss();
  }
}
