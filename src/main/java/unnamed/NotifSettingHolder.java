/*
 * A plain holder for one notification setting row's title, summary and switch state; the
 * constructor sets nothing, so the caller fills every field.
 */
package unnamed;

import android.widget.TextView;

import com.jalsania.obnotix.setting.detail.NotifSettingActivity;

public final class NotifSettingHolder {

    public Boolean switchState;
    public TextView summaryView;
    public TextView titleView;

    public NotifSettingHolder(NotifSettingActivity notifSettingActivity) {

    }
}
