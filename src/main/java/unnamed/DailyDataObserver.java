/*
 * Updates the daily page's header from observed notifications. Only EventMessage code 32 carrying
 * a String tag is handled. The dailyShare tag toggles the share button from the shared data's
 * hasShare flag. The dailyTitleName tag shows or hides the title bar and fills its main and small
 * titles from the title-bar controller's content array.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.jalsania.webcache.datacenter.CordovaTitleBarController;
import com.jalsania.webcache.datacenter.WebCacheDataCenter;
import com.jalsania.obnotix.webview.DailyCordovaWebViewActivity;

import java.util.Observable;
import java.util.Observer;

public final class DailyDataObserver implements Observer{
    private DailyCordovaWebViewActivity activity;

    public DailyDataObserver(DailyCordovaWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        if(data != null){
            // Any non-null notification must be an EventMessage, or this cast throws
            // ClassCastException.
            EventMessage message = (EventMessage) data;
            switch(message.what){
                case 32:
                    if(message.obj instanceof String){
                        String tag = (String) message.obj;
                        if(tag.equals("dataTransfer_target_dailyShare")) {
                            // Visibility is read from the shared data at notification time, not
                            // from the message itself.
                            if(WebCacheDataCenter.getInstance().getData().dailyShare.hasShare){
                                activity.shareButton.setVisibility(View.VISIBLE);
                            } else {
                                activity.shareButton.setVisibility(View.GONE);
                            }
                        }
                        else if (tag.equals("dataTransfer_target_dailyTitleName")) {
                            CordovaTitleBarController controller = WebCacheDataCenter.getInstance().getData().titleBarController;
                            // A null controller, or show set to false, hides the whole title
                            // layout.
                            if(controller != null && controller.show){
                                DailyCordovaWebViewActivity.getTitleLayout(activity).setVisibility(View.VISIBLE);
                                // content[0] is the main title and content[1] the small title;
                                // each is shown only when present and non-empty, e.g. content
                                // {"Daily", ""} shows Daily and hides the small title.
                                if (controller.content.length > 0 && !TextUtils.isEmpty(controller.content[0])) {
                                    activity.titleView.setText(controller.content[0]);
                                    activity.titleView.setVisibility(View.VISIBLE);
                                } else {
                                    activity.titleView.setVisibility(View.GONE);
                                }
                                if (controller.content.length >= 2 && !TextUtils.isEmpty(controller.content[1])) {
                                    DailyCordovaWebViewActivity.getSmallTitleView(activity).setText(controller.content[1]);
                                    DailyCordovaWebViewActivity.getSmallTitleView(activity).setVisibility(View.VISIBLE);
                                } else {
                                    DailyCordovaWebViewActivity.getSmallTitleView(activity).setVisibility(View.GONE);
                                }
                            }else{
                                DailyCordovaWebViewActivity.getTitleLayout(activity).setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
            }
        }
    }
}
