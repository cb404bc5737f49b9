/*
 * Logs the user out from the settings screen: it sends a logout request, marks the user as logged
 * out locally, shows a toast, hides the logout button and closes the screen.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.setting.SettingActivity;
import com.ccxz.dadsa.R;

public final class LogoutClickListener implements View.OnClickListener {
    private SettingActivity settingActivity;

    public LogoutClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // With a null tag and a null listener, the outcome of the request is not observed, and the
        // local state below changes without waiting for it.
        ObnotixApi.logout(
                ((XNetTag) null),
                ((XNetListener) null));
        UserManager.getInstance().setLoggedIn(false);
        Toast.makeText(this.settingActivity, this.settingActivity
                        .getString(R.string.text_setting_have_logout), Toast.LENGTH_LONG)
                .show();
        this.settingActivity.findViewById(R.id
                .button_setting_logout).setVisibility(View
                .GONE);
        this.settingActivity.finish();
    }
}
