/*
 * Closes an activity on click; only the second constructor argument is kept, and that activity is
 * the one finished.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.jalsania.obnotix.setting.SettingActivity;

public final class FinishClickListener implements View.OnClickListener {
    private final Activity activity;

    public FinishClickListener(SettingActivity settingActivity, Activity
            activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
