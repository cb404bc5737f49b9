/*
 * Builds a cancelable dialog with a title, a message and one confirm button that dismisses it;
 * every dismissal, whether by the button, the back key or a touch outside, goes through
 * DismissCallbackListener to the optional callback. The private constructor builds the window,
 * sizes it and finds the views; the public constructors then fill in the texts and the callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class TitleConfirmDialog implements View.OnClickListener
{
  private Context context;
  public Dialog dialog;
  public TextView titleView;
  private TextView contentView;
  private Button confirmButton;
  DismissCallback2 callback;

  public TitleConfirmDialog(Context context, String title, String content, DismissCallback2 callback)
  {
    // Passes -1 as the padding, which the private constructor converts to pixels and tests for
    // being below zero to choose the default width.
    this(context, title, content, callback, -1);
  }

  public TitleConfirmDialog(Context context, String title, String content, DismissCallback2 callback, int padding)
  {
    this(context, padding);
    this.titleView.setText(title);
    this.contentView.setText(content);
    // DismissCallbackListener reads this field only when the dialog is dismissed, so setting it
    // after the listener is attached still takes effect.
    this.callback = callback;
  }

  //produce an object of this class
  private TitleConfirmDialog(Context context, int padding)
  {
    this.context = context;
    //dp to pixel
    int pixel = AppUtils.dpToPx(padding, this.context);
    //width of the screen, the unit is pixel
    int screenWidth = ApplicationStatusManager.getInstance().getScreenWidth();
    //dialog is a window
    this.dialog = new Dialog(this.context, R.style.dialog);

    LayoutInflater inflater = LayoutInflater.from(this.context);
    //inflate the layout of this window
    RelativeLayout dialogContentWrapper = (RelativeLayout) inflater.inflate(R.layout.dialog_title_comfirm, null);
    // -2 is WRAP_CONTENT for both sides; only the width is overridden below.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);

    // A negative padding gives a fixed 250dp width; otherwise the dialog spans the screen width
    // minus the padding, so a 1080 px screen and a 60 px converted padding give 1020 px.
    if (pixel < 0)
    {
      //use default value:250dp
      layoutParams.width = ((int) TypedValue.applyDimension(1, 250.0F, this.context.getResources().getDisplayMetrics()));
    } else
    {
      layoutParams.width = (screenWidth - pixel);
    }

    this.dialog.setContentView(dialogContentWrapper, layoutParams);
    this.dialog.setFeatureDrawableAlpha(0, 0);
    this.dialog.setCanceledOnTouchOutside(true);
    this.dialog.setCancelable(true);
    this.confirmButton = ((Button) dialogContentWrapper.findViewById(R.id.button_dialog_confirm_confirm));
    this.titleView = ((TextView) dialogContentWrapper.findViewById(R.id.textView_dialog_confirm_title));
    this.contentView = ((TextView) dialogContentWrapper.findViewById(R.id.textView_dialog_confirm_content));
    this.confirmButton.setOnClickListener(this);
    this.dialog.setOnDismissListener(new DismissCallbackListener(this));
  }

  @Override
  public final void onClick(View view)
  {
    if (view.getId() == R.id.button_dialog_confirm_confirm)
    {
      this.dialog.dismiss();
    }
  }
}
