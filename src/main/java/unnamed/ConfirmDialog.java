/*
 * Builds a platform Dialog from an inflated confirm layout that holds a message and two buttons.
 * This class handles both button clicks itself in onClick, calling the DialogButtonListener and
 * then dismissing. The fluent setters act on the buttons found in the constructor and return this,
 * so button text and styling can be chained before show. A null listener is allowed, and clicks
 * then only close the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.core.Core;

public final class ConfirmDialog
  implements View.OnClickListener
{
  private Button cancelButton;
  private Button confirmButton;
  public Dialog dialog;
  private DialogButtonListener listener;
  public TextView messageText;

  public ConfirmDialog(Context context, DialogButtonListener paramDialogButtonListener, String paramString)
  {
    this.dialog = new Dialog(context, com.ccxz.dadsa.R.style.dialog);
    RelativeLayout localRelativeLayout = (RelativeLayout)LayoutInflater.from(context).inflate(com.ccxz.dadsa.R.layout.view_dialog_confirm, null);
    // An outside touch closes the dialog without going through onClick, so the listener is not
    // told.
    this.dialog.setCanceledOnTouchOutside(true);
    this.dialog.setContentView(localRelativeLayout);
    this.listener = paramDialogButtonListener;
    this.confirmButton = ((Button)localRelativeLayout.findViewById(com.ccxz.dadsa.R.id.button_dialog_confirm));
    this.cancelButton = ((Button)localRelativeLayout.findViewById(com.ccxz.dadsa.R.id.button_dialog_cancel));
    localRelativeLayout.findViewById(com.ccxz.dadsa.R.id.linearLayout_confirm_message_bottom);
    this.messageText = ((TextView)localRelativeLayout.findViewById(com.ccxz.dadsa.R.id.textView_confirm_message));
    this.messageText.setText(paramString);
    this.confirmButton.setOnClickListener(this);
    this.cancelButton.setOnClickListener(this);
  }

  public ConfirmDialog(Context paramContext, DialogButtonListener paramDialogButtonListener, int paramInt)
  {
    // Resolves the string resource first, so an unknown id throws before anything is inflated.
    this(paramContext, paramDialogButtonListener, paramContext.getResources().getString(paramInt));
  }

  public final void dismiss()
  {
    this.dialog.dismiss();
  }

  @Override
  public final void onClick(View paramView)
  {
    // Cancel reports onButtonRight and confirm reports onButtonLeft; the listener runs before
    // dismiss, while the dialog is still showing.
    switch (paramView.getId())
    {
    case com.ccxz.dadsa.R.id.button_dialog_cancel:
      if (this.listener != null)
        this.listener.onButtonRight();
      this.dialog.dismiss();
      break;
    case com.ccxz.dadsa.R.id.button_dialog_confirm:
      if (this.listener != null)
        this.listener.onButtonLeft();
      this.dialog.dismiss();
      break;
    default:
      break;
    }
  }

  /**
   * Each setter changes a button found in the constructor and returns this for chaining; the Res
   * variants take a string resource id.
   */
  public final ConfirmDialog setCancelText(String paramString)
  {
    this.cancelButton.setText(paramString);
    return this;
  }

  public final ConfirmDialog setCancelTextRes(int paramInt)
  {
    this.cancelButton.setText(paramInt);
    return this;
  }

  public final ConfirmDialog setConfirmText(String paramString)
  {
    this.confirmButton.setText(paramString);
    return this;
  }

  public final ConfirmDialog setConfirmTextRes(int paramInt)
  {
    this.confirmButton.setText(paramInt);
    return this;
  }

  public final void show()
  {
    this.dialog.show();
  }

  public final ConfirmDialog styleCancelButton(int paramInt1, int paramInt2)
  {
    // Applies a fixed selector background and takes the text colour from Core's resources rather
    // than from the dialog's context.
    this.cancelButton.setBackgroundResource(com.ccxz.dadsa.R.drawable.selector_dialog_confirm);
    this.cancelButton.setTextColor(Core.getInstance().getResources().getColor(com.ccxz.dadsa.R.color.green_light));
    return this;
  }

  /**
   * The cancel button is gone, so it takes no space, and the confirm button gets a
   * background meant for standing alone.
   */
  public final ConfirmDialog hideCancelButton()
  {
    this.cancelButton.setVisibility(View.GONE);
    this.confirmButton.setBackgroundResource(com.ccxz.dadsa.R.drawable.selector_dialog_title_confirm_confirm_button);
    return this;
  }
}
