/*
 * Tests resetting a forgotten password. askForCode opens FindPasswordActivity, requests a text
 * message code, and answers the picture-code dialog the server demands, using the server's last
 * captcha. The tests then cover a successful reset with the real code from StubServer.smsCode, an
 * unknown phone number that restores the send button, and a wrong code that keeps the screen open.
 */
package com.jalsania.obnotix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.jalsania.obnotix.AppTestSupport;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Resetting a forgotten password with a text message code. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    /** The seed student; the password is reset to the one it has, so other tests can still log in. */
    private static final String PHONE = "13800000003";

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static void type(FindPasswordActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for the text message code; the server wants the picture code first. */
    private static FindPasswordActivity askForCode(String phone) {
        // Every call builds a new activity, so each test starts with an empty form.
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(activity, R.id.editText_phone_num, phone);
        activity.findViewById(R.id.view_get_phone_captcha).performClick();
        AppTestSupport.settle();
        // The latest dialog is the picture-code prompt that opened in response to the server's
        // reply.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the picture code is asked for", dialog.isShowing());
        // A second settle lets the requests the dialog started finish, so lastCaptcha matches the
        // picture it shows.
        AppTestSupport.settle();
        ((EditText) dialog.findViewById(R.id.editText_captcha_dialog)).setText(StubServer.lastCaptcha());
        dialog.findViewById(R.id.button_dialog_confirm).performClick();
        AppTestSupport.settle();
        return activity;
    }

    @Test
    public void resetsThePasswordWithTheCodeSentToThePhone() {
        FindPasswordActivity activity = askForCode(PHONE);
        assertEquals("获取验证码成功，请留意短信息", ShadowToast.getTextOfLatestToast());
        // A disabled button shows that the countdown has started and blocks a second request.
        assertFalse("the countdown runs", activity.findViewById(R.id.view_get_phone_captcha).isEnabled());

        type(activity, R.id.editText_phone_captcha, StubServer.smsCode(PHONE));
        type(activity, R.id.editText_obnotix_password, "123456");
        activity.findViewById(R.id.textView_commit).performClick();
        AppTestSupport.settle();
        assertEquals("恭喜，修改密码成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownPhoneIsToldAndTheButtonComesBack() {
        // The test expects the server to reject this number. The button then becomes enabled again
        // with its original label.
        FindPasswordActivity activity = askForCode("13700000000");
        assertTrue(activity.findViewById(R.id.view_get_phone_captcha).isEnabled());
        assertEquals(activity.getString(R.string.get_sms_captcha),
                ((android.widget.TextView) activity.findViewById(R.id.view_get_phone_captcha)).getText().toString());
    }

    @Test
    public void wrongTextMessageCodeKeepsTheScreen() {
        FindPasswordActivity activity = askForCode(PHONE);
        // Picks a six-digit code that differs from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        type(activity, R.id.editText_phone_captcha, "000000".equals(StubServer.smsCode(PHONE)) ? "111111" : "000000");
        type(activity, R.id.editText_obnotix_password, "123456");
        activity.findViewById(R.id.textView_commit).performClick();
        AppTestSupport.settle();
        assertFalse(activity.isFinishing());
    }
}
