/*
 * Tests ChangeFastLoginPasswordActivity for a fast-login account. open logs the account in so that
 * it exists, then marks the user logged out. It also writes the account number and the md5 of its
 * code into the fast-login cache keys f_cache_n and f_cache_m, and the screen is opened from that
 * state. submit types the password and its confirmation, taps the change button and settles twice.
 * Matching values should set the password, log in and close the screen; a mismatch should give a
 * toast and no login.
 */
package com.jalsania.obnotix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.account.FreshAccount;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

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

/** Giving the fast-login account a password, as the login screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeFastLoginPasswordActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** The fast-login account as the cache holds it: its number and its activate code. */
    private static ChangeFastLoginPasswordActivity open() {
        String account = FreshAccount.logIn("code12");
        // Logged out here, so the later isLoggedIn check proves the screen logged the user in
        // itself.
        UserManager.getInstance().setLoggedIn(false);
        CacheUtil.putString("f_cache_n", account);
        // The cache stores the md5 of the code, not the code itself.
        CacheUtil.putString("f_cache_m", AppUtils.md5("code12"));
        // KEY_DUODUO_ID carries the same account number that was written to f_cache_n.
        Intent intent = new Intent(Core.getInstance(), ChangeFastLoginPasswordActivity.class).putExtra("KEY_DUODUO_ID", account);
        return Robolectric.buildActivity(ChangeFastLoginPasswordActivity.class, intent).setup().get();
    }

    private static void submit(ChangeFastLoginPasswordActivity activity, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.editText_login_password)).setText(password);
        ((EditText) activity.findViewById(R.id.editText_login_password_confirm)).setText(confirm);
        activity.findViewById(R.id.button_change_password).performClick();
        AppTestSupport.settle();
        // A second round lets work queued by the first round also finish before the assertions.
        AppTestSupport.settle();
    }

    @Test
    public void setsThePasswordAndLogsInWithIt() {
        ChangeFastLoginPasswordActivity activity = open();
        // The shown id is the text_duoduoId string formatted with the cached account number.
        assertEquals(activity.getString(R.string.text_duoduoId, CacheUtil.getString("f_cache_n")),
                ((TextView) activity.findViewById(R.id.textView_chage_fast_password_duoduoId)).getText().toString());
        submit(activity, "secret7", "secret7");
        assertTrue(PasswordPrefs.isPasswordSet());
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void differentConfirmationIsRefused() {
        ChangeFastLoginPasswordActivity activity = open();
        submit(activity, "secret7", "secret8");
        // A mismatch is refused with a toast, and the user stays logged out.
        assertEquals(activity.getString(R.string.text_warning_password_not_same), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
