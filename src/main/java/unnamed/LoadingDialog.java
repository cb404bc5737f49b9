/*
 * Shows a modal loading dialog with an animated image and a message whose trailing dots cycle.
 * show opens the dialog, sets the showing flag, then posts tasks that start the frame animation
 * and run the dot loop; dismiss clears the flag, which ends that loop, blanks the image and posts
 * the animation stop. The flag, base message, message view and animation are package-visible so
 * those tasks can read them.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.ccxz.dadsa.R;

/**
 * Loading提示窗<br>
 */
public final class LoadingDialog implements DialogInterface.OnCancelListener
{
  TextView messageView;
  private ImageView dancingView;
  String baseMessage;
  AnimationDrawable animation;
  boolean showing;
  private Dialog dialog;

  private LoadingDialog(Context context, String message, boolean useSimpleLayout)
  {
    this.messageView = null;
    this.dancingView = null;
    this.baseMessage = null;
    this.animation = null;
    this.showing = false;

    this.dialog = new Dialog(context, R.style.dialog);
    LayoutInflater inflater = LayoutInflater.from(context);
    RelativeLayout dialogContentWrapper = (RelativeLayout) inflater.inflate(R.layout.view_wap_loading, null);

    this.dialog.setCanceledOnTouchOutside(false);
    this.dialog.setCancelable(false);
    // Neither the back key nor an outside touch cancels it; if the dialog is cancelled, onCancel
    // cancels outstanding ObnotixApi requests with a null tag.
    this.dialog.setOnCancelListener(this);
    this.dialog.setContentView(dialogContentWrapper);

    this.messageView = ((TextView) dialogContentWrapper.findViewById(R.id.mTextViewLoadingMsg));
    this.dancingView = ((ImageView) dialogContentWrapper.findViewById(R.id.mImageViewDancing));
    // Read before any custom message is set, so the dot loop appends its dots to the layout's own
    // text.
    this.baseMessage = this.messageView.getText().toString();

    if (message != null)
    {
      this.messageView.setText(message);
    }
  }

  public LoadingDialog(Context context)
  {
    this(context, null);
  }

  private LoadingDialog(Context context, String message)
  {
    this(context, null, false);
  }

  /**
   * 打开Loading窗
   */
  public final void show()
  {
    // Any failure while showing is swallowed, leaving the state as far as it got.
    try
    {
      this.dialog.show();
      this.showing = true;
      this.messageView.setVisibility(View.VISIBLE);

      this.dancingView.setImageResource(R.drawable.loading_dialog_animation);
      // Starting is deferred to a posted task so it runs after the image view has been attached
      // and laid out.
      this.animation = ((AnimationDrawable) this.dancingView.getDrawable());
      this.dancingView.post(new StartAnimationTask(this));
      this.messageView.post(new LoadingDotsTask(this));
    } catch (Exception e)
    {
    }
  }

  /**
   * 关闭Loading窗
   */
  public final void dismiss()
  {
    // Cleared first so a pending dot task stops rescheduling itself on its next run.
    this.showing = false;
    this.messageView.setVisibility(View.INVISIBLE);
    this.dancingView.setImageDrawable(null);
    this.dancingView.post(new StopAnimationTask(this));
    // Only a dialog still showing is dismissed; errors from dismiss are swallowed.
    if (this.dialog.isShowing())
      try
      {
        this.dialog.dismiss();
      } catch (Exception e)
      {
      }
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    ObnotixApi.cancelRequests2((XNetTag) null);
  }
}
