/*
 * Process-wide holder of version check results. checkVersion and checkVersionSilently start
 * requests whose callbacks store the parsed BTVersion here; handleVersionResponse saves upgrade
 * data and optionally shows the result, while shouldRemind and notifyHandler use
 * "UPDATE_PREFERENCE" counters keyed by version code and round to limit how often an upgrade is
 * offered.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTVersion;
import com.jalsania.obnotix.network.entity.VersionBean;
import com.jalsania.obnotix.update.view.UpdateActivity;
import com.ccxz.dadsa.R;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 版本检查
 */
public final class VersionChecker {
    private static VersionChecker instance;
    Context context;
    SharedPreferences prefs;
    /**
     * Set by VersionLockCallback under lock on both success and failure.
     */
    public boolean checkDone = false;
    BTVersion version;
    /**
     * Filled only by VersionCleanCallback, separately from version.
     */
    public BTVersion latestVersion;
    public ReentrantLock lock = new ReentrantLock();


    private VersionChecker(Context context) {
        this.context = context;
        this.prefs = Core.getInstance().getSharedPreferences("UPDATE_PREFERENCE", 0);
    }

    /**
     * Unsynchronized lazy singleton; later context arguments are ignored.
     */
    public static VersionChecker getInstance(Context context) {
        if (instance == null) {
            instance = new VersionChecker(context);
        }

        return instance;
    }

    public final void checkVersion(Context context, boolean silently) {
        if (context != null) {
            // A null context sends no request; otherwise silently picks a MessageTask tag with the
            // checking text and false picks a TipsXNetTag, and both report to
            // VersionCheckCallback.
            ObnotixApi.checkVersion(silently ? new MessageTask("NETWORK_GET_VERSION", context, context.getResources().getString(R.string.checking_version)) : new TipsXNetTag("NETWORK_GET_VERSION", context), true, new VersionCheckCallback(this));
        }

    }

    public final void checkVersionSilently() {
        ObnotixApi.checkVersion(new XNetTag(), true, new VersionCleanCallback(this));
    }

    static void saveIfNeedUpgrade(BTVersion version) {
        // Only needUpgrade triggers a save, so a version with just needForceUpgrade set is not
        // stored by this path.
        if (version != null && version.needUpgrade) {
            UpdatePrefs.saveVersion(version);
        }

    }

    /**
     * 需要提醒时累加提醒次数，否则取消升级标记，再把结果交给监听
     */
    static void notifyHandler(VersionChecker checker, WelcomeVersionHandler handler) {
        if (checker.version != null) {
            boolean remind = checker.shouldRemind(checker.version);
            // && binds tighter than ||, so a forced upgrade always counts and is passed on, while
            // a normal one counts only while under its reminder limit.
            if (checker.version.needUpgrade && remind || checker.version.needForceUpgrade) {
                BTVersion current = checker.version;
                int doneTimes = checker.prefs.getInt(buildDoneKey(current), 0);
                SharedPreferences.Editor editor = checker.prefs.edit();
                editor.putInt(buildDoneKey(current), doneTimes + 1);
                editor.commit();
            } else {
                // Cleared on the shared object, so later readers of version see no upgrade.
                checker.version.needUpgrade = false;
            }
            handler.handleVersion(checker.version);
        }
    }

    static String buildDoneKey(BTVersion version) {
        // E.g. vercode 42 and round 3 give "V%42%3".
        return "V%" + version.vercode + "%" + version.round;
    }

    static String buildNotifyKey(BTVersion version) {
        return "VN%" + version.vercode + "%" + version.round;
    }

    boolean shouldRemind(BTVersion version) {
        // Reminds while the stored count is below times, e.g. times 3 reminds at counts 0, 1 and
        // 2.
        int doneTimes = this.prefs.getInt(buildDoneKey(version), 0);
        return doneTimes < this.version.times;
    }

    /**
     * 保存版本信息，showResult 为 true 时打开更新页或提示已是最新版本
     */
    static void handleVersionResponse(VersionChecker checker, NetResponse netResponse, boolean showResult) {
        // Any other response type leaves version unchanged.
        if (netResponse instanceof VersionBean) {
            checker.version = ((VersionBean) netResponse).value;
            saveIfNeedUpgrade(checker.version);
            if (showResult) {
                if (checker.version.needUpgrade) {
                    Intent intent = new Intent(Core.getInstance(), UpdateActivity.class);
                    intent.putExtra("BT_VERSION", checker.version);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Core.getInstance().startActivity(intent);
                } else {
                    Toast.makeText(Core.getInstance(), Core.getInstance().getString(R.string.tip_version_latest), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public final long getLatestVersionCode() {
        return this.version != null ? this.version.vercode : 0L;
    }
}
