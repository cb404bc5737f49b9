/*
 * Handles a successful registration reply. It reads the new id from the RegisterBean and records
 * an analytics event with the time since the last submit. It then shows the id in a toast, caches
 * the id and phone, and logs in with them through a LoginRequestCallback. Failures go only to the
 * superclass handler.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.account.DuoduoRegFragment;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.RegisterBean;
import com.ccxz.dadsa.R;

public final class RegisterResponseHandler extends ErrorOnlyListener {
    
    final DuoduoRegFragment fragment;
    private final String phone;
    
    public RegisterResponseHandler(DuoduoRegFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }
    
    @Override
    public final void onSuccess(XNetTag tag, String content, NetResponse response) {
        super.onSuccess(tag, content, response);
        
        // Success here requires the response to be a RegisterBean for this cast to hold.
        int userId = ((RegisterBean) response).value.duoduoId;
        // Elapsed milliseconds since the last submit, narrowed to int; a submit made 1500 ms ago
        // gives 1500.
        int duration = (int) (System.currentTimeMillis() - DuoduoRegFragment.getLastSubmitTime());
        Analytics.recordEvent(fragment.getActivity(), "1901", "", duration);
        
        Toast.makeText(Core.getInstance(), 
                fragment.getResources().getString(R.string.register_success_msg) + userId, 
                Toast.LENGTH_LONG).show();
        CacheUtil.putString("cache_n", String.valueOf(userId));
        CacheUtil.putString("cache_m", phone);
        
        // Login uses the same id string and phone that were just cached, and passes this handler
        // to the callback.
        AppUtils.login(String.valueOf(userId), phone, new LoginRequestCallback(this), true, 
                fragment.getActivity());
    }
    
    @Override
    public final void onFailure(XNetTag xNetTag, Throwable error) {
        super.onFailure(xNetTag, error);
    }
}
