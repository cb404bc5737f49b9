package unnamed;

import com.jalsania.obnotix.cordova.CommonCordovaActivity;

/** Common Activity停止刷新的Runnable */
public final class CommonActivityCloseRunnable implements Runnable {

    /** 所属cordova活动 */
    private CommonCordovaActivity activity;

    /**
     * 构造Common Activity停止刷新的Runnable
     *
     * @param activity 所属cordova活动
     */
    public CommonActivityCloseRunnable(CommonCordovaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only closes the loading dialog; it never shows a new one.
        CommonCordovaActivity.getLoadingDialog(activity).dismiss();
    }
}
