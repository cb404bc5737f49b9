/*
 * Tests ChangeNickNameActivity. The field opens with the stored name. Saving refuses an unchanged
 * name or a name that is too long, shows a toast and leaves the stored name alone. A new name is
 * sent to the server, stored in the user, and the screen closes. The Before method sets the stored
 * name for tests that do not log in. Tests that log in read the current name after
 * FreshAccount.logIn instead of assuming it.
 */
package com.jalsania.obnotix.setting.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.account.FreshAccount;
import com.ccxz.dadsa.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/** Changing the nick name from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNickNameActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void user() {
        UserManager.getInstance().getUser().uName = "小明";
    }

    private static EditText field(ChangeNickNameActivity activity) {
        return (EditText) activity.findViewById(R.id.editText_setting_change_nickname_nickname);
    }

    @Test
    public void newNameIsSavedAndTheScreenCloses() {
        FreshAccount.logIn("secret1");
        ChangeNickNameActivity activity = Robolectric.buildActivity(ChangeNickNameActivity.class).setup().get();
        // Appends nanoTime mod 100000, up to five digits, so repeated runs ask for different
        // names. A remainder of 4213, for example, appends "4213".
        String name = "昵称" + (System.nanoTime() % 100000);
        field(activity).setText(name);
        activity.findViewById(R.id.button_setting_change_nickname_save).performClick();
        // The save goes to the server, so the name and toast are checked only after settling.
        AppTestSupport.settle();
        assertEquals(name, UserManager.getInstance().getUser().uName);
        assertEquals(activity.getString(R.string.text_setting_change_nickname_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nameTakenByAnotherUserIsNotSaved() {
        FreshAccount.logIn("secret1");
        String mine = UserManager.getInstance().getUser().uName;
        ChangeNickNameActivity activity = Robolectric.buildActivity(ChangeNickNameActivity.class).setup().get();
        // The test expects the server to refuse this name for this account, so the name read
        // before stays stored and the screen stays open.
        field(activity).setText("王老师");
        activity.findViewById(R.id.button_setting_change_nickname_save).performClick();
        AppTestSupport.settle();
        assertEquals(mine, UserManager.getInstance().getUser().uName);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void opensWithTheCurrentNameAndRefusesAnUnchangedOne() {
        ChangeNickNameActivity activity = Robolectric.buildActivity(ChangeNickNameActivity.class).setup().get();
        assertEquals("小明", field(activity).getText().toString());
        // An unchanged name is refused at once: the toast is read without settling.
        activity.findViewById(R.id.button_setting_change_nickname_save).performClick();
        assertEquals(activity.getString(R.string.text_setting_change_nickname_fail_no_change), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tooLongANameIsRefusedAndTheOldOneKept() {
        ChangeNickNameActivity activity = Robolectric.buildActivity(ChangeNickNameActivity.class).setup().get();
        // The clear control empties the field before the long name is typed.
        activity.findViewById(R.id.relativeLayout_setting_change_nickname_clear).performClick();
        assertEquals("", field(activity).getText().toString());
        // Thirteen characters: refused with the length warning before any save.
        field(activity).setText("一二三四五六七八九十一二三");
        activity.findViewById(R.id.button_setting_change_nickname_save).performClick();
        assertEquals(activity.getString(R.string.text_warning_nickname_length), ShadowToast.getTextOfLatestToast());
        // The stored name is still the one set in user().
        assertEquals("小明", UserManager.getInstance().getUser().uName);
    }
}
