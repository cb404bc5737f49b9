/*
 * Shows a loading dialog while a topic image loads and dismisses it on every outcome: completion,
 * failure and cancellation. Only a completed load goes on to open the share dialog for the topic
 * with its share data.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.obnotix.network.entity.CircleTopic;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class CircleTopicImageLoadListener implements ImageLoadListener3 {
    private final LoadingDialog2 dialog;
    private final Context context;
    private final ShareDataMap shareDataMap;
    private final CircleTopic topic;

    public CircleTopicImageLoadListener(LoadingDialog2 dialog, Context context, ShareDataMap shareDataMap, CircleTopic topic) {
        this.dialog = dialog;
        this.context = context;
        this.shareDataMap = shareDataMap;
        this.topic = topic;
    }

    @Override
    public final void onLoadingStarted() {
        dialog.show();
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason cause) {
        dialog.dismiss();
    }

    @Override
    public final void onLoadingComplete(Bitmap bitmap) {
        dialog.dismiss();
        // Opened only after the loading dialog is dismissed, passing true as the last argument.
        AppUtils.showShareDialog(context, shareDataMap, topic, true);
    }

    @Override
    public final void onLoadingCancelled() {
        dialog.dismiss();
    }
}
