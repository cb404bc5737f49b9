/*
 * Ends a login request on behalf of a RegisterResponseHandler: failure shows a long login-failed
 * toast, and onFinish closes the handler fragment's activity if it is still attached.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

final class LoginRequestCallback extends XNetCallback {

    private RegisterResponseHandler fragment;

    LoginRequestCallback(RegisterResponseHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable error) {
        super.onFailure(tag, error);
        // The toast takes its context and string from Core.getInstance() rather than from the
        // fragment, so it does not depend on the fragment still being attached.
        Toast.makeText(
                Core.getInstance(),
                Core.getInstance().getResources().getString(R.string.core_login_fail),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFinish(XNetTag tag) {
        super.onFinish(tag);
        if (fragment.fragment.getActivity() != null) {
            fragment.fragment.getActivity().finish();
        }
    }
}
