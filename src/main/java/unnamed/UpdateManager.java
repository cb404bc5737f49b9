/*
 * Process-wide coordinator for downloading and installing an app update. startUpdate either
 * verifies an already complete file or starts a daemon download thread whose
 * UpdateDownloadCallback reports back; verifyAndInstall checks the MD5, launches the installer or
 * posts a notification, and stops the update service. Listener calls are posted to a Handler, and
 * the cancelled flag suppresses UI work throughout.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTVersion;
import com.jalsania.obnotix.tab.TabActivity;
import com.jalsania.obnotix.update.UpdateService;
import com.jalsania.obnotix.update.view.UpdateProgressActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 更新管理
 */
public final class UpdateManager {

    private static UpdateManager instance;
    public DownloadTask downloader;
    Context context;
    /**
     * When true, listener notifications, toasts and the installer launch are skipped; a verified
     * file is announced by notification instead.
     */
    public boolean cancelled;
    /**
     * Created in the constructor, so it posts to the looper of whichever thread first called
     * getInstance.
     */
    Handler handler;
    public List<UpdateListener> listeners;
    private boolean forceUpgrade;

    private UpdateManager(Context context) {
        this.downloader = new HttpDownloadTask();
        this.handler = new Handler();
        this.listeners = new ArrayList();
        this.context = context;
    }

    /**
     * Lazy and unsynchronized: the first caller's context is kept for the process lifetime and
     * later context arguments are ignored.
     */
    public static UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager(context);
        }

        return instance;
    }

    /**
     * Returns -1 for a null version or empty URL, 1 when a complete file is sent to verification,
     * 0 when a new download starts, and 2 when the same URL is already downloading.
     */
    public final synchronized int startUpdate(BTVersion version) {
        int state = 2;
        if (version != null && !TextUtils.isEmpty(version.url)) {
            AppUtils.cancelNotification(this.context, 1000005);
            // 同一链接正在下载时不重复处理
            if (!version.url.equals(this.downloader.url) || !this.downloader.isDownloading()) {
                // Complete means the file length equals the saved target size, e.g. 5,000,000
                // bytes of 5,000,000 skips downloading.
                if (UpdatePrefs.isDownloaded(version.url)) {
                    this.forceUpgrade = version.needForceUpgrade;
                    this.verifyAndInstall(UpdatePrefs.getSaveFileName(version.url), version.url);
                    state = 1;
                } else {
                    this.forceUpgrade = version.needForceUpgrade;
                    // Only a fresh UpdateNotifier hears about this download; listeners added
                    // earlier are dropped.
                    this.listeners.clear();
                    this.addListener(new UpdateNotifier(this.context));
                    UpdateDownloadCallback callback = new UpdateDownloadCallback(this, version.url);
                    this.downloader.downloadThread = new Thread(new DownloadStarter2(this.downloader, version.url, 2, callback, this.context));
                    this.downloader.downloadThread.setDaemon(true);
                    this.downloader.downloadThread.start();
                    if (this.forceUpgrade) {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the manager's context may not
                        // be an activity.
                        Intent intent = new Intent(this.context.getApplicationContext(), UpdateProgressActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.context.startActivity(intent);
                    }
                    state = 0;
                }
            }
        } else {
            state = -1;
        }

        return state;
    }

    /**
     * Reports 100% progress, then on MD5 success clears update prefs and launches the installer,
     * or on failure deletes the file, bumps today's fail count and posts event 33; the service is
     * stopped in every case.
     */
    void verifyAndInstall(String filePath, String urlInfo) {
        if (!this.cancelled) {
            this.handler.postDelayed(new StartNotifyRunnable(this), 100L);
        }

        this.notifyProgress(1.0F);
        if (AppUtils.verifyMd5(filePath)) {
            Log.d("update", "md5 check pass");
            LogDispatcher.log("md5 check pass");
            if (!this.cancelled) {
                // Clearing happens before the installer starts, so this URL's saved path and
                // target size are gone afterwards.
                UpdatePrefs.clearAll();
                this.context.startActivity(AppUtils.getInstallIntent(this.context, filePath));
            } else {
                UpdateNotifier.showInstallNotification(filePath);
                AppUtils.cancelNotification(this.context, 1000005);
            }

            if (this.forceUpgrade && !this.cancelled) {
                Intent intent = new Intent(Core.getInstance(), TabActivity.class);
                intent.putExtra("TERMINATE", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            }
        } else {
            Log.d("update", "md5 check fail, delete file and increase fail time");
            LogDispatcher.log("md5 check fail, delete file and increase fail time");
            String savePath = UpdatePrefs.getSaveFileName(urlInfo);
            File file = new File(savePath);
            if (file.exists()) {
                file.delete();
            }
            UpdatePrefs.recordCheckFail(urlInfo);
            if (!this.cancelled) {
                Notifier.getInstance().postEvent(new EventMessage(33));
            }
        }

        this.stopUpdateService();
    }

    void stopUpdateService() {
        Intent intent = new Intent(Core.getInstance(), UpdateService.class);
        this.context.stopService(intent);
    }

    /**
     * Duplicates are rejected by equals, so adding a listener twice still delivers each event
     * once.
     */
    public final void addListener(UpdateListener updateListener) {
        if (!this.listeners.contains(updateListener)) {
            this.listeners.add(updateListener);
        }

    }

    void notifyProgress(float progress) {
        if (!this.cancelled) {
            this.handler.post(new ProgressNotifyRunnable(this, progress));
        }

    }
}
