package unnamed;

import com.jalsania.obnotix.cordova.CommonCordovaActivity;

/**
 * Common Activity的刷新Runnable
 */
public final class CommonActivityRefreshRunnable implements Runnable {

    /** 所属cordova活动 */
    private CommonCordovaActivity activity;

    /**
     * 创建Common Activity的刷新Runnable
     * @param activity 所属cordova活动
     */
    public CommonActivityRefreshRunnable(CommonCordovaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Stops any refresh in progress before starting a new one, so one tap restarts it instead
        // of stacking two.
        CommonCordovaActivity.getRefreshHelper(activity).stopRefresh();
        CommonCordovaActivity.getRefreshHelper(activity).startRefresh();
    }
}
