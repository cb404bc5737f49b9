/*
 * Tests ChangePasswordActivity. fill types the old password, the new one and the repeat, then
 * presses save, so each call is one attempt. Before each test the PasswordPrefs flag is cleared,
 * the user is logged out and the user is given id 10086, so the screen is in change mode and shows
 * that id. Tests that need the server log in a fresh account with secret1 first. An empty old
 * password, an unchanged password and a mismatch are refused by toasts at once. A real change is
 * proven by logging in again with the new password.
 */
package com.jalsania.obnotix.setting.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.account.FreshAccount;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


import unnamed.AppUtils;
import unnamed.CacheUtil;
import unnamed.PasswordPrefs;
import unnamed.UserManager;

/** Changing the password: the old one is asked for and must differ from the new one. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void user() {
        // With the flag cleared, the screen asks for the old password and hides the first-password
        // hint, as showsTheAccountAndAsksForTheOldPassword checks.
        PasswordPrefs.clearFlag();
        UserManager.getInstance().setLoggedIn(false);
        // This is the id the title row prints after the label.
        UserManager.getInstance().getUser().duoduoId = "10086";
    }

    private static ChangePasswordActivity open() {
        return Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    private static void fill(ChangePasswordActivity activity, String old, String fresh, String again) {
        ((EditText) activity.findViewById(R.id.editText_setting_change_username_old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.editText_setting_change_username_input_new_password)).setText(fresh);
        ((EditText) activity.findViewById(R.id.editText_setting_change_username_confirm_new_password)).setText(again);
        // Save is pressed right after typing, so each call is exactly one attempt.
        activity.findViewById(R.id.button_setting_change_password_save).performClick();
    }

    @Test
    public void changesThePasswordOnTheServerAndRemembersIt() {
        String account = FreshAccount.logIn("secret1");
        ChangePasswordActivity activity = open();
        fill(activity, "secret1", "secret2", "secret2");
        AppTestSupport.settle();
        // The success toast is the title text immediately followed by the success text.
        assertEquals(activity.getString(R.string.text_setting_change_password_title)
                + activity.getString(R.string.text_setting_change_set_password_succuss), ShadowToast.getTextOfLatestToast());
        // The cache now holds the MD5 of the new password under "cache_m". That is the same form
        // the login below sends.
        assertEquals(AppUtils.md5("secret2"), CacheUtil.getString("cache_m"));
        assertTrue(activity.isFinishing());

        // Logging out and back in with the new hash shows the server accepted it, not just the
        // local cache.
        UserManager.getInstance().setLoggedIn(false);
        AppUtils.login(account, AppUtils.md5("secret2"), null, false, Core.getInstance());
        AppTestSupport.settle();
        assertTrue("the new password logs in", UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void wrongOldPasswordChangesNothing() {
        FreshAccount.logIn("secret1");
        ChangePasswordActivity activity = open();
        // The old password does not match, so the screen stays open after settling.
        fill(activity, "secret9", "secret2", "secret2");
        AppTestSupport.settle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showsTheAccountAndAsksForTheOldPassword() throws Exception {
        ChangePasswordActivity activity = open();
        AppTestSupport.show("change-password", activity);
        assertEquals(activity.getString(R.string.text_setting_change_password_title),
                ((TextView) activity.findViewById(R.id.textView_setting_change_password_title)).getText().toString());
        // Three spaces separate the label from the id.
        assertEquals(activity.getString(R.string.text_duoduo_id) + "   10086",
                ((TextView) activity.findViewById(R.id.textView_setting_change_password_duoduoId)).getText().toString());
        assertTrue(activity.findViewById(R.id.editText_setting_change_username_old_password).isShown());
        assertFalse("the first-password hint is not for a change", activity.findViewById(R.id.textView_setting_set_password_hint).isShown());
        fill(activity, "", "secret2", "secret2");
        // An empty old password is refused locally with its own toast.
        assertEquals(activity.getString(R.string.text_setting_change_password_fail_empty_old_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPasswordEqualToTheOldOneIsClearedAndRefused() {
        ChangePasswordActivity activity = open();
        // The same value for old and new is refused, and the confirm field is emptied so the user
        // has to type it again.
        fill(activity, "secret1", "secret1", "secret1");
        assertEquals(activity.getString(R.string.text_setting_change_password_fail_not_change), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.editText_setting_change_username_confirm_new_password)).getText().toString());
    }

    @Test
    public void newPasswordsMustMatch() {
        ChangePasswordActivity activity = open();
        // Two different new passwords give the mismatch warning, and the screen stays open.
        fill(activity, "secret1", "secret2", "secret3");
        assertEquals(activity.getString(R.string.text_warning_password_not_same), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
