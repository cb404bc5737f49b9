/*
 * Ends the automatic login that RegisterSuccessCallback starts. Failure shows a long login-failed
 * toast while the fragment is still added, and onFinish closes the fragment's activity if there
 * still is one.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

final class RegisterFailCallback extends XNetCallback {

    private RegisterSuccessCallback parent;

    RegisterFailCallback(RegisterSuccessCallback registerSuccessCallback) {
        this.parent = registerSuccessCallback;
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable error) {
        super.onFailure(tag, error);
        // getResources() throws once the fragment is detached, hence the isAdded check before
        // reading the string.
        if (parent.clickListener.fragment.isAdded()) {
            Toast.makeText(Core.getInstance(),
                parent.clickListener.fragment.getResources().getString(R.string.core_login_fail),
                Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onFinish(XNetTag tag) {
        super.onFinish(tag);
        if (parent.clickListener.fragment.getActivity() != null) {
            parent.clickListener.fragment.getActivity().finish();
        }
    }
}
