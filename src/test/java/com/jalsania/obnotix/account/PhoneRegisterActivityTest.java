/*
 * Tests registration by phone number on PhoneRegisterActivity. The tests check the send-code
 * countdown and the full flow: picture-code dialog, text message code from StubServer, then submit
 * and automatic login. They also check the local refusals: bad number, short password, blank
 * nickname. A number that is already registered shows a notice whose link opens LoginActivity with
 * that number, and the switch button leads to user-name registration. Several tests read
 * StubServer.lastCaptcha right after the dialog's requests have settled.
 */
package com.jalsania.obnotix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.login.LoginActivity;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;

import stubserver.StubServer;
import unnamed.UserManager;

/** Registering by phone number, as the login screen's register link opens it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Each test builds a new activity and lets its start-up requests finish.
     */
    private static PhoneRegisterActivity open() {
        PhoneRegisterActivity activity = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static void type(PhoneRegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void showsTheFormAndAsksForAnSmsCodeWithACountdown() {
        PhoneRegisterActivity activity = open();
        TextView captcha = (TextView) activity.findViewById(R.id.view_get_phone_captcha);
        assertTrue(activity.findViewById(R.id.editText_phone_num).isShown());
        assertEquals(activity.getString(R.string.get_sms_captcha), captcha.getText().toString());

        type(activity, R.id.editText_phone_num, "13912345678");
        captcha.performClick();
        assertFalse("no second request while one is under way", captcha.isEnabled());
        // Immediately after the click, before any reply arrives, the button reads the wait message
        // formatted with 60.
        assertEquals(String.format(activity.getString(R.string.format_wait_for_next_captcha), 60), captcha.getText().toString());
    }

    @Test
    public void registersAfterThePictureAndTextMessageCodesAndLogsIn() {
        UserManager.getInstance().setLoggedIn(false);
        PhoneRegisterActivity activity = open();
        // Builds an 11-digit number. For example, if nanoTime modulo 100,000,000 is 23,456,789,
        // adding 100,000,000 and dividing by 10 gives 12,345,678, so the number is 13912345678.
        // The range 100,000,000 to 199,999,999 always yields exactly eight digits after 139.
        String phone = "139" + (System.nanoTime() % 100000000 + 100000000L) / 10;
        type(activity, R.id.editText_phone_num, phone);
        activity.findViewById(R.id.view_get_phone_captcha).performClick();
        AppTestSupport.settle();

        // the server wants the picture code first: the dialog asks for it
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Lets the dialog's own requests finish before lastCaptcha is read.
        AppTestSupport.settle();
        ((EditText) dialog.findViewById(R.id.editText_captcha_dialog)).setText(StubServer.lastCaptcha());
        dialog.findViewById(R.id.button_dialog_confirm).performClick();
        AppTestSupport.settle();
        assertEquals("获取验证码成功，请留意短信息", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.editText_phone_captcha, StubServer.smsCode(phone));
        type(activity, R.id.editText_obnotix_password, "secret1");
        // substring(7) takes the last four digits of the 11-digit number, so each run gets its own
        // nickname.
        type(activity, R.id.editText_nick_name, "新同学" + phone.substring(7));
        activity.findViewById(R.id.textView_commit).performClick();
        AppTestSupport.settle();
        // The success toast is the register_success_msg string followed by the new account number,
        // which is expected to start with 100.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.register_success_msg) + "100"));
        assertTrue(activity.isFinishing());
        // The login runs after the screen finishes, so a further settle is needed before checking
        // it.
        AppTestSupport.settle();
        assertTrue("the new account is logged in", UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void badPhoneNumberIsRefusedBeforeAnyRequest() {
        PhoneRegisterActivity activity = open();
        // A number starting with 2 is refused locally. The button stays enabled because no request
        // was made.
        type(activity, R.id.editText_phone_num, "2391234567");
        activity.findViewById(R.id.view_get_phone_captcha).performClick();
        assertEquals(activity.getString(R.string.text_warning_phone_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.view_get_phone_captcha).isEnabled());
    }

    @Test
    public void submitChecksPasswordLengthThenNickName() {
        PhoneRegisterActivity activity = open();
        type(activity, R.id.editText_phone_num, "13912345678");
        // A five-character password is rejected before the nickname is looked at.
        type(activity, R.id.editText_obnotix_password, "12345");
        activity.findViewById(R.id.textView_commit).performClick();
        assertEquals(activity.getString(R.string.text_warning_password_length), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.editText_obnotix_password, "123456");
        // The nickname is an ideographic space followed by an ASCII space, which is expected to
        // count as blank.
        type(activity, R.id.editText_nick_name, "\u3000 ");
        activity.findViewById(R.id.textView_commit).performClick();
        assertEquals(activity.getString(R.string.text_warning_nickname_length), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRegisteredNumberShowsTheAlreadyUsedNoticeWhichLeadsToLogin() throws Exception {
        PhoneRegisterActivity activity = open();
        TextView notice = (TextView) activity.findViewById(R.id.textView_register_phone_had_binded);
        assertFalse("no notice before a number is refused", notice.isShown());

        // the seed student's number, with the picture code the server asks for first
        type(activity, R.id.editText_phone_num, "13800000003");
        activity.findViewById(R.id.view_get_phone_captcha).performClick();
        AppTestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_captcha_dialog)).setText(StubServer.lastCaptcha());
        dialog.findViewById(R.id.button_dialog_confirm).performClick();
        AppTestSupport.settle();
        AppTestSupport.show("register-phone-used", activity);
        assertTrue(notice.isShown());
        assertEquals(activity.getString(R.string.text_phone_already_used), notice.getText().toString());

        // The notice text is a Spanned with exactly one clickable span, and clicking it opens the
        // login screen.
        Spanned text = (Spanned) notice.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(notice);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The refused number is passed on under KEY_LOGIN_PHONE_NUMBER.
        assertEquals("13800000003", next.getStringExtra("KEY_LOGIN_PHONE_NUMBER"));
        assertTrue(activity.isFinishing());
        // another number takes the notice away again
        type(activity, R.id.editText_phone_num, "13912345678");
        assertFalse(notice.isShown());
    }

    @Test
    public void switchLeadsToUserNameRegistration() {
        PhoneRegisterActivity activity = open();
        activity.findViewById(R.id.button_register_phone_switch_register).performClick();
        assertEquals(DuoduoRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
