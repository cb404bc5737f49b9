/*
 * Reports the outcome of a FindPasswordActivity password reset. On success a long congratulation
 * toast is shown and the activity closed, then the base handler runs; failures are left entirely
 * to the base handler.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.account.FindPasswordActivity;

public final class ResetPasswordCallback extends ErrorOnlyListener {
    private FindPasswordActivity activity;

    public ResetPasswordCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(XNetTag tag, String url, NetResponse data) {
        Toast.makeText(activity, "恭喜，修改密码成功！", Toast.LENGTH_LONG).show();
        activity.finish();
        super.onSuccess(tag, url, data);
    }

    @Override
    public void onFailure(XNetTag tag, Throwable error) {
        super.onFailure(tag, error);
    }
}
