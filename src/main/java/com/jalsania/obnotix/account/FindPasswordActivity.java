/*
 * Resets a forgotten password by phone. Tapping the captcha button validates the number, disables
 * the button, sets countdown to 60, schedules countdownTask one second later and requests an SMS
 * code. Commit validates the number and password, then sends the number, the MD5 of the password
 * and the code. onClick clears keyboard and focus after every click. Static accessors share the
 * captcha button, countdown, saved phone and submit listener with helper objects built from this
 * activity.
 */
package com.jalsania.obnotix.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.CaptchaCountdownTask;
import unnamed.CaptchaSubmitAdapter;
import unnamed.FindPasswordTouchListener;
import unnamed.ResetPasswordCallback;
import unnamed.GetCaptchaCallback;
import unnamed.CaptchaSubmitListener;
import unnamed.TipsXNetTag;
import unnamed.MessageTask;
import unnamed.ObnotixApi;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Stays null until setSavedPhone is called. It is passed with every captcha request.
	 */
	private String savedPhone;

	private EditText passwordEdit;

	private EditText phoneEdit;

	private EditText captchaEdit;

	private Button backButton;

	private TextView commitButton;

	private TextView captchaButton;

	public static TextView getCaptchaButton(FindPasswordActivity activity) {
		return activity.captchaButton;
	}

	public static void setSavedPhone(FindPasswordActivity activity, String savedPhone) {
		activity.savedPhone = savedPhone;
	}

    public static int getCountdown(FindPasswordActivity activity)
    {
        return activity.countdown;
    }

    public static void setCountdown(FindPasswordActivity activity, int countdown)
    {
        activity.countdown = countdown;
    }

    /**
     * Every setCaptchaState call resets it to 60. Outside code reads and writes it through the
     * static accessors.
     */
    private int countdown;

    /**
     * 发送验证码的倒计时
     */
    public Runnable countdownTask = new CaptchaCountdownTask(this);
	
	/**
	 * Built with this activity at field initialization and handed out only through
	 * getCallbackListener.
	 */
	private CaptchaSubmitListener callbackListener = new CaptchaSubmitAdapter(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		
		passwordEdit = (EditText) findViewById(R.id.editText_obnotix_password);
		phoneEdit = (EditText) findViewById(R.id.editText_phone_num);
		captchaEdit = (EditText) findViewById(R.id.editText_phone_captcha);
		backButton = (Button) findViewById(R.id.button_back);
		captchaButton = (TextView) findViewById(R.id.view_get_phone_captcha);
		commitButton = (TextView) findViewById(R.id.textView_commit);
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		captchaButton.setOnClickListener(this);

		// Touches anywhere on the content area go to FindPasswordTouchListener.
		findViewById(android.R.id.content).setOnTouchListener(new FindPasswordTouchListener(this));
		
	}

	public static void resetFields(FindPasswordActivity activity) {
		activity.clearInputFocus();
	}

	private void clearInputFocus() {
		AppUtils.setSoftInputVisible(phoneEdit, false);
		AppUtils.setSoftInputVisible(captchaEdit, false);
		AppUtils.setSoftInputVisible(passwordEdit, false);
		phoneEdit.clearFocus();
		captchaEdit.clearFocus();
		passwordEdit.clearFocus();
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here skip the switch, but the keyboard and focus are still cleared below.
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;
		case R.id.view_get_phone_captcha:
			requestPhoneCaptcha();
			break;
		case R.id.textView_commit:
			String password = passwordEdit.getText().toString();
			String phone = phoneEdit.getText().toString();
			String captcha = captchaEdit.getText().toString();
			// The same text is passed as both password and repeat because this screen has a single
			// password field. The && checks the password only after the number passes. The captcha
			// is not checked locally.
			if (AppUtils.checkPhoneNumber(this, phone) && AppUtils.checkPassword(this, password, password)) {
				ObnotixApi.resetPasswordByPhone(new MessageTask("phoneNumberFindPwd", this,
						null), new ResetPasswordCallback(this), phone,
						AppUtils.md5(password), captcha);
			}
			break;
		}
		// Runs after every branch, including back after finish() has been called.
		clearInputFocus();
	}

	public static void requestCaptchaFor(FindPasswordActivity activity) {
		activity.requestPhoneCaptcha();
	}

	private void requestPhoneCaptcha() {
		String phone = phoneEdit.getText().toString();
		// On an invalid number nothing changes: the button stays enabled and no request is sent.
		if (AppUtils.checkPhoneNumber(this, phone)) {
			// Disabled before the request goes out, so the button takes no more taps while
			// waiting.
			setCaptchaState(false);
			ObnotixApi.sendPhoneCaptcha(new TipsXNetTag("phoneCaptcha", this),
					new GetCaptchaCallback(this), phone, savedPhone, false);
		}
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

			// Cancels a pending countdownTask so it does not run after the button is enabled
			// again.
			captchaButton.removeCallbacks(countdownTask);
		}
		else
		{
			// Example: disabling shows the wait text formatted with 60, and countdownTask first
			// runs 1000 ms later on the button's message queue.
			captchaButton.setText(String.format(
					getString(R.string.format_wait_for_next_captcha), countdown));
			captchaButton.postDelayed(countdownTask, 1000);
		}
	}

	public static CaptchaSubmitListener getCallbackListener(FindPasswordActivity activity) {
		return activity.callbackListener;
	}
}
