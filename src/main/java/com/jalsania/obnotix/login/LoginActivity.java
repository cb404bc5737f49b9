/*
 * Opens the login screen by adding a LoginFragment once, hands it a phone number from the intent
 * if one is present, and closes itself as soon as a user is logged in. When it finishes without a
 * logged-in user, it posts EventMessage 20 through Notifier.
 */
package com.jalsania.obnotix.login;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.jalsania.obnotix.BaseActivity;

import unnamed.ActivityTracker;
import unnamed.EventMessage;
import unnamed.Notifier;
import unnamed.UserManager;

public class LoginActivity extends BaseActivity {
    private LoginFragment loginFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginFragment = (LoginFragment) fragmentManager.findFragmentByTag("LOGIN");
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
            FragmentTransaction queryBuilder = fragmentManager.beginTransaction();
            queryBuilder.add(android.R.id.content, loginFragment, "LOGIN");
            queryBuilder.commit();
        }
        String loginPhoneNumber = getIntent().getStringExtra("KEY_LOGIN_PHONE_NUMBER");
        // The fragment shows it once its view exists, when it resumes.
        if (!TextUtils.isEmpty(loginPhoneNumber) && loginFragment != null) {
            loginFragment.setLoginAccount(loginPhoneNumber);
        }
        // Registers this activity with ActivityTracker on every create, including recreation.
        ActivityTracker.pushActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so returning here after a login elsewhere closes the screen, and
        // the finish() override then posts no event.
        if (UserManager.getInstance().isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void finish() {
        if (!UserManager.getInstance().isLoggedIn()) {
            Notifier.getInstance().postEvent(new EventMessage(20));
        }
        super.finish();
    }
}
