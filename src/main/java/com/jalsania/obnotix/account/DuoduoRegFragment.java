/*
 * Runs a username-and-password registration form with an image captcha. onCreateView inflates the
 * layout, keeps the four inputs, sends clicks from four views to one RegisterClickListener, and
 * requests a captcha image straight away. The static submitRegister validates locally, hashes the
 * password and sends it with the username and captcha. The static helpers reach private fields for
 * outside code and depend on onCreateView having run, because the views are null until then.
 */
package com.jalsania.obnotix.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseFragment;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.DisplayImageOptionsBuilder;
import unnamed.MessageTask;
import unnamed.RegisterClickListener;
import unnamed.RegisterEditorActionListener;
import unnamed.RegisterResponseHandler;
import unnamed.CaptchaResponseHandler;
import unnamed.ObnotixApi;

public class DuoduoRegFragment extends BaseFragment {

    private View rootView,registerButton;

    public ImageView captchaImage;

    private TextView  dealTextView;

    private TextView switchRegisterView;

    private EditText passwordEdit,repeatPasswordEdit,usernameEdit,captchaEdit;

    public boolean isSubmitting = false;

    //提交开始时间戳
    private static long lastSubmitTime;

    /**
     * One instance serves the register button, captcha image, agreement text and switch view, and
     * it is given this fragment.
     */
    private View.OnClickListener clickListener = new RegisterClickListener(this);

	public DuoduoRegFragment() {
		super();
		DisplayImageOptionsBuilder optionsBuilder = new DisplayImageOptionsBuilder();
		optionsBuilder.cacheInMemory = false;
		optionsBuilder.cacheOnDisk = false;
		optionsBuilder.build();
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

	    // With a null parent, layout parameters on the layout's root element are not applied.
	    rootView = inflater.inflate(R.layout.fragment_register_duoduo,null);

        passwordEdit = (EditText) rootView.findViewById(R.id.editText_register_password);
        repeatPasswordEdit = (EditText) rootView.findViewById(R.id.editText_register_repeat_password);
        usernameEdit = (EditText) rootView.findViewById(R.id.editText_register_username);
        captchaEdit = (EditText) rootView.findViewById(R.id.editText_register_captcha);

        registerButton = rootView.findViewById(R.id.button_register_register);
        captchaImage = (ImageView) rootView.findViewById(R.id.imageView_register_captcha);
        dealTextView = (TextView) rootView.findViewById(R.id.textView_obnotix_deal);
        switchRegisterView = (TextView) rootView.findViewById(R.id.button_register_duoduo_switch_register);

        registerButton.setOnClickListener(clickListener);
        captchaImage.setOnClickListener(clickListener);
        dealTextView.setOnClickListener(clickListener);
        switchRegisterView.setOnClickListener(clickListener);

        usernameEdit.setOnEditorActionListener(new RegisterEditorActionListener(this));

        // Runs on every view creation, so coming back to the fragment loads a fresh captcha.
        requestCaptcha();

	    return rootView;
    }

	/**
	 * Static entry point for code holding only the fragment, since requestCaptcha is private.
	 */
	public static void refreshCaptcha(final DuoduoRegFragment fragment)
	{
	    fragment.requestCaptcha();
	}

    /**
     * 请求验证码图片
     */
    private void requestCaptcha()
    {
        XNetTag xNetTag = new XNetTag("captcha4m");
        ObnotixApi.getCaptchaImage(xNetTag, new CaptchaResponseHandler(this, xNetTag));
    }

    public final void clearInputFocus()
	{
		AppUtils.setSoftInputVisible(passwordEdit, false);
		AppUtils.setSoftInputVisible(repeatPasswordEdit, false);
		AppUtils.setSoftInputVisible(usernameEdit, false);
		AppUtils.setSoftInputVisible(captchaEdit, false);

    	passwordEdit.clearFocus();
    	repeatPasswordEdit.clearFocus();
    	usernameEdit.clearFocus();
    	captchaEdit.clearFocus();
    }

    public static void submitRegister(DuoduoRegFragment fragment)
    {
        String password = fragment.passwordEdit.getText().toString();
        String repeatPassword = fragment.repeatPasswordEdit.getText().toString();
        String username = fragment.usernameEdit.getText().toString();
        String captcha = fragment.captchaEdit.getText().toString();

        // The || short-circuits, so the username is checked only after the password pair passes.
        // The captcha gets no local check and is sent as typed.
        if (!AppUtils.checkPassword(fragment.getActivity(), password, repeatPassword)
                || !AppUtils.checkUsername(fragment.getActivity(), username))
        {
            return;
        }

        // Recorded only after validation passes, so a rejected attempt keeps the previous value.
        // The field is static, so every instance shares it.
        lastSubmitTime = System.currentTimeMillis();

        // The request and its handler receive only this MD5 hash, never the typed password.
        String pwd = AppUtils.md5(password);

        MessageTask xNetTag = new MessageTask("zhuce", fragment.getActivity(), fragment
                        .getResources().getString(R.string.register_msg));

        ObnotixApi.register(xNetTag, pwd, username, captcha,
                new RegisterResponseHandler(fragment,pwd));
    }

    /**
     * Returns zero until a submission first passes validation, because the static field starts at
     * its default.
     */
    public static long getLastSubmitTime()
    {
        return lastSubmitTime;
    }
}
