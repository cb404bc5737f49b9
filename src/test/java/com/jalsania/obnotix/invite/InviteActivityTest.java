/*
 * Exercises InviteActivity in its three tabs: the invitation code, the phone book and Weibo.
 * PhoneBook is a read-only contacts provider, and each test may replace its static rows. The
 * @After step restores the usual rows and clears any Weibo sign-in values on SsoHandler, since
 * both are static and would otherwise carry into the next test. open builds the activity with or
 * without a tag extra and settles once. Accounts come from UserSession: signIn gives one with a
 * bound phone and signInNew one without, as the tip test shows.
 */
package com.jalsania.obnotix.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.ReadOnlyProvider;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.question.Asking;
import com.jalsania.obnotix.user.UserSession;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.UserManager;

/** Inviting friends: by the invitation code, from the phone book, and from Weibo. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @After
    public void noWeiboSignIn() {
        // Null means no sign-in values are set; weiboTabAsksToBindWhileNotSignedInToWeibo treats
        // that state as a cancelled sign-in.
        SsoHandler.setSignInValues(null);
        PhoneBook.rows = PhoneBook.USUAL;
    }

    /** The phone book: a registered teacher and a friend who is not yet a user, unless a test puts other rows. */
    public static class PhoneBook extends ReadOnlyProvider {
        /**
         * Two contacts. The first number belongs to a registered user, and the second person is
         * not yet a user.
         */
        static final Object[][] USUAL = {{"王老师", "+86 138-0000-0001"}, {"张三", "139 1234 5678"}};
        /**
         * Static so that the provider instance Robolectric creates sees whatever rows the test put
         * here.
         */
        static Object[][] rows = USUAL;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (Object[] row : rows) {
                // addRow accepts null cells, which is how the nameless-contact test gets a contact
                // with no name.
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    /** As the discover tab opens it (no tab), or an invitation message (tag 0 contacts, 1 Weibo). */
    private static InviteActivity open(int tag) {
        Intent intent = new Intent(Core.getInstance(), InviteActivity.class);
        // A negative tag leaves the extra out, matching the way the discover tab opens the screen.
        if (tag >= 0) {
            intent.putExtra("tag", tag);
        }
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    @Test
    public void firstTabShowsTheUsersInvitationCode() throws Exception {
        // The new account's duoduoId is the code that the first tab should show.
        String code = UserSession.signInNew().duoduoId;
        InviteActivity activity = open(-1);
        AppTestSupport.show("invite", activity);

        String shown = ((TextView) activity.findViewById(R.id.text_fragment_invite_code_invitecode)).getText().toString();
        // Uses contains because the label may wrap the code in other text. The message argument
        // prints the shown text if the check fails.
        assertTrue(shown, shown.contains(code));
    }

    @Test
    public void phoneBookFriendsAreSortedIntoUsersAndPeopleToInvite() throws Exception {
        // Registers PhoneBook under the contacts authority, so the activity's contact queries
        // reach it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        UserSession.signInNew();
        InviteActivity activity = open(0);

        activity.findViewById(R.id.button_access_contracts).performClick();
        // Reading the contacts happens after the access button is tapped, so the list is only
        // filled after this settle.
        AppTestSupport.settle();
        AppTestSupport.show("invite-contacts", activity);
        // What the list's rows show: the friend among those to invite, the teacher among the users.
        ListView list = (ListView) activity.findViewById(R.id.listView_invite);
        // -1 means not found. Each index is overwritten by the last row that matches.
        int friend = -1, joined = -1, teacher = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView builds a fresh row view; texts collects the strings it
            // displays.
            List<String> row = AppTestSupport.texts(list.getAdapter().getView(i, null, list));
            // Numbers are listed with spaces and dashes removed. The teacher's number also loses
            // its +86 country code.
            friend = row.contains("张三") && row.contains("13912345678") ? i : friend;
            joined = row.contains(activity.getString(R.string.text_joined_obnotix)) ? i : joined;
            teacher = row.contains("13800000001") ? i : teacher;
        }
        assertTrue(friend >= 0);
        // The joined row must come strictly before the teacher's row, so it is a separate heading
        // above the registered users.
        assertTrue(joined >= 0 && teacher > joined);
        // The contacts-access prompt is hidden once the list is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.accessContactView).getVisibility());

        // the invite button comes once a friend is ticked
        View invite = activity.findViewById(R.id.button_invite);
        assertFalse(invite.isShown());
        // getChildAt counts only the visible children, so the adapter position is shifted by the
        // first visible position.
        list.getChildAt(friend - list.getFirstVisiblePosition()).performClick();
        assertTrue(invite.isShown());
    }

    @Test
    public void aNamelessContactDoesNotHideTheContactsAfterIt() throws Exception {
        // A contact with a null name comes first, to check that the contact after it is still
        // listed.
        PhoneBook.rows = new Object[][] {{null, "137 0000 0002"}, {"张三", "139 1234 5678"}};
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        UserSession.signInNew();
        InviteActivity activity = open(0);

        activity.findViewById(R.id.button_access_contracts).performClick();
        AppTestSupport.settle();
        ListView list = (ListView) activity.findViewById(R.id.listView_invite);
        boolean friend = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> row = AppTestSupport.texts(list.getAdapter().getView(i, null, list));
            // |= keeps the flag true once any row matches.
            friend |= row.contains("张三") && row.contains("13912345678");
        }
        assertTrue("the named contact after the nameless one is listed", friend);
    }

    @Test
    public void contactsTabAsksToBindAPhoneOnlyWithoutOne() throws Exception {
        // signIn gives an account with a bound phone, so the bind-phone tip stays hidden.
        UserSession.signIn();
        InviteActivity bound = open(0);
        AppTestSupport.show("invite-contacts-phone", bound);
        assertFalse(bound.findViewById(R.id.topTipView_invite).isShown());

        UserSession.signInNew();
        // A second screen is opened for the account without a bound phone.
        View tip = open(0).findViewById(R.id.topTipView_invite);
        assertTrue(tip.isShown());
        assertTrue(AppTestSupport.texts(tip).contains("绑定手机号后才能邀请通讯录好友"));
    }

    @Test
    public void weiboTabAsksToBindWhileNotSignedInToWeibo() {
        UserSession.signInNew();
        InviteActivity activity = open(1);

        View tips = activity.findViewById(R.id.view_invite_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        Button bind = (Button) tips.findViewById(R.id.button_invite_bind);
        // The bind button's text is the bind string formatted with the Weibo name string.
        assertEquals(activity.getString(R.string.text_invite_weibo_bind, activity.getString(R.string.text_sina_weibo)),
                bind.getText().toString());
        // The Weibo sign-in is cancelled: nothing is bound and the tips stay.
        bind.performClick();
        // After the cancelled sign-in, nothing is bound, so the tips are still visible.
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(null, UserManager.getInstance().getUser().xlBindingAccount);
    }

    @Test
    public void signingInToWeiboBindsTheAccountAndLooksForFriends() {
        UserSession.signInNew();
        // Holds the uid, access token and expiry that a successful Weibo sign-in hands back.
        Bundle weibo = new Bundle();
        weibo.putString("uid", "5550001");
        weibo.putString("access_token", "token-5550001");
        weibo.putString("expires_in", "86400");
        // From here on, SsoHandler answers the sign-in with this bundle instead of cancelling.
        SsoHandler.setSignInValues(weibo);
        InviteActivity activity = open(1);

        activity.findViewById(R.id.button_invite_bind).performClick();
        // Three rounds give the binding and the friend lookup that follows it time to complete.
        for (int i = 0; i < 3; i++) {
            AppTestSupport.settle();
        }
        // The signed-in uid becomes the user's xlBindingAccount.
        assertEquals("5550001", UserManager.getInstance().getUser().xlBindingAccount);
        assertEquals(View.GONE, activity.findViewById(R.id.view_invite_tips).getVisibility());
        // The lookup finds no Weibo friends for this account, so the no-friend notice is shown in
        // place of the tips.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView_invite_no_weibo_friend).getVisibility());
    }
}
