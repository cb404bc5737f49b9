/*
 * Builds the tip popup from an OperatingTips parsed from JSON, as the notification passes it, and
 * checks what the button does for a logged-in user and for a guest. A user's tap starts
 * WebViewActivity with the tip's destination URL and title, then finishes the popup. A guest's tap
 * starts LoginActivity from the application context and leaves the popup open. The logged-in flag
 * on UserManager is shared across tests, so each test sets it first and the first test also resets
 * it at its end.
 */
package com.jalsania.obnotix.operatetips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.login.LoginActivity;
import com.jalsania.obnotix.network.entity.OperatingTips;
import com.jalsania.obnotix.webview.WebViewActivity;
import com.ccxz.dadsa.R;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserManager;

/** The operating tip popup, opened from the tip's notification. */
@RunWith(RobolectricTestRunner.class)
public class OperateTipsActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static OperateTipsActivity open() {
        // Colours are plain RGB ints: 3355443 is 0x333333 and 16777215 is 0xFFFFFF, with no alpha
        // byte.
        OperatingTips tip = new Gson().fromJson("{\"id\":7,\"title\":{\"color\":3355443,\"text\":\"签到有礼\"},"
                + "\"content\":{\"color\":0,\"text\":\"连续签到\"},\"buttonTitle\":{\"color\":16777215,\"text\":\"去看看\"},"
                + "\"destination\":{\"URL\":\"http://127.0.0.1/tip.htm\",\"title\":\"新手任务\"}}", OperatingTips.class);
        Intent intent = new Intent(Core.getInstance(), OperateTipsActivity.class).putExtra("KEY_OPERATING_TIPS", tip);
        return Robolectric.buildActivity(OperateTipsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTipInItsColoursAndOpensItsPageForAUser() {
        UserManager.getInstance().setLoggedIn(true);
        OperateTipsActivity activity = open();
        TextView title = (TextView) activity.findViewById(R.id.textView_entrance_pop_title);
        assertEquals("签到有礼", title.getText().toString());
        // The title colour 0x333333 comes back as 0xff333333, fully opaque.
        assertEquals(0xff333333, title.getCurrentTextColor());
        assertEquals("去看看", ((TextView) activity.findViewById(R.id.button_entrance_pop_comfirm)).getText().toString());

        activity.findViewById(R.id.button_entrance_pop_comfirm).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/tip.htm", page.getStringExtra("key_web_url"));
        assertEquals("新手任务", page.getStringExtra("key_web_title"));
        assertTrue(activity.isFinishing());
        // Skipped if an assert above fails; the next test still sets the flag itself before it
        // runs.
        UserManager.getInstance().setLoggedIn(false);
    }

    @Test
    public void guestIsSentToLoginAndTheTipStays() {
        UserManager.getInstance().setLoggedIn(false);
        OperateTipsActivity activity = open();
        activity.findViewById(R.id.button_entrance_pop_comfirm).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(Core.getInstance()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
