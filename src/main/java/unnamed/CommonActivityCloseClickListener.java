package unnamed;

import android.view.View;

import com.jalsania.obnotix.cordova.CommonCordovaActivity;

/**
 * Common Activity关闭按钮的单击监听器
 */
public final class CommonActivityCloseClickListener implements View.OnClickListener {

    /** 所属cordova活动 */
    private CommonCordovaActivity activity;

    /** 构造一个Common Activity关闭按钮的单击监听器
     *
     * @param activity 所属cordova活动
     */
    public CommonActivityCloseClickListener(CommonCordovaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The close button uses the same handleBack path as the back key.
        activity.handleBack();
    }
}
