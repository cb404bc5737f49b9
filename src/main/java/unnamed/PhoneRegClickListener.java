/*
 * Handles clicks on the phone registration screen by view id: requesting a captcha, submitting the
 * registration, opening the service agreement page or switching to the other registration screen.
 * Every click, including one from an unmatched id, ends by clearing the fragment's fields through
 * clearFields. A submit that succeeds continues in RegisterSuccessCallback, which reads the
 * fragment field kept here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.account.DuoduoRegisterActivity;
import com.jalsania.obnotix.account.PhoneRegFragment;
import com.jalsania.obnotix.webview.WebViewActivity;
import com.ccxz.dadsa.R;

public final class PhoneRegClickListener implements View.OnClickListener {
    PhoneRegFragment fragment;
    public PhoneRegClickListener(PhoneRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_get_phone_captcha:
                PhoneRegFragment.requestPhoneCaptcha(fragment);
                break;
            case R.id.textView_commit:
                String password = PhoneRegFragment.getPasswordEdit(fragment).getText().toString();
                String captcha = PhoneRegFragment.getCaptchaEdit(fragment).getText().toString();
                String phone = PhoneRegFragment.getPhoneEdit(fragment).getText().toString();
                String nickName = PhoneRegFragment.getNickNameEdit(fragment).getText().toString();
                // The checks short-circuit, so a later check runs only when the earlier ones pass,
                // and nothing is sent unless all three pass.
                if (AppUtils.checkPhoneNumber(fragment.getActivity(), phone)
                        && AppUtils.checkPassword(fragment.getActivity(), password, password)
                        && AppUtils.checkNickName(fragment.getActivity(), nickName)) {
                    final String hashedPassword = AppUtils.md5(password);
                    // The send time is kept so that RegisterSuccessCallback can report the elapsed
                    // milliseconds to analytics.
                    PhoneRegFragment.setLastSendTime(fragment, System.currentTimeMillis());
                    // RegisterSuccessCallback gets the plain password and its md5 hash. The server
                    // gets the phone, the md5 hash, the captcha and the nickname.
                    ObnotixApi.registerByPhone(
                            new MessageTask("phoneNumberFindPwd", fragment.getActivity(), null),
                            new RegisterSuccessCallback(this, password, hashedPassword),
                            phone, AppUtils.md5(password), captcha, nickName);
                }
                break;
            case R.id.textView_obnotix_deal:
                Intent webIntent = new Intent(fragment.getActivity(), WebViewActivity.class);
                webIntent.putExtra("key_web_url", fragment.getString(R.string.text_fast_login_deal_url));
                webIntent.putExtra("key_web_title", fragment.getString(R.string.text_fast_login_deal_title));
                fragment.startActivity(webIntent);
                break;
            case R.id.button_register_phone_switch_register:
                Intent intent = new Intent(fragment.getActivity(), DuoduoRegisterActivity.class);
                fragment.startActivity(intent);
                fragment.getActivity().finish();
                break;
        }

        PhoneRegFragment.clearFields(fragment);
    }
}
