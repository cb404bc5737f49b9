package unnamed;

import android.view.View;

import com.jalsania.obnotix.cordova.CommonCordovaActivity;

/**
 * Common Activity操作按钮的监听器
 */
public final class CommonActivityActionClickListener implements View.OnClickListener {

    /** 所属cordova活动 */
    private CommonCordovaActivity activity;

    /**
     * 构造一个Common Activity操作按钮监听器。
     *
     * @param activity 所属cordova活动
     */
    public CommonActivityActionClickListener(CommonCordovaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The refresh button reloads the page in the activity's web view.
        activity.reload();
    }
}
