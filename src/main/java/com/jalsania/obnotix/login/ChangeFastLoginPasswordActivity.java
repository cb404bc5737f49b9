/*
 * Lets the user set a new password for the fast-login account. It shows the duoduoId passed in the
 * intent, two password fields with clear buttons, and a change button that validates the pair,
 * hashes it with MD5 and sends a modify-password request. The account and activate code for that
 * request come from CacheUtil, not from the intent. A ChangePasswordTask is scheduled 200 ms after
 * creation, and the static getter gives code outside the class the password field.
 */
package com.jalsania.obnotix.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.LoadingDialog2;
import unnamed.AppUtils;
import unnamed.ChangePasswordTask;
import unnamed.LoginRequestCallback2;
import unnamed.TipsXNetTag;
import unnamed.ObnotixApi;

import unnamed.CacheUtil;
public class ChangeFastLoginPasswordActivity extends BaseActivity implements View.OnClickListener {
    private TextView describeText;
    private TextView duoduoIdText;
    private EditText passwordInput;
    private View clearPasswordView;
    private EditText confirmInput;
    private View clearConfirmView;
    private Button changeButton;
    private Button backButton;

    public static EditText getPasswordInput(ChangeFastLoginPasswordActivity activity) {
        return activity.passwordInput;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_fast_login_password);

        duoduoIdText = (TextView) findViewById(R.id.textView_chage_fast_password_duoduoId);
        passwordInput = (EditText) findViewById(R.id.editText_login_password);
        confirmInput = (EditText) findViewById(R.id.editText_login_password_confirm);
        clearPasswordView = findViewById(R.id.relativeLayout_login_password_clear);
        clearConfirmView = findViewById(R.id.relativeLayout_login_password_confirm_clear);
        changeButton = (Button) findViewById(R.id.button_change_password);
        backButton = (Button) findViewById(R.id.button_change_password_back);
        describeText = (TextView) findViewById(R.id.textView_quick_login_describe);

        clearPasswordView.setOnClickListener(this);
        clearConfirmView.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // The description resource is parsed as HTML so its markup renders.
        describeText.setText(Html.fromHtml(getString(R.string.text_change_fast_login_describe)));

        // The extra is formatted into the text_duoduoId resource; if the intent has no
        // KEY_DUODUO_ID, null goes into the format.
        String duoduoId = getString(R.string.text_duoduoId, getIntent().getStringExtra("KEY_DUODUO_ID"));
        duoduoIdText.setText(duoduoId);
        // A Handler built here binds to the main thread's looper, so the task runs on the UI
        // thread about 200 ms after onCreate, after this method has returned.
        new Handler().postDelayed(new ChangePasswordTask(this), 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_change_password:
                String account = CacheUtil.getString("f_cache_n");
                String activateCode = CacheUtil.getString("f_cache_m");
                String password = passwordInput.getEditableText().toString();
                String confirm = confirmInput.getEditableText().toString();
                // Nothing is sent when checkPassword returns false; the typed strings are handed
                // to it before any hashing.
                if (AppUtils.checkPassword(this, password, confirm)) {
                    // From here password holds the MD5 hash, so the request and the callback both
                    // receive the hash, never the typed text.
                    password = AppUtils.md5(password);
                    LoadingDialog2 loader = new LoadingDialog2(this);
                    loader.show();
                    // This class never dismisses the loader itself; it goes to the callback
                    // together with the account and the hashed password.
                    ObnotixApi.modifyPassword(new TipsXNetTag("CHANGE_PASSWORD", this), account, activateCode, password, new LoginRequestCallback2(this, account, password, loader));
                }
                break;

            case R.id.button_change_password_back:
                finish();
                break;

            case R.id.relativeLayout_login_password_clear:
                // Clearing also shows the soft keyboard for the same field so the user can retype
                // at once.
                passwordInput.setText("");
                AppUtils.showSoftInput(passwordInput);
                break;

            case R.id.relativeLayout_login_password_confirm_clear:
                confirmInput.setText("");
                AppUtils.showSoftInput(confirmInput);
                break;
        }
    }
}
