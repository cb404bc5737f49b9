/*
 * Logs an analytics event, then opens the notification settings screen from the settings screen
 * and applies the open transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.setting.SettingActivity;
import com.jalsania.obnotix.setting.detail.NotifSettingActivity;

public final class NotifSettingClickListener implements View.OnClickListener {
    private SettingActivity settingActivity;
    private final Activity activity;

    public NotifSettingClickListener(SettingActivity settingActivity, Activity
            activity) {
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged with an empty label before the new screen starts.
        Analytics.onEvent(this.activity, "1505", "");
        this.settingActivity.startActivity(new Intent(this.settingActivity
                        .getApplicationContext(),
                NotifSettingActivity.class));
        AppUtils.applyOpenTransition(this.activity);
    }
}
