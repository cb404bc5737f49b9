/*
 * Opens the photo mode screen from settings and applies the open transition to the second activity
 * passed in.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.setting.SettingActivity;
import com.jalsania.obnotix.setting.detail.PhotoModeActivity;

public final class PhotoModeClickListener implements View.OnClickListener {
    private SettingActivity settingActivity;
    private final Activity activity;

    public PhotoModeClickListener(SettingActivity settingActivity, Activity
            activity) {
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The intent is built on the second activity but started through settingActivity.
        Intent intent = new Intent(this.activity, PhotoModeActivity.class);
        this.settingActivity.startActivity(intent);
        AppUtils.applyOpenTransition(this.activity);
    }
}
