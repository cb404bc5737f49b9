/*
 * Opens the share-via-app screen from settings, marked as coming from settings, with the back
 * button text set to the settings title.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.setting.SettingActivity;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;
import com.ccxz.dadsa.R;

public final class ShareViaAppClickListener implements View.OnClickListener {
    private SettingActivity settingActivity;
    private final Activity activity;

    public ShareViaAppClickListener(SettingActivity settingActivity, Activity
            activity) {
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Stores false under share_via_app_new_show on every click, before the screen opens.
        PreferenceStore.getInstance().putBoolean("share_via_app_new_show", false);
        Intent intent = new Intent(this.activity, ShareViaAppActivity.class);
        // Origin 0 keeps the share screen open after a completed share; only origin 1 makes it
        // finish.
        intent.putExtra("SHARE_FROM", 0);
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", this.settingActivity
                .getString(R.string.text_setting_title));
        this.settingActivity.startActivity(intent);
        AppUtils.applyOpenTransition(this.activity);
    }
}
