/*
 * Logs an analytics event, then opens the QR code share screen from settings and applies the open
 * transition to the second activity passed in.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.setting.SettingActivity;
import com.jalsania.obnotix.setting.detail.ShareViaQRCodeActivity;

public final class ShareViaQRCodeClickListener implements View.OnClickListener
{
    private SettingActivity settingActivity;
    private final Activity activity;

    public ShareViaQRCodeClickListener(SettingActivity settingActivity, Activity
            activity) {
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.onEvent(this.activity, "1511", "");
        // The intent uses the application context but is started through settingActivity, so the
        // new screen opens from that activity.
        this.settingActivity.startActivity(new Intent(this.settingActivity
                        .getApplicationContext(),
                ShareViaQRCodeActivity.class));
        AppUtils.applyOpenTransition(this.activity);
    }
}
