/*
 * Forwards a TitleConfirmDialog's dismissal to its DismissCallback2, reading the callback at
 * dismiss time so the one set after construction is used; a null callback makes the dismissal
 * silent.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * DialogInterface.OnDismissListener监听器，回调DismissCallback2
 */
final class DismissCallbackListener implements DialogInterface.OnDismissListener
{
  private TitleConfirmDialog owner;

  DismissCallbackListener(TitleConfirmDialog dialog)
  {
    this.owner = dialog;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface)
  {
    if (this.owner.callback != null)
    {
      this.owner.callback.onDismissed();
    }
  }
}
