/*
 * Confirmation dialog for unfollowing one row: the confirm layout supplies the message and two
 * buttons, which route to ConfirmClickListener and CancelClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class UnfollowDialog extends BaseDialog {

  UnfollowListener listener;
  boolean busy = false;

  boolean confirmAction = false;

  /**
   * No initializers here: one would run after super(context) and reset whatever bindViews set if
   * the base constructor calls it.
   */
  private Button confirmButton;
  private Button cancelButton;
  int position = -1;

  public UnfollowDialog(Context context, int position, UnfollowListener listener) {
    super(context);
    this.position = position;
    this.busy = false;
    this.confirmAction = true;
    this.listener = listener;

    // confirmButton and cancelButton must already be set by bindViews, or these calls throw.
    confirmButton.setOnClickListener(new ConfirmClickListener(this));
    cancelButton.setOnClickListener(new CancelClickListener(this));
  }

  @Override
  protected View createContentView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.view_dialog_confirm, null);
  }

  @Override
  protected void bindViews(View view) {
    confirmButton = (Button) view.findViewById(R.id.button_dialog_confirm);
    cancelButton = (Button) view.findViewById(R.id.button_dialog_cancel);

    ((TextView) view.findViewById(R.id.textView_confirm_message)).setText(context
        .getString(R.string.text_unfollowing_message));
  }
}
