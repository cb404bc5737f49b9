/*
 * Acts on the result of an update check for an activity. When resources need updating, it starts a
 * DataSynchronizer with a ResourceDownloadListener for that activity. Otherwise it sets up the web
 * view directly.
 */
package unnamed;

import com.jalsania.obnotix.cordova.AbstractCordovaActivity;

public class WebPageOpener {
    public final AbstractCordovaActivity activity;

    public WebPageOpener(AbstractCordovaActivity activity) {
        this.activity = activity;
    }

    public void onUpdateChecked(boolean updated) {
        if (updated) {
            LogDispatcher.log("需要更新资源，开始大loading，下资源");
            // 去同步文件
            DataSynchronizer synchronizer = new DataSynchronizer(
                    new ResourceDownloadListener(this.activity),
                    this.activity);
            synchronizer.sync();
        } else {
            LogDispatcher.log("不需要更新资源，直接打开web页");
            AbstractCordovaActivity.accessSetupWebView(this.activity);
        }
    }
}
