/*
 * Completes a phone registration. On success it records the time elapsed since submit, shows the
 * new id, caches the id and the password hash, and closes the screen. It then logs in with the new
 * account and passes RegisterFailCallback to finish that login.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.account.PhoneRegFragment;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.RegisterBean;
import com.ccxz.dadsa.R;

final class RegisterSuccessCallback extends ErrorOnlyListener {
    final PhoneRegClickListener clickListener;
    /**
     * phone holds the plain password and hashedPhone its md5 hash, in the order
     * PhoneRegClickListener passes them.
     */
    private final String phone;
    private final String hashedPhone;

    RegisterSuccessCallback(PhoneRegClickListener clickListener, String password, String phone) {
        this.clickListener = clickListener;
        this.phone = password;
        this.hashedPhone = phone;
    }

    @Override
    public void onSuccess(XNetTag tag, String url, NetResponse data) {
        // The response must be a RegisterBean; any other type throws ClassCastException here.
        final int duoduoId = ((RegisterBean) data).value.duoduoId;
        // The elapsed milliseconds are cast to int, which holds spans up to 2,147,483,647 ms,
        // about 24.8 days.
        int span = (int) (System.currentTimeMillis() - PhoneRegFragment.getLastSendTime(clickListener.fragment));
        Analytics.recordEvent(clickListener.fragment.getActivity(), "1901", "", span);
        Toast.makeText(
                Core.getInstance(),
                clickListener.fragment.getResources().getString(R.string.register_success_msg)
                        + duoduoId, Toast.LENGTH_LONG).show();
        PasswordPrefs.clearFlag();
        CacheUtil.putString("cache_n", String.valueOf(duoduoId));
        CacheUtil.putString("cache_m", AppUtils.md5(phone));
        clickListener.fragment.getActivity().finish();

        AppUtils.login(
                String.valueOf(duoduoId), hashedPhone, new RegisterFailCallback(this), true,
                clickListener.fragment.getActivity());
        super.onSuccess(tag, url, data);
    }

    @Override
    public void onFailure(XNetTag tag, Throwable error) {
        super.onFailure(tag, error);
    }
}
