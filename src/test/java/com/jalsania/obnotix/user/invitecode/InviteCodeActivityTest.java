/*
 * Checks the invite code screen: the reward tip built from the Config of ConfigManager, the length
 * check made before any request, and the server's verdict on a code. commit types a code, presses
 * the button and reads the message of whatever dialog then shows. A null return means no message
 * dialog, which for an accepted code comes with the screen finishing with RESULT_OK and the held
 * user marked invited.
 */
package com.jalsania.obnotix.user.invitecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Config;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.user.UserSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConfigManager;
import unnamed.UserManager;

/** The invite code screen the user page opens for users who were not invited yet. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As UserFragmentClickListener starts it (for a result, no extras). */
    private static InviteCodeActivity start() {
        return Robolectric.buildActivity(InviteCodeActivity.class,
                new Intent(Core.getInstance(), InviteCodeActivity.class)).setup().get();
    }

    /** Types the code and presses commit; returns the message of the dialog that shows then, or null. */
    private static String commit(InviteCodeActivity activity, String code) {
        // Cleared first so a dialog left by an earlier commit is not taken as this one's answer.
        ShadowDialog.reset();
        ((EditText) activity.findViewById(R.id.edit_invite_code)).setText(code);
        activity.findViewById(R.id.button_invite_code_commit).performClick();
        AppTestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog, a closed one, or one without a content text all count as no message.
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.textView_content) == null) {
            return null;
        }
        return ((TextView) dialog.findViewById(R.id.textView_content)).getText().toString();
    }

    @Test
    public void tipShowsBothRewardsInGreenEachWithAnIcon() {
        Config config = ConfigManager.getInstance().getConfig();
        InviteCodeActivity activity = start();
        Spanned tip = (Spanned) ((TextView) activity.findViewById(R.id.text_invite_code_tip)).getText();
        String text = tip.toString();

        String first = config.inviteCodeReward + " ";
        String second = config.invitedCodeRewardNums + " ";
        // Each reward is found as the number followed by a space, and the second search starts
        // after the first match, so equal rewards still give two places. For example, with a
        // reward of 5 found at index 10, first is "5 " and firstEnd is 12.
        int firstEnd = text.indexOf(first) + first.length();
        int secondEnd = text.indexOf(second, firstEnd) + second.length();
        // indexOf(first) > 0 also requires some text before the first number.
        assertTrue(text, text.indexOf(first) > 0 && secondEnd > firstEnd);

        ForegroundColorSpan[] colours = tip.getSpans(0, tip.length(), ForegroundColorSpan.class);
        assertEquals(2, colours.length);
        // The two colour spans cover exactly the two numbers, in the order getSpans returns them.
        assertEquals(String.valueOf(config.inviteCodeReward),
                text.substring(tip.getSpanStart(colours[0]), tip.getSpanEnd(colours[0])));
        assertEquals(String.valueOf(config.invitedCodeRewardNums),
                text.substring(tip.getSpanStart(colours[1]), tip.getSpanEnd(colours[1])));
        ImageSpan[] icons = tip.getSpans(0, tip.length(), ImageSpan.class);
        assertEquals(2, icons.length);
        // Each icon starts at firstEnd - 1 or secondEnd - 1, which is the space after its number
        // (index 11 in the example above).
        assertEquals(firstEnd - 1, tip.getSpanStart(icons[0]));
        assertEquals(secondEnd - 1, tip.getSpanStart(icons[1]));
    }

    @Test
    public void codesOutsideFiveToElevenCharactersAreRefusedBeforeAnyRequest() {
        InviteCodeActivity activity = start();
        // Empty input has its own message; 4 and 12 characters, just outside five to eleven, get
        // the illegal message.
        assertEquals(activity.getString(R.string.text_please_input_invite_code), commit(activity, ""));
        assertEquals(activity.getString(R.string.text_invite_code_illegal), commit(activity, "1234"));
        assertEquals(activity.getString(R.string.text_invite_code_illegal), commit(activity, "123456789012"));
        // The screen stays open after each refusal.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theServerDecidesOnTheCodeAndAnAcceptedOneMarksTheUserInvited() {
        User user = UserSession.signInNew();
        InviteCodeActivity activity = start();
        // Five characters, so it passes the length check and the answer comes from the server.
        String refusal = commit(activity, "00000");
        assertNotNull("the server's refusal is shown", refusal);
        // A non-empty message other than the local illegal one shows it was the server's refusal.
        assertFalse(refusal.isEmpty() || refusal.equals(activity.getString(R.string.text_invite_code_illegal)));
        assertFalse(activity.isFinishing());
        // A refused code leaves the user not invited.
        assertFalse(user.isInvited);

        // another user's account number is a good code
        assertNull(commit(activity, "10000001"));
        // Accepted: the screen finishes with RESULT_OK, and the manager's user is now invited.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserManager.getInstance().getUser().isInvited);
    }
}
