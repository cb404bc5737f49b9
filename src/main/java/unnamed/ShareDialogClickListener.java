/*
 * Click handler for ShareAdoptDialog's confirm and cancel buttons.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;
import com.ccxz.dadsa.R;

final class ShareDialogClickListener implements View.OnClickListener {

    private ShareAdoptDialog owner;

    ShareDialogClickListener(ShareAdoptDialog shareAdoptDialog) {
        this.owner = shareAdoptDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Confirm logs 1312, marks the adopt hint as shown and opens ShareViaAppActivity with
            // SHARE_FROM 8.
            case R.id.button_dialog_confirm:
                Analytics.onEvent(owner.context, "1312", "");
                AdoptPromptCounter.markHintShown(true);
                Intent intent = new Intent(owner.context, ShareViaAppActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the dialog's context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("SHARE_FROM", 8);
                owner.context.startActivity(intent);
                break;
            case R.id.button_dialog_cancel:
                Analytics.onEvent(owner.context, "1313", "");
                break;
            default:
                break;
        }
        // Every click, including one from an unknown id, dismisses the dialog.
        owner.dismiss();
    }

}
