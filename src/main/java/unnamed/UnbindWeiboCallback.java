/*
 * Network callback for the unbind request. On success it runs the base handler, clears the stored
 * Weibo preferences and the user's bound account, then calls the activity's unbindCallback. On
 * failure it runs the base handler and reports the failure the same way. Both calls are skipped
 * when unbindCallback is null.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.weibo.UnbindWeiboActivity;

public final class UnbindWeiboCallback extends ErrorOnlyListener {

    private UnbindWeiboActivity activity;

    public UnbindWeiboCallback(UnbindWeiboActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(XNetTag tag, String rawData, NetResponse response) {
        // The local account state is cleared only after the base handler has run.
        super.onSuccess(tag, rawData, response);

        WeiboShareHelper.clearWeiboPrefs(activity);
        UserManager.getInstance().getUser().xlBindingAccount = null;
        if (activity.unbindCallback != null) {
            activity.unbindCallback.onUnbindSuccess();
        }
    }

    @Override
    public void onFailure(XNetTag tag, Throwable t) {
        super.onFailure(tag, t);
        if (activity.unbindCallback != null) {
            activity.unbindCallback.onUnbindFailure();
        }
    }
}
