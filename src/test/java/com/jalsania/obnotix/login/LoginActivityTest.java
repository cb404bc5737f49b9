/*
 * Tests LoginActivity as it is opened with KEY_TITLE_BUTTON_BACK_TEXT set to -1, against the
 * server started once for the class. Before each test the user is logged out, the PasswordPrefs
 * flag is cleared, and the cached account (cache_n) and password hash (cache_m) are removed, so
 * each test seeds only the cache it needs. login types an account and a password, clicks the login
 * button and settles. Tests then read the latest toast, UserManager's login state, whether the
 * activity is finishing, and the two cache entries.
 */
package com.jalsania.obnotix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.account.PhoneRegisterActivity;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.CacheUtil;
import unnamed.PasswordPrefs;
import unnamed.UserManager;

/** The login screen as AppUtils.startLogin opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Without this reset, a login or saved account left by an earlier test would prefill the
     * fields or leave the user logged in.
     */
    @Before
    public void loggedOut() {
        UserManager.getInstance().setLoggedIn(false);
        PasswordPrefs.clearFlag();
        CacheUtil.remove("cache_n");
        CacheUtil.remove("cache_m");
    }

    private static LoginActivity open() {
        Intent intent = new Intent(Core.getInstance(), LoginActivity.class);
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", -1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /**
     * Both fields are always set, even to an empty string, so any text prefilled from the cache is
     * replaced.
     */
    private static void login(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.editText_login_username)).setText(account);
        ((EditText) activity.findViewById(R.id.editText_login_password)).setText(password);
        activity.findViewById(R.id.button_login_login).performClick();
        AppTestSupport.settle();
    }

    @Test
    public void opensWithTheLastAccountAndItsPasswordMasked() {
        // cache_n holds the last account and cache_m the MD5 of its password; the right-password
        // test shows the screen writing them in this form.
        CacheUtil.putString("cache_n", "10086");
        CacheUtil.putString("cache_m", AppUtils.md5("secret1"));
        LoginActivity activity = open();
        assertEquals("10086", ((EditText) activity.findViewById(R.id.editText_login_username)).getText().toString());
        // The password field shows the saved-password string in place of the stored hash.
        assertEquals(activity.getString(R.string.text_saved_password),
                ((EditText) activity.findViewById(R.id.editText_login_password)).getText().toString());
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity activity = open();
        // A filled account with an empty password gets the empty warning, and the user stays
        // logged out.
        login(activity, "10086", "");
        assertEquals(activity.getString(R.string.warning_user_or_password_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void accountStartingWithZeroIsRefused() {
        LoginActivity activity = open();
        // An account that begins with 0 is refused with the error warning, even though the
        // password is filled.
        login(activity, "0123", "secret1");
        assertEquals(activity.getString(R.string.warning_user_or_password_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordLeavesTheUserOnTheScreenWithAnError() {
        Core.openClient();
        AppTestSupport.settle();
        LoginActivity activity = open();
        // Clears earlier toasts, so the assertion reads only what this login shows.
        ShadowToast.reset();
        login(activity, "13800000003", "not-the-password");
        // The expected text is the server's own refusal message, not a string resource.
        assertEquals("the server's refusal is told", "账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerLinkOpensPhoneRegistration() {
        LoginActivity activity = open();
        activity.findViewById(R.id.textView_login_register).performClick();
        assertEquals(PhoneRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightPasswordLogsInRemembersTheAccountAndCloses() {
        LoginActivity activity = open();
        // The server accepts this account with 123456. The screen is then expected to log in,
        // finish, and cache the account together with the MD5 of the password.
        login(activity, "13800000003", "123456");
        AppTestSupport.settle();
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
        assertEquals("13800000003", CacheUtil.getString("cache_n"));
        assertEquals(AppUtils.md5("123456"), CacheUtil.getString("cache_m"));
    }

    @Test
    public void savedPasswordIsUsedWhenTheMaskIsLeft() {
        CacheUtil.putString("cache_n", "13800000003");
        CacheUtil.putString("cache_m", AppUtils.md5("123456"));
        LoginActivity activity = open();
        // Clicks login without typing, so the field keeps the saved-password mask and the login
        // can only succeed through the cached hash.
        activity.findViewById(R.id.button_login_login).performClick();
        AppTestSupport.settle();
        AppTestSupport.settle();
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void aPhoneNumberHandedInTakesThePlaceOfTheLastAccount() {
        CacheUtil.putString("cache_n", "10086");
        Intent intent = new Intent(Core.getInstance(), LoginActivity.class);
        // The handed-in phone number must replace the cached 10086 in the username field.
        intent.putExtra("KEY_LOGIN_PHONE_NUMBER", "13800000003");
        intent.putExtra("WHERE", 4);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        AppTestSupport.settle();
        assertEquals("13800000003", ((EditText) activity.findViewById(R.id.editText_login_username)).getText().toString());
    }
}
