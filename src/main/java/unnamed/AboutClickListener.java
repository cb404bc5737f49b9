/*
 * Opens the about screen from the settings screen when the bound view is clicked, then applies the
 * shared open transition to the second activity given at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.setting.SettingActivity;
import com.jalsania.obnotix.setting.detail.AboutActivity;

/**
 * 关于页Item被点击
 */
public final class AboutClickListener implements View.OnClickListener {
    private SettingActivity settingActivity;
    private final Activity activity;

    /**
     * 构造函数
     *
     * @param settingActivity 设置activity
     * @param activity 上下文
     */
    public AboutClickListener(final SettingActivity settingActivity, final Activity activity) {
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The intent uses the application context but is started through the settings activity, so
        // the new screen opens in that activity's task without any extra flags.
        settingActivity.startActivity(new Intent(settingActivity.getApplicationContext(), AboutActivity.class));
        AppUtils.applyOpenTransition(this.activity);
    }
}
