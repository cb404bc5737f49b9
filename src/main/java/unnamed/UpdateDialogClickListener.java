/*
 * Handles the update dialog's two buttons. Update now starts the update, update later restarts
 * only if the upgrade is forced, and both then finish the activity.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.jalsania.obnotix.update.view.UpdateActivity;
import com.ccxz.dadsa.R;

public final class UpdateDialogClickListener implements View.OnClickListener
{
    /**
     * Package-private so the finisher tasks can reach the activity.
     */
    UpdateActivity activity;

    public UpdateDialogClickListener(UpdateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.button_dialog_update_now:
                UpdateActivity.getListener(activity).startUpdate();
                // finish is posted rather than called directly, so it runs after this click
                // handler returns.
                new Handler().post(new UpdateNowFinisher(this));
                break;

            case R.id.button_dialog_update_later:
                UpdateActivity.getListener(activity).restartIfForced();
                new Handler().post(new UpdateLaterFinisher(this));
                break;

            default:
                break;
        }
    }
}
