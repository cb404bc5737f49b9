/*
 * Observer that refreshes the settings screen's views when an EventMessage with code 3 arrives;
 * any other payload or code is ignored.
 */
package unnamed;

import com.jalsania.obnotix.setting.SettingActivity;

import java.util.Observable;
import java.util.Observer;

/**
 * 设置页 消息更新处理
 */
public final class SettingObserver implements Observer {
    private SettingActivity activity;

    /**
     * 构造函数
     *
     * @param settingActivity 设置
     */
    public SettingObserver(final SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void update(final Observable observable, final Object data) {
        // The instanceof check also rejects null data, so a notifyObservers call without an
        // argument does nothing here.
        if (data instanceof EventMessage) {
            switch (((EventMessage) data).what) {
                case 3:
                    SettingActivity.refreshViews(this.activity);
                    break;
                default:
                    break;
            }
        }
    }
}
