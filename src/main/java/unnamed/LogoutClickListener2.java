/*
 * On click, logs an analytics event, sets a stored boolean for the latest known version code to
 * false, and asks the settings screen to run an update check.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.jalsania.obnotix.setting.SettingActivity;

/**
 * 清除新版本标记并检查更新
 */
public final class LogoutClickListener2 implements View.OnClickListener {
    private SettingActivity settingActivity;
    private final Activity activity;

    /**
     * 构造函数
     *
     * @param settingActivity 设置activity
     * @param activity        上下文
     */
    public LogoutClickListener2(final SettingActivity settingActivity, final Activity activity) {
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Analytics.onEvent(activity, "1504", "");
        final PreferenceStore preferenceStore = PreferenceStore.getInstance();
        // The key is "CUN" followed by the version code, e.g. "CUN42" for code 42; before any
        // version is fetched the code is 0, giving "CUN0".
        preferenceStore.putBoolean("CUN" + VersionChecker.getInstance(settingActivity).getLatestVersionCode(), false);
        SettingActivity.checkUpdate(settingActivity);
    }
}
