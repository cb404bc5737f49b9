/*
 * Handles the reply to PhoneRegFragment's captcha request. On success a long toast is shown. On
 * failure the captcha button is re-enabled and the stored phone number cleared, then the handler
 * reacts to specific result codes before the base handler runs.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.account.PhoneRegFragment;
import com.jalsania.obnotix.core.Core;

public final class PhoneCaptchaCallback extends ErrorOnlyListener {
    private PhoneRegFragment fragment;

    public PhoneCaptchaCallback(PhoneRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(XNetTag tag, String url, NetResponse data) {
        Toast.makeText(Core.getInstance(), "获取验证码成功，请留意短信息",
                Toast.LENGTH_LONG).show();
        super.onSuccess(tag, url, data);
    }

    @Override
    public void onFailure(XNetTag tag, Throwable error) {
        fragment.setCaptchaState(true);
        PhoneRegFragment.setPhoneNumber(fragment, null);
        // For a ResultException, code -11 asks for an image captcha, and -72
        // shows the already-bound notice.
        if (error instanceof ResultException && ((ResultException) error).getCode() == -11) {
            // The dialog's confirmed text is delivered to the listener that the fragment supplies
            // through getCallbackListener.
            new CaptchaDialog(fragment.getActivity(), PhoneRegFragment.getCallbackListener(fragment)).show();
        } else if (error instanceof ResultException && ((ResultException) error).getCode() == -72) {
            // HideErrorTextWatcher hides this notice again when its watched text changes.
            PhoneRegFragment.getHadBindedView(fragment).setVisibility(View.VISIBLE);
        }
        super.onFailure(tag, error);
    }
}
