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

/** Registering with a user name and a picture captcha. */
@RunWith(RobolectricTestRunner.class)
public class DuoduoRegisterActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static DuoduoRegisterActivity open() {
        DuoduoRegisterActivity activity = Robolectric.buildActivity(DuoduoRegisterActivity.class).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static void type(DuoduoRegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void showsTheFormWithItsCaptchaImage() {
        DuoduoRegisterActivity activity = open();
        assertTrue(activity.findViewById(R.id.editText_register_username).isShown());
        assertTrue(activity.findViewById(R.id.imageView_register_captcha).isShown());
    }

    @Test
    public void submitChecksRepeatedPasswordThenUserName() {
        DuoduoRegisterActivity activity = open();
        type(activity, R.id.editText_register_password, "secret1");
        type(activity, R.id.editText_register_repeat_password, "secret2");
        activity.findViewById(R.id.button_register_register).performClick();
        assertEquals(activity.getString(R.string.text_warning_password_not_same), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.editText_register_repeat_password, "secret1");
        type(activity, R.id.editText_register_username, "ab");
        activity.findViewById(R.id.button_register_register).performClick();
        assertEquals(activity.getString(R.string.text_warning_username_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void switchLeadsBackToPhoneRegistration() {
        DuoduoRegisterActivity activity = open();
        activity.findViewById(R.id.button_register_duoduo_switch_register).performClick();
        assertEquals(PhoneRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
