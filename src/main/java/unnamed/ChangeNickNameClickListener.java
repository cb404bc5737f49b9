/*
 * Opens the nickname editing screen from the settings screen, then applies the open transition to
 * the second activity passed in.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.setting.SettingActivity;
import com.jalsania.obnotix.setting.detail.ChangeNickNameActivity;

public final class ChangeNickNameClickListener implements View
        .OnClickListener {
    private SettingActivity settingActivity;
    private final Activity activity;

    public ChangeNickNameClickListener(SettingActivity settingActivity, Activity
            activity) {
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The intent uses the application context but is started through settingActivity, so the
        // new screen opens from that activity.
        this.settingActivity.startActivity(new Intent(this.settingActivity
                .getApplicationContext(), ChangeNickNameActivity.class));
        AppUtils.applyOpenTransition(this.activity);
    }
}
