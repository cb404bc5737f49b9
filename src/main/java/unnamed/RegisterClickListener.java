/*
 * Single click handler for the registration fragment's views, chosen by view id after input focus
 * is cleared. The captcha image reloads the captcha, and the register button submits. The switch
 * button opens phone registration and finishes the current activity. The remaining text view opens
 * a web view with a URL and title read from string resources.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.account.DuoduoRegFragment;
import com.jalsania.obnotix.account.PhoneRegisterActivity;
import com.jalsania.obnotix.webview.WebViewActivity;
import com.ccxz.dadsa.R;

public final class RegisterClickListener implements View.OnClickListener {
  
    private DuoduoRegFragment fragment;
    
    public RegisterClickListener(DuoduoRegFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        fragment.clearInputFocus();

        switch (v.getId()) {
        case R.id.imageView_register_captcha:
            // isSubmitting is raised by the captcha response handler while its request runs, so
            // taps during a load are ignored.
            if (!fragment.isSubmitting)
                DuoduoRegFragment.refreshCaptcha(fragment);
            break;
        case R.id.button_register_register:
            DuoduoRegFragment.submitRegister(fragment);
            break;
        case R.id.button_register_duoduo_switch_register:
            Intent intent = new Intent(fragment.getActivity(), PhoneRegisterActivity.class);
            fragment.startActivity(intent);
            fragment.getActivity().finish();
            break;
        case R.id.textView_obnotix_deal:
            Intent webIntent = new Intent(fragment.getActivity(), WebViewActivity.class);
            webIntent.putExtra("key_web_url", fragment.getString(R.string.text_fast_login_deal_url));
            webIntent.putExtra("key_web_title", fragment.getString(R.string.text_fast_login_deal_title));
            fragment.startActivity(webIntent);
        default:
            break;
        }
    }

}
