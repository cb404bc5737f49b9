/*
 * Checks the photo-search message list, which the test fills by handing a PhotographMsgsBean to
 * OcrMsgManager as its poll would, with no network call involved. Each test first clears the
 * previous user's photo messages through the manager's handler and signs in new; messages are then
 * delivered, and only after that is the activity opened. The list is read through the activity's
 * listView and emptyView fields. settle follows each step so that handler and main-thread work has
 * run before the assertions.
 */
package com.jalsania.obnotix.user.messagebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.PhotographMsg;
import com.jalsania.obnotix.network.entity.PhotographMsgsBean;
import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;
import com.jalsania.obnotix.user.UserSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import unnamed.OcrMsgManager;

/** The photo-search messages: the answers found for the user's photographed questions. */
@RunWith(RobolectricTestRunner.class)
public class OCRMessageDetailsActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As the message tab's photo row opens it (OCRMessageDetailsActivity.start: no extras). */
    private static ActivityController<OCRMessageDetailsActivity> open() {
        Intent intent = new Intent(Core.getInstance(), OCRMessageDetailsActivity.class);
        ActivityController<OCRMessageDetailsActivity> controller =
                Robolectric.buildActivity(OCRMessageDetailsActivity.class, intent).setup();
        AppTestSupport.settle();
        return controller;
    }

    /** A new student on this device: the photo messages of whoever used it before go, as at logout. */
    private static void signInNew() {
        // The handler message, with what set to 3, is posted before signInNew. The settle calls
        // that follow let it run before any messages arrive.
        android.os.Message clear = OcrMsgManager.getInstance().handler.obtainMessage();
        clear.what = 3;
        OcrMsgManager.getInstance().handler.sendMessage(clear);
        UserSession.signInNew();
    }

    private static PhotographMsg message(String recordId, boolean found) {
        PhotographMsg msg = new PhotographMsg();
        msg.recordId = recordId;
        msg.imgUrl = "http://127.0.0.1/img/" + recordId + ".jpg";
        // rcmmSuccess marks whether an answer was found. The list test uses one found message and
        // one failed one.
        msg.rcmmSuccess = found;
        msg.submitTimeString = "12:00";
        return msg;
    }

    /** The messages arrive as the photo-search poll hands them to the manager. */
    private static void arrive(PhotographMsg... messages) {
        PhotographMsgsBean bean = new PhotographMsgsBean();
        bean.value = new PhotographMsgsBean.Value();
        bean.value.photographMsgs = new ArrayList<PhotographMsg>(java.util.Arrays.asList(messages));
        // The messages reach the manager directly. The following settle lets any work they queue
        // finish before the screen opens.
        OcrMsgManager.getInstance().updateOcrMsgs(bean);
        AppTestSupport.settle();
    }

    private static int rows(OCRMessageDetailsActivity activity) {
        return activity.listView.getAdapter().getCount() - activity.listView.getHeaderViewsCount()
                - activity.listView.getFooterViewsCount();
    }

    private static Intent tap(OCRMessageDetailsActivity activity, int index) {
        ListView list = activity.listView;
        // The item click passes a null view, so only the position matters. The index is shifted by
        // the header count to reach the message row.
        list.performItemClick(null, index + list.getHeaderViewsCount(), 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsThePhotoSearchesAndDropsAFailedOneOnceOpened() {
        signInNew();
        arrive(message("r1", true), message("r2", false));
        ActivityController<OCRMessageDetailsActivity> controller = open();
        OCRMessageDetailsActivity activity = controller.get();

        assertEquals(activity.getResources().getStringArray(R.array.message_box_types)[0],
                ((TextView) activity.findViewById(R.id.textView_message_detail_title)).getText().toString());
        // Before anything is opened, both the found message and the failed one are listed.
        assertEquals(2, rows(activity));
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // Tapping the failed message at index 1 opens the result screen with its record id. The
        // tap at index 0 starts a screen that is consumed but left unchecked.
        Intent result = tap(activity, 1);
        assertEquals(OcrResultFromMyQuestionActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("r2", result.getStringExtra(OcrResultFromMyQuestionActivity.KEY_PHOTOGRAPH_RECORD_ID));
        tap(activity, 0);
        AppTestSupport.settle();
        // Pausing and resuming makes the activity re-read the list. The opened failed message is
        // then gone, leaving r1 as the first row after the headers.
        controller.pause().resume();
        assertEquals("the failed search is gone, the found one stays", 1, rows(activity));
        assertEquals("r1", ((com.jalsania.obnotix.network.entity.PhotographMsg)
                activity.listView.getAdapter().getItem(activity.listView.getHeaderViewsCount())).recordId);
    }

    @Test
    public void withoutPhotoSearchesItSaysSo() {
        signInNew();
        // No messages were delivered after the clear, so the list is empty and emptyView is
        // visible.
        OCRMessageDetailsActivity activity = open().get();
        assertEquals(0, rows(activity));
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }
}
