/*
 * Opens the help screen from the settings screen on click and passes the settings title as an
 * extra for the back control, then applies the shared open transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.setting.SettingActivity;
import com.jalsania.obnotix.setting.detail.HelpActivity;
import com.ccxz.dadsa.R;

/**
 * 帮助页Item被点击
 */
public final class HelpClickListener implements View.OnClickListener {
    private SettingActivity settingActivity;
    private final Activity activity;

    /**
     * 构造函数
     *
     * @param settingActivity 设置activity
     * @param activity 上下文
     */
    public HelpClickListener(final SettingActivity settingActivity, final Activity activity) {
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(settingActivity.getApplicationContext(), HelpActivity.class);
        // Extras are looked up by exact key, so this string must match what the receiving screen
        // reads or the title is silently dropped.
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", settingActivity.getString(R.string.text_setting_title));
        settingActivity.startActivity(intent);
        AppUtils.applyOpenTransition(this.activity);
    }
}
