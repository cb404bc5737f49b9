/*
 * Tests that a photo search left before its answer is picked up later by OCRRefreshService. The
 * test creates a record with ObnotixApi.addOcrRecord, keeps the id returned in the callback, and
 * asks for its pre-return. It then starts the service and expects notification 101019, whose tap
 * opens the result page in module 9. The API calls finish asynchronously, so each one is followed
 * by settle before its result is used.
 */
package com.jalsania.obnotix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.account.FreshAccount;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.StartOcrBean;
import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import unnamed.NetResponse;
import unnamed.ObnotixApi;
import unnamed.XNetCallback;

/** The photo-search poll started with the app: a search left before its result is notified. */
@RunWith(RobolectricTestRunner.class)
public class OCRRefreshServiceTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void resultOfASearchLeftEarlyIsNotified() throws Exception {
        FreshAccount.logIn("secret1");
        // a photo search the user left before its result came (as the camera screen leaves it)
        final String[] record = new String[1];
        ObnotixApi.addOcrRecord(new XNetTag("addprecord"), "http://127.0.0.1/p.jpg", 0, 0, true, 0, new XNetCallback() {
            @Override
            public void onSuccess(XNetTag tag, String text, NetResponse response) {
                record[0] = ((StartOcrBean) response).value.photographRecordId;
            }
        });
        AppTestSupport.settle();
        // Reads the id the callback stored, so this call must come after the settle above.
        ObnotixApi.getPreReturn(null, record[0], null);
        AppTestSupport.settle();
        // A real wall-clock pause rather than a looper idle, so time actually passes before the
        // poll runs.
        Thread.sleep(1600);

        ServiceController<OCRRefreshService> service = Robolectric.buildService(OCRRefreshService.class,
                new Intent(Core.getInstance(), OCRRefreshService.class)).create().startCommand(0, 1);
        AppTestSupport.settle();
        AppTestSupport.settle();
        // The service is destroyed before the check. The notification is then read from the
        // notification manager, not from the service.
        service.destroy();

        Notification shown = shadowOf((NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(101019);
        assertNotNull("the result is notified", shown);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(OcrResultFromMyQuestionActivity.class.getName(), open.getComponent().getClassName());
        // Module 9 is passed to the result page as KEY_MSG_MODULE.
        assertEquals(9, open.getIntExtra("KEY_MSG_MODULE", -1));
    }
}
