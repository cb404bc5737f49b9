/*
 * Opens the tab screen on its message tab and checks the message box rows: their labels, where
 * tapping each row leads for a visitor and for a signed-in user, and the unread badges. Each test
 * starts signed out, and the server is started once for the class. openMessageTab keeps the
 * ActivityController in a field, so click can read the screen the tab activity started and the
 * login test can pause and resume it. Module numbers double as the row views' ids, so a row is
 * found by passing the module number to findViewById.
 */
package com.jalsania.obnotix.user.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.login.LoginActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.qunfa.QunfaMessageDetailActivity;
import com.jalsania.obnotix.tab.TabActivity;
import com.jalsania.obnotix.user.UserSession;
import com.jalsania.obnotix.util.widget.BadgeView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.EventMessage;
import unnamed.Notifier;

/** The message tab: one row per message module, with unread badges, opening each module's list. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxFragmentTest {

    /**
     * Set by openMessageTab and used afterwards by click and by the login test's pause and resume.
     * A test must open the tab before it calls click.
     */
    private ActivityController<TabActivity> tabs;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void signedOut() {
        // Tests that need a user sign in themselves, either before opening the tab or, in the
        // login test, after the first tap.
        UserSession.signOut();
    }

    /** The tab screen as the welcome screen starts it, on the message tab. */
    private MessageBoxView openMessageTab() {
        tabs = Robolectric.buildActivity(TabActivity.class,
                new Intent(Core.getInstance(), TabActivity.class)).setup();
        tabs.get().findViewById(R.id.text_tab_message).performClick();
        // settle runs the queued work from the tab click, so the fragment is attached before it is
        // looked up by its tag.
        AppTestSupport.settle();
        // "rk" must be the tag under which the tab activity adds the message fragment. Any other
        // tag returns null here and fails the assertion below.
        MessageBoxFragment fragment = (MessageBoxFragment) tabs.get().getSupportFragmentManager().findFragmentByTag("rk");
        assertNotNull("the message tab shows its fragment", fragment);
        return MessageBoxFragment.getMessageBoxView(fragment);
    }

    /** Clicks the row of a module and returns the screen it starts. */
    private Intent click(MessageBoxView box, int module) {
        box.findViewById(module).performClick();
        AppTestSupport.settle();
        // getNextStartedActivity consumes the intent it returns, so each click sees only the
        // screen started since the previous one. It returns null when nothing was started.
        return shadowOf(tabs.get()).getNextStartedActivity();
    }

    private static String badge(MessageBoxView box, int module) {
        // The badge sits beside the row's right-hand text, in the frame that wraps it.
        ViewGroup frame = (ViewGroup) box.findViewById(module).findViewById(R.id.textView_message_box_item_right).getParent();
        // Only the first BadgeView child is examined, and its text is returned only while it is
        // visible. A hidden badge and a frame with no badge both give null, which the badge test
        // expects for a module with no unread count.
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BadgeView) {
                BadgeView badge = (BadgeView) frame.getChildAt(i);
                return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
            }
        }
        return null;
    }

    @Test
    public void rowsAreTheModulesAndAVisitorsTapOnAnAnswerListAsksForLoginThenOpensIt() {
        MessageBoxView box = openMessageTab();
        String[] names = box.getResources().getStringArray(R.array.message_box_types);
        // moduleTypes[i] is both the row id to look up and the position of its label in
        // message_box_types, so the two arrays must stay in the same order.
        for (int i = 0; i < MessageBoxView.moduleTypes.length; i++) {
            TextView left = (TextView) box.findViewById(MessageBoxView.moduleTypes[i])
                    .findViewById(R.id.textView_message_box_item_left);
            assertEquals(names[i], left.getText().toString());
        }

        // While signed out, tapping the module 1 row is expected to start the login screen rather
        // than the list.
        Intent login = click(box, 1);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // After sign-in, pausing and resuming the tab screen is what triggers the pending open.
        // The intent that follows must be the list screen for module 1, the module first asked
        // for.
        UserSession.signIn();
        tabs.pause().resume();
        AppTestSupport.settle();
        Intent list = shadowOf(tabs.get()).getNextStartedActivity();
        assertNotNull("after login the module asked for opens", list);
        assertEquals(MessageDetailActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("KEY_MSG_MODULE", 0));
    }

    @Test
    public void photoAndSystemRowsOpenWithoutLogin() {
        MessageBoxView box = openMessageTab();
        // These taps run while still signed out (see the @Before method), yet rows 9 and 3 go
        // straight to their own screens.
        assertEquals(OCRMessageDetailsActivity.class.getName(), click(box, 9).getComponent().getClassName());
        assertEquals(QunfaMessageDetailActivity.class.getName(), click(box, 3).getComponent().getClassName());
    }

    @Test
    public void signedInTheListRefreshesOnlyWhenTheModuleHasUnreadMessages() {
        User user = UserSession.signIn();
        MessageBoxView box = openMessageTab();
        // The counts are set after the tab opens but before the clicks, so the click reads them at
        // that moment. The opened module 7 has a count of 2 and is expected to refresh, while
        // module 5 has a count of 0 and is not.
        user.setMsgCount(7, 2);
        user.setMsgCount(5, 0);

        Intent unread = click(box, 7);
        assertEquals(MessageDetailActivity.class.getName(), unread.getComponent().getClassName());
        assertEquals(7, unread.getIntExtra("KEY_MSG_MODULE", 0));
        assertTrue(unread.getBooleanExtra("KEY_WILL_REFRESH", true));

        Intent read = click(box, 5);
        assertEquals(5, read.getIntExtra("KEY_MSG_MODULE", 0));
        // getBooleanExtra defaults to true here, so this assertion passes only if the extra is
        // actually present and false.
        assertFalse(read.getBooleanExtra("KEY_WILL_REFRESH", true));
    }

    @Test
    public void badgesFollowTheUsersUnreadCountsWhenTheyChange() {
        User user = UserSession.signIn();
        MessageBoxView box = openMessageTab();
        user.setMsgCount(1, 3);
        user.setMsgCount(8, 12);
        // Setting the counts alone does not touch the views. The EventMessage posted through
        // Notifier, followed by settle, lets the box react before the badges are read.
        Notifier.getInstance().postEvent(new EventMessage(2));
        AppTestSupport.settle();

        assertEquals("3", badge(box, 1));
        assertEquals("12", badge(box, 8));
        // Module 7 never received a count, so its badge is expected to be hidden or absent.
        assertEquals(null, badge(box, 7));
    }
}
