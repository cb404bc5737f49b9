/*
 * Handles the outcome of unbinding the Weibo account. Success finishes the activity, posts event 3
 * and shows a success toast; failure shows a retry toast.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.obnotix.weibo.UnbindWeiboActivity;

public class UnbindResultHandler {

    final UnbindWeiboActivity activity;

    public UnbindResultHandler(UnbindWeiboActivity activity) {
        this.activity = activity;
    }

    public void onUnbindSuccess() {
        activity.finish();
        // Event 3 is the what value VirtualItemsObserver refreshes on.
        Notifier.getInstance().postEvent(
                new EventMessage(3));
        Toast.makeText(activity, "解绑成功", Toast.LENGTH_SHORT).show();
    }

    public void onUnbindFailure() {
        Toast.makeText(activity, "解绑失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
