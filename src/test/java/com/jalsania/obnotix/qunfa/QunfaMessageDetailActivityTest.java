/*
 * Drives the broadcast-message path for a guest from fetch to reading. The test empties the
 * message store, starts BTRefreshService and opens the client so messages are fetched from the
 * test server. It then takes the notification the app posted and launches
 * QunfaMessageDetailActivity with exactly that notification's content intent. Opening the detail
 * must show the announcement text and bring the unread count back to zero.
 */
package com.jalsania.obnotix.qunfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.service.BTRefreshService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import unnamed.BroadcastMsgStore;
import unnamed.UserManager;

/** A guest's broadcast messages, opened from their notification. */
@RunWith(RobolectricTestRunner.class)
public class QunfaMessageDetailActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void notifiedBroadcastsAreListedAndMarkedRead() {
        // A guest with an empty store makes the unread count reflect only what this test fetches.
        UserManager.getInstance().setLoggedIn(false);
        BroadcastMsgStore.getInstance().allMsgs.clear();
        BroadcastMsgStore.getInstance().unreadMsgs.clear();
        // create() then startCommand(flags 0, start id 1) starts the service as a plain start
        // request would.
        ServiceController<BTRefreshService> service = Robolectric.buildService(BTRefreshService.class,
                new Intent(Core.getInstance(), BTRefreshService.class)).create().startCommand(0, 1);
        Core.openClient();
        // settle lets the fetch and the notification finish before the service is destroyed.
        AppTestSupport.settle();
        service.destroy();
        // The notification under id 3 must have been posted; its content intent is reused below.
        Notification shown = shadowOf((NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
        assertNotNull(shown);
        assertTrue(BroadcastMsgStore.getInstance().getUnreadCount() > 0);

        // The activity gets the very intent saved in the notification's PendingIntent, so its
        // extras are the ones a tap would deliver.
        QunfaMessageDetailActivity activity = Robolectric.buildActivity(QunfaMessageDetailActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        AppTestSupport.settle();
        assertTrue(AppTestSupport.texts(activity.getWindow().getDecorView()).contains("系统公告"));
        // Opening the detail marks every unread message as read.
        assertEquals(0, BroadcastMsgStore.getInstance().getUnreadCount());
    }
}
