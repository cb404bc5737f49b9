/*
 * Tests the message poll service. Each test starts BTRefreshService through a ServiceController,
 * brings the app forward with Core.openClient, settles, and then reads notification id 3. The
 * logged-in user, the notif_push preference and the broadcast store are shared static state, so
 * each test sets what it needs first. stop() then destroys the service and turns push back on. In
 * the guest test the order matters: the second poll must see the broadcasts that the first poll
 * stored.
 */
package com.jalsania.obnotix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.account.FreshAccount;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.qunfa.QunfaMessageDetailActivity;
import com.jalsania.obnotix.user.messagebox.MessageDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import unnamed.BroadcastMsgStore;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * The message poll started with the app: when the app comes to the front, new unread messages
 * are notified per module (a new account has the welcome message, module 3).
 */
@RunWith(RobolectricTestRunner.class)
public class BTRefreshServiceTest {

    /**
     * Assigned only in pollOnOpen. stop() destroys it after every test, so every test must call
     * pollOnOpen.
     */
    private ServiceController<BTRefreshService> service;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @After
    public void stop() {
        service.destroy();
        // Restores push so that a test which switched it off does not silence the next test.
        PreferenceStore.getInstance().putBoolean("notif_push", true);
    }

    /** Starts the service as Core does, then brings the app to the front as the tab screen does. */
    private Notification pollOnOpen() {
        // Started the way Core starts it, with no flags and start id 1.
        service = Robolectric.buildService(BTRefreshService.class,
                new Intent(Core.getInstance(), BTRefreshService.class)).create().startCommand(0, 1);
        Core.openClient();
        // Settled twice, so that work queued during the first round can also finish before the
        // notification is read.
        AppTestSupport.settle();
        AppTestSupport.settle();
        // Id 3 is the only notification read, for user messages and broadcasts alike. Any other id
        // goes unchecked.
        return shadowOf((NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
    }

    @Test
    public void newMessageOfAUserIsNotifiedAndOpensItsModule() {
        FreshAccount.logIn("secret1");
        Notification shown = pollOnOpen();
        assertNotNull(shown);
        // The expected text is the third message_notifications template formatted with a count of
        // 1, which is the single welcome message of a fresh account.
        assertEquals(String.format(Core.getInstance().getResources()
                .getStringArray(com.ccxz.dadsa.R.array.message_notifications)[2], 1), shadowOf(shown).getContentText().toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the notification opens module 3 directly.
        assertEquals(3, open.getIntExtra("KEY_MSG_MODULE", -1));
        assertEquals(1, UserManager.getInstance().getUser().getMsgCount(3));
    }

    @Test
    public void pushSwitchedOffNotifiesNothing() {
        FreshAccount.logIn("secret1");
        PreferenceStore.getInstance().putBoolean("notif_push", false);
        assertNull(pollOnOpen());
        // Turning push off stops only the notification. The poll still stores the unread count.
        assertEquals("the count is still taken", 1, UserManager.getInstance().getUser().getMsgCount(3));
    }

    @Test
    public void guestIsNotifiedOfNewBroadcastsOnce() {
        UserManager.getInstance().setLoggedIn(false);
        // Emptying both broadcast lists makes every broadcast the server sends count as new, so
        // the first poll must post one.
        BroadcastMsgStore.getInstance().allMsgs.clear();
        BroadcastMsgStore.getInstance().unreadMsgs.clear();
        Notification shown = pollOnOpen();
        assertNotNull(shown);
        assertEquals(QunfaMessageDetailActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        ((NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The first notification was cancelled just before this second poll. No notification 3 now
        // means the broadcasts were already in the store and were not posted twice.
        Core.openClient();
        AppTestSupport.settle();
        assertNull("a broadcast already known is not notified again",
                shadowOf((NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3));
    }
}
