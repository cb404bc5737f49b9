/*
 * Opens the notification settings screen from the daily activity when the view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.daily.DailyActivity;
import com.jalsania.obnotix.setting.detail.NotifSettingActivity;

/**
 * The activity is used both as the Context for the intent and to start it.
 */
public final class DailyNotifClickListener implements View.OnClickListener {
    private DailyActivity activity;

    public DailyNotifClickListener(DailyActivity paramDailyActivity) {
        this.activity = paramDailyActivity;
    }

    public final void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity, NotifSettingActivity.class);
        this.activity.startActivity(localIntent);
    }
}
