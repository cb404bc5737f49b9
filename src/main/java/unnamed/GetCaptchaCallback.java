/*
 * Handles the reply to FindPasswordActivity's captcha request. On success a long toast is shown.
 * On failure the captcha button is re-enabled and the saved phone value cleared; result code -11
 * also opens a CaptchaDialog, whose confirmed text goes to the activity's callback listener.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.account.FindPasswordActivity;

public final class GetCaptchaCallback extends ErrorOnlyListener {
    private FindPasswordActivity activity;

    public GetCaptchaCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(XNetTag tag, String url, NetResponse data) {
        Toast.makeText(activity, "获取验证码成功，请留意短信息", Toast.LENGTH_LONG).show();
        super.onSuccess(tag, url, data);
    }

    @Override
    public void onFailure(XNetTag tag, Throwable error) {
        activity.setCaptchaState(true);
        FindPasswordActivity.setSavedPhone(activity, null);
        // For a ResultException, error code -11 brings up the image captcha dialog.
        if (error instanceof ResultException && ((ResultException) error).getCode() == -11) {
            new CaptchaDialog(activity, FindPasswordActivity.getCallbackListener(activity)).show();
        }
        // In both callbacks the base handler runs after this class's own handling.
        super.onFailure(tag, error);
    }
}
