/*
 * When the send dialog is cancelled, this sets the pending request's net tag data to false and
 * enables the submit button again. It then toasts that sending was cancelled.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jalsania.obnotix.circle.SendCircleActivity;
import com.ccxz.dadsa.R;

public final class SendCancelListener
    implements DialogInterface.OnCancelListener
{
    private SendCircleActivity activity;

    public SendCancelListener(SendCircleActivity paramSendCircleActivity)
    {
        this.activity = paramSendCircleActivity;
    }

    @Override
    public final void onCancel(DialogInterface paramDialogInterface)
    {
        SendCircleActivity.getNetTag(this.activity).setData(false);
        SendCircleActivity.enableSubmit(this.activity, true);
        Toast.makeText(this.activity, R.string.text_cancel_send, Toast.LENGTH_SHORT).show();
    }
}
