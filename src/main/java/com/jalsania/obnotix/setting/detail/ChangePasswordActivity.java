/*
 * Handles both changing an existing password and setting a first one. The mode is chosen once in
 * onCreate from PasswordPrefs.isPasswordRequired, and it hides or shows the old-password row, hint
 * and title. Save checks the inputs, hashes the passwords with AppUtils.md5 and calls
 * ObnotixApi.modifyPassword with this activity as the listener. onSuccess then writes the new hash
 * into CacheUtil under keys chosen by PasswordPrefs and by comparing cached values, shows a toast
 * and closes the screen. The field encryptedNewPassword carries the hash from onClick to
 * onSuccess.
 */
package com.jalsania.obnotix.setting.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.AppUtils;
import unnamed.ChangePasswordTouchListener;
import unnamed.MessageTask;
import unnamed.NetResponse;
import unnamed.PasswordPrefs;
import unnamed.PasswordTextWatcher;
import unnamed.UserManager;
import unnamed.ObnotixApi;
import unnamed.XNetListener;

import unnamed.CacheUtil;
/**
 * @Description: 功能：系统设置
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, XNetListener {
    private Button homeButton;
    private Button saveButton;
    private EditText oldPasswordEdit;
    private RelativeLayout oldPasswordClearLayout;
    private ImageView oldPasswordClearImage;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private RelativeLayout newPasswordClearLayout;
    private RelativeLayout confirmPasswordClearLayout;
    private ImageView newPasswordClearImage;
    private ImageView confirmPasswordClearImage;
    private TextView duoduoIdView;
    /**
     * The hash of the new password is kept between the request and the reply so that onSuccess
     * caches the same value that was sent.
     */
    private String encryptedNewPassword;
    /**
     * This is set once in onCreate and read again in onClick and onSuccess. True means no password
     * is required yet, so the old-password input is neither shown nor checked.
     */
    private Boolean settingNewPassword;
    /**
     * The account id is read once from the shared user. It is used both in the on-screen labels
     * and as the account passed to modifyPassword.
     */
    private String duoduoId;
    private TextView hintView;
    // 根布局
    private View rootView;
    private TextView titleView;
    private RelativeLayout oldPasswordLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = this.getLayoutInflater().inflate(R.layout.activity_setting_change_password, null);
        // The mode must be known before the views are set up, because the visibility, title and
        // hint choices further down branch on it.
        settingNewPassword = !PasswordPrefs.isPasswordRequired();
        duoduoId = UserManager.getInstance().getUser().duoduoId;
        setContentView(rootView);

        duoduoIdView = (TextView) findViewById(R.id.textView_setting_change_password_duoduoId);
        homeButton = (Button) findViewById(R.id.button_setting_change_password_home);
        saveButton = (Button) findViewById(R.id.button_setting_change_password_save);
        oldPasswordClearLayout = (RelativeLayout) findViewById(R.id.relativeLayout_setting_change_username_old_password_clear);
        newPasswordClearLayout = (RelativeLayout) findViewById(R.id.relativeLayout_setting_change_username_input_new_password_clear);
        confirmPasswordClearLayout = (RelativeLayout) findViewById(R.id.relativeLayout_setting_change_username_confirm_new_password_clear);
        oldPasswordClearImage = (ImageView) findViewById(R.id.imageView_setting_change_username_old_password_clear);
        newPasswordClearImage = (ImageView) findViewById(R.id.imageView_setting_change_username_input_new_password_clear);
        confirmPasswordClearImage = (ImageView) findViewById(R.id.imageView_setting_change_username_new_password_confirm_clear);
        oldPasswordEdit = (EditText) findViewById(R.id.editText_setting_change_username_old_password);
        newPasswordEdit = (EditText) findViewById(R.id.editText_setting_change_username_input_new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.editText_setting_change_username_confirm_new_password);
        hintView = (TextView) findViewById(R.id.textView_setting_set_password_hint);
        oldPasswordLayout = (RelativeLayout) findViewById(R.id.relativeLayout_setting_change_password_old_password);
        titleView = (TextView) findViewById(R.id.textView_setting_change_password_title);

        // setText
        duoduoIdView.setText(getString(R.string.text_duoduo_id) + "   " + duoduoId);
        // The id is passed as a format argument into the hint string, which is only made visible
        // in set mode.
        hintView.setText(getString(R.string.text_setting_set_password_hint, duoduoId));
        if (settingNewPassword) {
            hintView.setVisibility(View.VISIBLE);
            // In set mode the old-password row is GONE, so its field stays empty and onClick never
            // reads it for checks.
            oldPasswordLayout.setVisibility(View.GONE);
            titleView.setText(getString(R.string.text_setting_set_password_title));
        }

        homeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        oldPasswordClearLayout.setOnClickListener(this);
        newPasswordClearLayout.setOnClickListener(this);
        confirmPasswordClearLayout.setOnClickListener(this);
        // Each of the three fields gets its own PasswordTextWatcher tied to its own clear icon.
        bindClearButton(oldPasswordEdit, oldPasswordClearImage);
        bindClearButton(newPasswordEdit, newPasswordClearImage);
        bindClearButton(confirmPasswordEdit, confirmPasswordClearImage);
        rootView.setOnTouchListener(new ChangePasswordTouchListener(this));
        // The keyboard opens on the first field the user can see: the new password in set mode, or
        // the old password otherwise.
        if (settingNewPassword) {
            AppUtils.showSoftInput(newPasswordEdit);
            newPasswordEdit.setHint(getString(R.string.text_setting_change_password_hint_password_input));
            confirmPasswordEdit.setHint(getString(R.string.text_setting_change_password_hint_password_confirm));
        } else {
            AppUtils.showSoftInput(oldPasswordEdit);
            newPasswordEdit.setHint(getString(R.string.text_setting_change_password_hint_new_password_input));
            confirmPasswordEdit.setHint(getString(R.string.text_setting_change_password_hint_new_password_confirm));
        }
    }

    public static void hideKeyboardFor(ChangePasswordActivity activity) {
        activity.hideKeyboard();
    }

    /**
     * All three fields are asked to hide the keyboard because any one of them may hold focus.
     */
    private void hideKeyboard() {
        AppUtils.setSoftInputVisible(oldPasswordEdit, false);
        AppUtils.setSoftInputVisible(newPasswordEdit, false);
        AppUtils.setSoftInputVisible(confirmPasswordEdit, false);
    }

    private void bindClearButton(EditText editText, ImageView clearButton) {
        editText.addTextChangedListener(new PasswordTextWatcher(this, clearButton));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_setting_change_password_home:
                ChangePasswordActivity.this.finish();
                break;
            case R.id.button_setting_change_password_save:
                String oldPassword = oldPasswordEdit.getText().toString();
                String newPassword = newPasswordEdit.getText().toString();
                String confirmPassword = confirmPasswordEdit.getText().toString();
                boolean canBePassed = true;
                // The old-password checks run only in change mode. An empty old password is
                // rejected first, and only a non-empty one is compared with the new one. For
                // example, old "abc123" and new "abc123" give the not-changed toast, both new
                // fields are cleared, and focus moves to the new field.
                if (!settingNewPassword) {
                    if (oldPassword.equals("")) {
                        Toast.makeText(this, getResources().getString(R.string.text_setting_change_password_fail_empty_old_password), Toast.LENGTH_LONG).show();
                        oldPasswordEdit.requestFocus();
                        canBePassed = false;
                    } else if (oldPassword.equals(newPassword)) {
                        Toast.makeText(this, getResources().getString(R.string.text_setting_change_password_fail_not_change), Toast.LENGTH_LONG).show();
                        newPasswordEdit.setText("");
                        confirmPasswordEdit.setText("");
                        newPasswordEdit.requestFocus();
                        canBePassed = false;
                    }
                }

                if (canBePassed) {// 输入合法
                    // The rules for the new password and its confirmation are left to
                    // AppUtils.checkPassword. When it returns false, nothing is sent.
                    if (AppUtils.checkPassword(this, newPassword, confirmPassword)) {// 密码规范
                        MessageTask mTask = new MessageTask("NET_SERVICE_CHANGE_PASSWORD", this,
                                getResources().getString(R.string.text_please_wait));
                        String encyptedOldPassword;
                        // In set mode there is no typed old password, so the value cached under
                        // "f_cache_m" is sent unchanged as the old one. In change mode the typed
                        // text is hashed with md5 instead.
                        if (settingNewPassword) {
                            encyptedOldPassword = CacheUtil.getString("f_cache_m");
                        } else {
                            encyptedOldPassword = AppUtils.md5(oldPassword);
                        }
                        encryptedNewPassword = AppUtils.md5(newPassword);
                        ObnotixApi.modifyPassword(mTask, duoduoId, encyptedOldPassword, encryptedNewPassword, this);
                        // The keyboard is hidden only when a request was actually sent. When any
                        // check fails, it stays open for correction.
                        hideKeyboard();
                    }
                }
                break;
            case R.id.relativeLayout_setting_change_username_old_password_clear:
                oldPasswordEdit.setText("");
                AppUtils.showSoftInput(oldPasswordEdit);
                break;
            case R.id.relativeLayout_setting_change_username_input_new_password_clear:
                // Clearing the new password also clears the confirmation, so the pair has to be
                // typed again together.
                newPasswordEdit.setText("");
                confirmPasswordEdit.setText("");
                AppUtils.showSoftInput(newPasswordEdit);
                break;
            case R.id.relativeLayout_setting_change_username_confirm_new_password_clear:
                confirmPasswordEdit.setText("");
                AppUtils.showSoftInput(confirmPasswordEdit);
                break;
        }
    }

    @Override
    public final void onSuccess(XNetTag tag, String content, NetResponse response) {
        // PasswordPrefs.isFlagEnabled decides where the new hash goes. When it is on, the
        // password-set flag is raised and the hash is stored under "f_cache_m". Otherwise it is
        // stored under "cache_m".
        if (PasswordPrefs.isFlagEnabled()) {
            // 密码设置标志设置成功
            PasswordPrefs.setPasswordSet(true);
            CacheUtil.putString("f_cache_m", encryptedNewPassword);
        } else {
            // 设置密码旧的标志
            CacheUtil.putString("cache_m", encryptedNewPassword);
        }
        // When the values cached under "f_cache_n" and "cache_n" are equal, "f_cache_m" gets the
        // new hash as well. So with the flag off, both "cache_m" and "f_cache_m" can end up
        // holding it.
        String curentNCache = CacheUtil.getString("f_cache_n");
        String oldNickName = CacheUtil.getString("cache_n");
        if (curentNCache.equals(oldNickName)) { // 两份缓存的账号一致时，同时更新 f_cache_m
            CacheUtil.putString("f_cache_m", encryptedNewPassword);
        }
        // The toast prefix follows the mode captured in onCreate, not the PasswordPrefs flag
        // checked above.
        String title = settingNewPassword ? getString(R.string.text_setting_set_password_title) : getString(R.string.text_setting_change_password_title);
        Toast.makeText(this, title + getString(R.string.text_setting_change_set_password_succuss), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public final void onFinish(XNetTag tag) {
    }

    @Override
    public final void onStart(XNetTag tag) {
    }

    @Override
    public final void onRequest(XNetTag tag, HttpUriRequest request) {
    }

    /**
     * Failure is not handled here, so the screen stays open and no cache key is written.
     */
    @Override
    public final void onFailure(XNetTag tag, Throwable error) {
    }
}
