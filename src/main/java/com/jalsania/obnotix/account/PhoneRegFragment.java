/*
 * Runs a phone-number registration form with an SMS captcha, nickname and password. onCreateView
 * inflates the views and sends clicks on the commit, captcha, agreement and switch views to one
 * PhoneRegClickListener. It makes the tail of the already-used notice a span handled by
 * GoToLoginClickListener and watches the phone field with HideErrorTextWatcher.
 * requestPhoneCaptcha validates the number, disables the captcha button with a countdown of 60 and
 * sends the request with the stored phoneNumber. The many static accessors expose private fields
 * to helper classes and need onCreateView to have run, since the views are null before it.
 */
package com.jalsania.obnotix.account;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.obnotix.BaseFragment;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.CaptchaSubmitListener;
import unnamed.PhoneRegClickListener;
import unnamed.PhoneCaptchaCountdownTask;
import unnamed.PhoneCaptchaListener;
import unnamed.GoToLoginClickListener;
import unnamed.HideErrorTextWatcher;
import unnamed.PhoneCaptchaCallback;
import unnamed.TipsXNetTag;
import unnamed.ObnotixApi;

public class PhoneRegFragment extends BaseFragment {

    private View rootView;
    
    private TextView captchaButton, commitButton, dealTextView, hadBindedView, switchRegisterView;

    private EditText passwordEdit, phoneEdit, captchaEdit, nickNameEdit;
    
    /**
     * Only written and read through the static accessors, and zero until first set.
     */
    private long lastSendTime;

    /**
     * Null until setPhoneNumber is called. It is sent as the extra number argument of each captcha
     * request.
     */
    private String phoneNumber;

    private int countdown;

    //发送验证码的倒计时任务
    public Runnable countdownTask = new PhoneCaptchaCountdownTask(this);

    /**
     * This listener and the one below are created with this fragment during field initialization,
     * before any view exists. View access through them before onCreateView finds null fields.
     */
    private View.OnClickListener clickListener = new PhoneRegClickListener(this);

    private CaptchaSubmitListener callbackListener = new PhoneCaptchaListener(this);

	public PhoneRegFragment() {
		super();
	}

    public static EditText getPhoneEdit(PhoneRegFragment fragment)
    {
        return fragment.phoneEdit;
    }

    public static EditText getCaptchaEdit(PhoneRegFragment fragment)
    {
        return fragment.captchaEdit;
    }

    public static EditText getPasswordEdit(PhoneRegFragment fragment)
    {
        return fragment.passwordEdit;
    }

    public static EditText getNickNameEdit(PhoneRegFragment fragment)
    {
        return fragment.nickNameEdit;
    }

    public static TextView getCaptchaButton(PhoneRegFragment fragment)
    {
        return fragment.captchaButton;
    }



    public static void setPhoneNumber(PhoneRegFragment fragment, String phoneNumber)
    {
        fragment.phoneNumber = phoneNumber;
    }

    public static void setCountdown(PhoneRegFragment fragment, int countdown)
    {
        fragment.countdown = countdown;
    }

    public static int getCountdown(PhoneRegFragment fragment)
    {
        return fragment.countdown;
    }

    public static void setLastSendTime(PhoneRegFragment fragment, long lastSendTime)
    {
        fragment.lastSendTime = lastSendTime;
    }

    public static long getLastSendTime(PhoneRegFragment fragment)
    {
        return fragment.lastSendTime;
    }


