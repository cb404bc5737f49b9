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
        // Closes a loading dialog still shown before showing it again, so a second request restarts
        // it instead of stacking two.
        CommonCordovaActivity.getLoadingDialog(activity).dismiss();
        CommonCordovaActivity.getLoadingDialog(activity).show();
    }
}
