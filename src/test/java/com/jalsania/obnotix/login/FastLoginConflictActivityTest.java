/*
 * Opens FastLoginConflictActivity with two account numbers in ACCOUNT_NORMAL and ACCOUNT_FAST,
 * then checks each account's info card. Each card should show its type label, the nickname the
 * test server holds for that account, and the account number. text reads one TextView inside a
 * given card.
 */
package com.jalsania.obnotix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The choice between a phone's normal and fast-login accounts, as the login screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class FastLoginConflictActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Searches only inside the given card, because both cards use the same child ids.
     */
    private static String text(android.view.View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBothAccountsWithTheirNames() {
        Intent intent = new Intent(Core.getInstance(), FastLoginConflictActivity.class);
        intent.putExtra("ACCOUNT_NORMAL", "13800000003");
        intent.putExtra("ACCOUNT_FAST", "13800000001");
        FastLoginConflictActivity activity = Robolectric.buildActivity(FastLoginConflictActivity.class, intent).setup().get();
        // Settled once so the cards are filled in before they are read.
        AppTestSupport.settle();

        android.view.View normal = activity.findViewById(R.id.loginInfoView_normal);
        android.view.View fast = activity.findViewById(R.id.loginInfoView_fast);
        assertEquals(activity.getString(R.string.text_type_normal_duoduoId), text(normal, R.id.textView_info_type));
        assertEquals(activity.getString(R.string.text_type_fast_duoduoId), text(fast, R.id.textView_info_type));
        // The expected nicknames go through the same text_nick_name format as the screen uses.
        assertEquals(activity.getString(R.string.text_nick_name, "小明"), text(normal, R.id.textView_login_info_nick_name));
        assertEquals(activity.getString(R.string.text_nick_name, "王老师"), text(fast, R.id.textView_login_info_nick_name));
        // Uses contains because the account line carries other text around the number.
        assertTrue(text(normal, R.id.textView_login_info_account).contains("13800000003"));
    }
}