    public static TextView getHadBindedView(PhoneRegFragment fragment)
    {
        return fragment.hadBindedView;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
        // With a null parent, layout parameters on the layout's root element are not applied.
        rootView = inflater.inflate(R.layout.fragment_register_phone,null);

        passwordEdit = (EditText) rootView.findViewById(R.id.editText_obnotix_password);
    	phoneEdit = (EditText) rootView.findViewById(R.id.editText_phone_num);
    	captchaEdit = (EditText) rootView.findViewById(R.id.editText_phone_captcha);
    	nickNameEdit = (EditText) rootView.findViewById(R.id.editText_nick_name);
    	captchaButton = (TextView) rootView.findViewById(R.id.view_get_phone_captcha);
    	commitButton = (TextView) rootView.findViewById(R.id.textView_commit);

    	dealTextView = (TextView) rootView.findViewById(R.id.textView_obnotix_deal);
        switchRegisterView = (TextView) rootView.findViewById(R.id.button_register_phone_switch_register);
        
        hadBindedView = (TextView) rootView.findViewById(R.id.textView_register_phone_had_binded);
 
        commitButton.setOnClickListener(clickListener);
        captchaButton.setOnClickListener(clickListener);
        // hadBindedView gets no click listener; its only tap target is the span set below.
        dealTextView.setOnClickListener(clickListener);
        
        switchRegisterView.setOnClickListener(clickListener);

        String alreadyUsed = getString(R.string.text_phone_already_used);
        
        SpannableString text = new SpannableString(alreadyUsed);
        // The span runs from the first occurrence of 马上登录 to the end of the string, so the
        // resource text must contain that phrase. For example, a 12-character text with the phrase
        // at 8 gets a span over indices 8 to 11.
        int index = alreadyUsed.indexOf("马上登录");
        int len = text.length();
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
        text.setSpan(new GoToLoginClickListener(this), index, len, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        hadBindedView.setText(text);
        // LinkMovementMethod is what routes taps in a TextView to clickable spans. Without it the
        // span does not respond.
        hadBindedView.setMovementMethod(new LinkMovementMethod());

        // Only the phone field gets a text watcher; the other inputs have none.
        phoneEdit.addTextChangedListener(new HideErrorTextWatcher(this));

	    return rootView;
    }

    /**
     * Leaves the typed text in place. It only hides the keyboard for all four inputs and clears
     * their focus.
     */
    public static void clearFields(PhoneRegFragment fragment)
    {
        AppUtils.setSoftInputVisible(fragment.phoneEdit, false);
        AppUtils.setSoftInputVisible(fragment.captchaEdit, false);
        AppUtils.setSoftInputVisible(fragment.passwordEdit, false);
        AppUtils.setSoftInputVisible(fragment.nickNameEdit, false);
        fragment.phoneEdit.clearFocus();
        fragment.captchaEdit.clearFocus();
        fragment.passwordEdit.clearFocus();
        fragment.nickNameEdit.clearFocus();
    }

    public static void requestPhoneCaptcha(PhoneRegFragment fragment)
    {
        String phone = fragment.phoneEdit.getText().toString();
        // On an invalid number it returns, leaving the button enabled and sending nothing.
        if (!AppUtils.checkPhoneNumber(fragment.getActivity(), phone))
        {
            return;
        }

        // Disabling first starts the countdown and blocks further taps before the request is sent.
        fragment.setCaptchaState(false);

        TipsXNetTag xNetTag = new TipsXNetTag("phoneCaptcha", fragment.getActivity());

        // Passes true as the last argument, while the password-reset screen passes false to the
        // same call.
        ObnotixApi.sendPhoneCaptcha(xNetTag, new PhoneCaptchaCallback(fragment), phone,
                fragment.phoneNumber, true);
    }

    /**
     * 设置发送验证码按钮状态
     */
    public final void setCaptchaState(boolean isEnable)
    {
        captchaButton.setEnabled(isEnable);

        // Both branches reset to 60, so enabling also restores the full wait for the next request.
        countdown = 60;

        if (isEnable)
        {
            captchaButton.setText(R.string.get_sms_captcha);

            // Cancels a pending countdownTask so it does not fire after the button is enabled
            // again.
            captchaButton.removeCallbacks(countdownTask);
        }
        else
        {
            // Example: disabling shows the wait text formatted with 60, and countdownTask first
            // runs 1000 ms later.
            captchaButton.setText(String.format(
                    getString(R.string.format_wait_for_next_captcha), countdown));
            captchaButton.postDelayed(countdownTask, 1000);
        }
    }

    public static CaptchaSubmitListener getCallbackListener(PhoneRegFragment fragment)
    {
        return fragment.callbackListener;
    }

}
