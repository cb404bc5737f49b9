/*
 * Turns a background version check into a system notification. After storing the response on the
 * shared VersionChecker and saving upgrade data, it either shows an install notification for an
 * already downloaded file whose reminders are used up, or, on Wi-Fi, posts a one-time new-version
 * notification whose tap opens the update screen.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTVersion;
import com.jalsania.obnotix.network.entity.VersionBean;
import com.jalsania.obnotix.update.view.UpdateActivity;
import com.ccxz.dadsa.R;

/**
 * 版本通知回调
 */
public final class VersionNotifyCallback extends ErrorOnlyListener {

    private VersionChecker checker;

    public VersionNotifyCallback(VersionChecker checker) {
        super();
        this.checker = checker;
    }

    @Override
    public final void onSuccess(final XNetTag xNetTag, final String tipToShow, final NetResponse netResponse) {
        super.onSuccess(xNetTag, tipToShow, netResponse);
        if (netResponse instanceof VersionBean) {
            VersionBean rsp = (VersionBean) netResponse;
            // Overwritten even with null, which makes getLatestVersionCode return 0.
            this.checker.version = rsp.value;

            VersionChecker currentChecker;
            if (this.checker.version != null) {
                currentChecker = this.checker;
                VersionChecker.saveIfNeedUpgrade(this.checker.version);
                if (this.checker.version.needUpgrade) {
                    final String updateUrl = this.checker.version.url;
                    // A complete file with reminders used up skips the prompt and shows an install
                    // notification instead.
                    if (UpdatePrefs.isDownloaded(updateUrl) && !this.checker.shouldRemind(this.checker.version)) {
                        UpdateNotifier.showInstallNotification(UpdatePrefs.getSaveFileName(updateUrl));
                        return;
                    }

                    // Without Wi-Fi nothing is posted and the notify count is left unchanged, so a
                    // later check can still notify.
                    if (ApplicationStatusManager.getInstance().isWifiAvailable()) {
                        final VersionChecker checker = this.checker;
                        BTVersion version = this.checker.version;
                        // 每个版本只通知一次
                        if (version != null && version.needUpgrade && checker.prefs.getInt(VersionChecker.buildNotifyKey(version), 0) == 0) {
                            // The count becomes 1, so the key, e.g. "VN%42%3", blocks this branch
                            // for that code and round from then on.
                            int notifyTimes = checker.prefs.getInt(VersionChecker.buildNotifyKey(version), 0);
                            SharedPreferences.Editor editor = checker.prefs.edit();
                            editor.putInt(VersionChecker.buildNotifyKey(version), notifyTimes + 1);
                            editor.commit();


                            BTVersion version1 = checker.version;
                            if (version1 != null) {
                                NotificationBuilder builder = AppUtils.createNotificationBuilder(Core.getInstance());
                                NotificationManager manager = (NotificationManager)Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                                String contentText = new StringBuilder(String.valueOf(Core.getInstance().getString(R.string.app_name)))
                                        .append("有新版本了哦，点击查看详情").toString();
                                builder.text = contentText;
                                builder.title = Core.getInstance().getString(R.string.app_name);
                                String tickerText = new StringBuilder(String.valueOf(Core.getInstance().getString(R.string.app_name)))
                                        .append("有新版本了！").toString();
                                builder.setTicker(tickerText);
                                builder.setAutoCancel(true);
                                Intent intent = new Intent(Core.getInstance(), UpdateActivity.class);

                                try {
                                    // Only the clone has needForceUpgrade cleared, so the
                                    // checker's stored version keeps its flag.
                                    BTVersion version2 = (BTVersion)version1.clone();
                                    version2.needForceUpgrade = false;
                                    intent.putExtra("BT_VERSION", version2);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with
                                    // request code 0, so the newest version extra is used.
                                    builder.contentIntent = PendingIntent.getActivity(Core.getInstance(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                    // Uses id 1000005, the one UpdateManager.startUpdate cancels
                                    // when an update begins.
                                    manager.notify(1000005, builder.build());
                                } catch (CloneNotSupportedException e) {
                                    // If cloning fails, no notification is posted, yet the notify
                                    // count has already been set.
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
            }

        }
    }
}
