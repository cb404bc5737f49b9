/*
 * Tests registration by user name. Each test opens DuoduoRegisterActivity and lets its start-up
 * requests finish, then fills the fields with setText and presses the register button. The success
 * test reads the captcha the server last drew, so that the server accepts it, and checks that the
 * app logs in and closes. The other tests check the refusals: a wrong captcha, mismatched
 * passwords, an invalid user name, and the switch to phone registration.
 */
package com.jalsania.obnotix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.jalsania.obnotix.AppTestSupport;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.ImageView;

import stubserver.StubServer;
import unnamed.CacheUtil;
import unnamed.UserManager;

/** Registering with a user name and a picture captcha. */
@RunWith(RobolectricTestRunner.class)
public class DuoduoRegisterActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * setup carries the activity through create, start and resume. settle then lets the captcha
     * picture request finish, so the image is in place before any assertion.
     */
    private static DuoduoRegisterActivity open() {
        DuoduoRegisterActivity activity = Robolectric.buildActivity(DuoduoRegisterActivity.class).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static void type(DuoduoRegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registersWithTheCaptchaShownAndLogsIn() {
        // Starting logged out means the later isLoggedIn check can pass only because this
        // registration logged in.
        UserManager.getInstance().setLoggedIn(false);
        DuoduoRegisterActivity activity = open();
        assertTrue(activity.findViewById(R.id.editText_register_username).isShown());
        assertTrue("the captcha picture is shown",
                ((ImageView) activity.findViewById(R.id.imageView_register_captcha)).getDrawable() != null);

        type(activity, R.id.editText_register_password, "secret1");
        type(activity, R.id.editText_register_repeat_password, "secret1");
        // nanoTime modulo 1,000,000,000 gives a name of up to ten characters, such as u123456789.
        // This makes a clash with accounts from earlier runs against the same server unlikely.
        type(activity, R.id.editText_register_username, "u" + (System.nanoTime() % 1000000000L));
        // lastCaptcha is the code of the picture the screen loaded when it opened.
        type(activity, R.id.editText_register_captcha, StubServer.lastCaptcha());
        activity.findViewById(R.id.button_register_register).performClick();
        // Two settle calls are made: the first for the registration reply, the second for the
        // login it starts.
        AppTestSupport.settle();
        AppTestSupport.settle();
        assertTrue(UserManager.getInstance().isLoggedIn());
        // The cached cache_n value is expected to begin with 100, the same prefix the phone
        // registration test expects in its success toast.
        assertTrue(CacheUtil.getString("cache_n").startsWith("100"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCaptchaRegistersNobody() {
        UserManager.getInstance().setLoggedIn(false);
        DuoduoRegisterActivity activity = open();
        type(activity, R.id.editText_register_password, "secret1");
        type(activity, R.id.editText_register_repeat_password, "secret1");
        type(activity, R.id.editText_register_username, "u" + (System.nanoTime() % 1000000000L));
        // "x" cannot match a generated captcha, so the server has to refuse it.
        type(activity, R.id.editText_register_captcha, "x");
        activity.findViewById(R.id.button_register_register).performClick();
        AppTestSupport.settle();
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void submitChecksRepeatedPasswordThenUserName() {
        DuoduoRegisterActivity activity = open();
        type(activity, R.id.editText_register_password, "secret1");
        type(activity, R.id.editText_register_repeat_password, "secret2");
        activity.findViewById(R.id.button_register_register).performClick();
        // The toast is checked without a settle because these checks run locally before any
        // request. The password mismatch is reported first.
        assertEquals(activity.getString(R.string.text_warning_password_not_same), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.editText_register_repeat_password, "secret1");
        type(activity, R.id.editText_register_username, "ab");
        activity.findViewById(R.id.button_register_register).performClick();
        // With the passwords now matching, the two-letter name "ab" is the next value rejected.
        assertEquals(activity.getString(R.string.text_warning_username_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void switchLeadsBackToPhoneRegistration() {
        DuoduoRegisterActivity activity = open();
        // The switch starts PhoneRegisterActivity and closes this screen.
        activity.findViewById(R.id.button_register_duoduo_switch_register).performClick();
        assertEquals(PhoneRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
