/*
 * Checks that statistics events sent by a page through the CommonAgent plug-in end up in the app's
 * statistics files. The plug-in replies at once, but the files are written on another thread.
 * waitForRecord therefore polls the file, via FileStore, until the expected text shows up. Plain
 * events go to the event file, while map and real-time events go to the data file. An action the
 * plug-in does not handle is answered with Cordova's invalid-action status 7.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import unnamed.FileStore;

/** The page's CommonAgent plug-in: the page's statistics events are kept in the app's statistics files. */
@RunWith(RobolectricTestRunner.class)
public class CommonAgentTest {

    private PageBridge page;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void openPage() {
        page = new PageBridge(PageBridge.openCommonPage().webView);
    }

    /** The statistics file once it holds the text (the app writes it on its own thread). */
    private static String waitForRecord(String file, String text) throws InterruptedException {
        // Starts empty, so the loop always sleeps and reads at least once.
        String content = "";
        // Polls at most 100 times, 20 ms apart, which is about two seconds. The last content read
        // is returned even on timeout, so the assertion message shows what the file held.
        for (int i = 0; i < 100 && !content.contains(text); i++) {
            Thread.sleep(20);
            content = FileStore.readAppFile(Core.getInstance(), file);
        }
        return content;
    }

    @Test
    public void onEventIsRecorded() throws Exception {
        List<String> replies = page.exec("CommonAgent", "onEvent", "shop_open_9501");
        assertEquals(Collections.singletonList(PageBridge.result("CommonAgent0", true, 1, "\"OK\"")), replies);
        // The reply comes before the record is written, so the file has to be waited for.
        String events = waitForRecord(FileStore.eventFile, "shop_open_9501");
        assertTrue(events, events.contains("shop_open_9501"));
    }

    @Test
    public void mapEventsAreRecordedWithTheirValues() throws Exception {
        page.exec("CommonAgent", "onStringMapEvent", "{\"key\":\"shop\",\"page\":\"shop_goods\",\"goodsId\":\"g17\"}");
        page.exec("CommonAgent", "onRealTimeData", "{\"key\":\"shop\",\"page\":\"shop_pay\",\"goodsId\":\"g18\"}");
        // Waits for g18, from the second call, and then checks both records. This also shows that
        // the two kinds of map event share the same file.
        String data = waitForRecord(FileStore.dataFile, "g18");
        assertTrue(data, data.contains("shop_goods") && data.contains("g17") && data.contains("shop_pay") && data.contains("g18"));
    }

    @Test
    public void unknownActionIsInvalid() throws Exception {
        List<String> replies = page.exec("CommonAgent", "onPageEnd", "shop");
        assertEquals(1, replies.size());
        assertTrue(replies.get(0), replies.get(0).startsWith("cordova.callbackFromNative(\"CommonAgent0\",false,7,"));
    }
}
