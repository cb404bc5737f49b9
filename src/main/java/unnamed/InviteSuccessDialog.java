/*
 * BaseDialog subclass that shows a message filled with the configured invite reward count. Its
 * invite button opens InviteActivity and closes the dialog, and its cancel button only closes it.
 * The views are assigned in bindViews and used in the constructor right after super, so they must
 * be bound during the super call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalsania.obnotix.invite.InviteActivity;

public final class InviteSuccessDialog extends BaseDialog
  implements View.OnClickListener
{
  /**
   * These fields have no initializers, so the values bindViews stores during super() survive; an
   * explicit = null would wipe them once super returns.
   */
  private TextView cancelButton;
  private TextView contentText;
  private TextView inviteButton;

  public InviteSuccessDialog(Context paramContext)
  {
    super(paramContext);
    this.cancelButton.setOnClickListener(this);
    this.inviteButton.setOnClickListener(this);
    // Fills the string's format placeholder with invitedCodeRewardNums from ConfigManager.
    String str = String.format(this.context.getResources().getString(com.ccxz.dadsa.R.string.text_finish_invite_code), new Object[] { Integer.valueOf(ConfigManager.getInstance().getConfig().invitedCodeRewardNums) });
    this.contentText.setText(str);
  }

  @Override
  protected final View createContentView(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(com.ccxz.dadsa.R.layout.dialog_finish_invite_code, null);
  }

  @Override
  protected final void bindViews(View paramView)
  {
    this.cancelButton = ((TextView)paramView.findViewById(com.ccxz.dadsa.R.id.text_dialog_invite_code_cancel));
    this.inviteButton = ((TextView)paramView.findViewById(com.ccxz.dadsa.R.id.text_dialog_invite_code_invite));
    this.contentText = ((TextView)paramView.findViewById(com.ccxz.dadsa.R.id.textView_finish_invite_code_content));
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case com.ccxz.dadsa.R.id.text_dialog_invite_code_invite:
      Intent localIntent = new Intent(this.context.getApplicationContext(), InviteActivity.class);
      this.context.startActivity(localIntent);
      dismiss();
      break;
    case com.ccxz.dadsa.R.id.text_dialog_invite_code_cancel:
      dismiss();
      break;
    default:
      break;
    }
  }
}
