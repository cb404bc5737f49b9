/*
 * Click handler that runs the page's bottomMenuCallback JavaScript function through the activity's
 * loadUrl with a javascript: URL, then logs the call.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.cordova.CommonCordovaActivity;

/**
 * 右上角option按钮的单击监听器，回调页面的bottomMenuCallback
 */
public final class BottomMenuClickListener implements View.OnClickListener {

    /** 所属cordova活动 */
    private CommonCordovaActivity activity;

    /**
     * 构造一个option按钮的单击监听器
     *
     * @param activity 所属cordova活动
     */
    public BottomMenuClickListener(CommonCordovaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The javascript: scheme runs the script in the current page instead of navigating away.
        activity.loadUrl("javascript:bottomMenuCallback();");
        LogDispatcher.log("右上角option按钮,回调javascript:bottomMenuCallback();");
    }
}
