/*
 * Tests FeedBackActivity. The account and phone fields show only for guests. Blank or too-short
 * text is refused by a toast before anything is sent. The help link opens HelpActivity with the
 * feedback title on its back button. Login state is read when the screen is built, so each screen
 * is opened after that state is set.
 */
package com.jalsania.obnotix.setting.detail;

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

import unnamed.UserManager;

/** Sending feedback: a guest also gives an account and a phone number; too short a text is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static FeedBackActivity open() {
        return Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    @Test
    public void guestIsAskedForAccountAndPhoneButAUserIsNot() {
        UserManager.getInstance().setLoggedIn(false);
        FeedBackActivity guest = open();
        assertTrue(guest.findViewById(R.id.editText_setting_feedback_account).isShown());
        assertTrue(guest.findViewById(R.id.editText_setting_feedback_tel).isShown());

        // A second screen is built after logging in, because the first keeps the layout it was
        // created with.
        UserManager.getInstance().setLoggedIn(true);
        FeedBackActivity user = open();
        assertFalse(user.findViewById(R.id.editText_setting_feedback_account).isShown());
        assertFalse(user.findViewById(R.id.editText_setting_feedback_tel).isShown());
        // Restores the shared user state for later tests.
        UserManager.getInstance().setLoggedIn(false);
    }

    @Test
    public void emptyOrShortTextIsRefused() {
        FeedBackActivity activity = open();
        ((EditText) activity.findViewById(R.id.editText_setting_feedback_content)).setText(" \u3000 ");
        activity.findViewById(R.id.button_setting_feedback_commit).performClick();
        assertEquals(activity.getString(R.string.warning_feedback_content_required), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.editText_setting_feedback_content)).setText(" 太慢了 ");
        activity.findViewById(R.id.button_setting_feedback_commit).performClick();
        assertEquals(activity.getString(R.string.warning_feedback_content_shortest_lenght_required, 5), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpOpensHelpWithFeedbackAsBackText() {
        FeedBackActivity activity = open();
        activity.findViewById(R.id.textView_setting_feedback_help).performClick();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        // The help screen is built from the very intent the click started, so it gets that
        // intent's extras.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next).setup().get();
        // The help screen's back button carries the feedback title.
        assertEquals(activity.getString(R.string.text_setting_feedback_title),
                ((android.widget.Button) help.findViewById(R.id.button_setting_help_home)).getText().toString());
        // The help list must have at least one entry.
        assertTrue(((android.widget.ListView) help.findViewById(R.id.listView_setting_help_content)).getAdapter().getCount() > 0);
    }
}
