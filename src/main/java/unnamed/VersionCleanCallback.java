/*
 * Handles a background version check. When an upgrade is reported, it raises the tab and user hint
 * flags once per version code using a per-code flag that defaults to true; when none is reported,
 * it clears both hints, wipes update prefs and deletes every file in the cache directory.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.BTVersion;
import com.jalsania.obnotix.network.entity.VersionBean;

import java.io.File;

/**
 * 版本清理回调
 */
final class VersionCleanCallback extends XNetCallback {

    private VersionChecker checker;

    VersionCleanCallback(VersionChecker checker) {
        super();
        this.checker = checker;
    }

    @Override
    public final void onSuccess(final XNetTag xNetTag, final String tipToShow, final NetResponse netResponse) {
        super.onSuccess(xNetTag, tipToShow, netResponse);
        if (netResponse instanceof VersionBean) {
            VersionBean rsp = (VersionBean) netResponse;

            VersionChecker currentChecker;
            if (rsp != null) {
                currentChecker = this.checker;
                BTVersion version = rsp.value;
                if (version != null) {
                    VersionChecker ver = currentChecker;
                    // Stored in latestVersion, leaving version untouched.
                    ver.latestVersion = version;

                    if (ver.latestVersion.needUpgrade) {
                        final PreferenceStore preferenceStore = PreferenceStore.getInstance();

                        final long latestVercode = ver.latestVersion.vercode;
                        // Code 42 gives "KEY_UPADATE_HIT_VERSION_CODE_42"; it defaults to true and
                        // is set false below, so hints are raised only on the first check that
                        // sees code 42.
                        final boolean isTimeToWork = preferenceStore.getBoolean(String.format("KEY_UPADATE_HIT_VERSION_CODE_%d", new Object[]{Long.valueOf(latestVercode)}), true);
                        if (isTimeToWork) {
                            long version1 = ver.latestVersion.vercode;
                            preferenceStore.putBoolean(String.format("KEY_UPADATE_HIT_VERSION_CODE_%d", new Object[]{Long.valueOf(version1)}), false);
                            final PreferenceStore original = preferenceStore;
                            original.putBoolean("KEY_UPDATE_HIT_TAB", true);
                            original.putBoolean("KEY_UPDATE_HIT_USER", true);
                        }
                    } else {
                        final PreferenceStore original = PreferenceStore.getInstance();
                        original.putBoolean("KEY_UPDATE_HIT_TAB", false);
                        original.putBoolean("KEY_UPDATE_HIT_USER", false);
                        // Runs only when no upgrade is pending, so leftover saved paths, sizes and
                        // cache files are removed together.
                        UpdatePrefs.clearAll();
                        File[] files = AppUtils.getCacheDirectory(this.checker.context).listFiles();
                        int length = files.length;

                        for (int index = 0; index < length; ++index) {
                            File file = files[index];
                            // Only direct children are deleted; a non-empty subdirectory stays.
                            file.delete();
                        }
                    }

                }
            }
        }
    }

}
