/*
 * Updates the web activity's title bar when an event with what 32 carries the string
 * "dataTransfer_target_dailyTitleName". It reads the title-bar controller from the
 * WebCacheDataCenter singleton. If that controller exists and its show flag is set, the title
 * layout is shown and content[0] and content[1] fill the main and small titles, each hidden when
 * absent or empty. Otherwise the whole title layout is hidden.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.jalsania.webcache.datacenter.CordovaTitleBarController;
import com.jalsania.webcache.datacenter.WebCacheDataCenter;
import com.jalsania.obnotix.webview.CordovaWebViewActivity;

import java.util.Observable;
import java.util.Observer;

public final class CordovaTitleBarObserver implements Observer {

    private CordovaWebViewActivity activity;

    public CordovaTitleBarObserver(CordovaWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Null data is ignored; any other data must be an EventMessage, or the cast below throws
        // ClassCastException.
        if (data == null) {
            return;
        }
        EventMessage msg = (EventMessage) data;
        switch (msg.what) {
        case 32: {
            // Events with what 32 but any other object are ignored.
            if (msg.obj instanceof String
                    && msg.obj.equals("dataTransfer_target_dailyTitleName")) {
                CordovaTitleBarController controller =
                        WebCacheDataCenter.getInstance().getData().titleBarController;
                if (controller != null && controller.show) {
                    CordovaWebViewActivity.getTitleLayout(activity).setVisibility(
                            View.VISIBLE);
                    // The length checks guard short arrays; for example, content {"Daily", ""}
                    // shows the main title and hides the small one, and an empty array hides both.
                    if (controller.content.length > 0
                            && !TextUtils.isEmpty(controller.content[0])) {
                        activity.titleView.setText(controller.content[0]);
                        activity.titleView.setVisibility(View.VISIBLE);
                    } else {
                        activity.titleView.setVisibility(View.GONE);
                    }
                    if (controller.content.length >= 2
                            && !TextUtils.isEmpty(controller.content[1])) {
                        CordovaWebViewActivity.getSmallTitleView(activity).setText(
                                controller.content[1]);
                        CordovaWebViewActivity.getSmallTitleView(activity).setVisibility(
                                View.VISIBLE);
                    } else {
                        CordovaWebViewActivity.getSmallTitleView(activity).setVisibility(
                                View.GONE);
                    }
                } else {
                    // A missing controller and show set to false both hide the layout.
                    CordovaWebViewActivity.getTitleLayout(activity).setVisibility(View.GONE);
                }
            }
            break;
        }
        }
    }
}
