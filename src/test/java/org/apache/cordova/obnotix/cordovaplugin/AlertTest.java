/*
 * Calls the Alert plug-in the way a page does, through PageBridge, and checks both what appears on
 * screen and the callback scripts sent back. The toast action answers at once: a length argument
 * of 1 gives a long toast and 0 gives a short one. With no length argument it fails with Cordova's
 * error status 9 and shows nothing. The alert action replies only once a button is clicked, giving
 * the index of the button. Each test gets a fresh common page and bridge, so callback ids restart
 * at Alert0.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The page's Alert plug-in: toasts and a two-button dialog whose choice goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class AlertTest {

    /**
     * A new bridge is made before each test, which also resets its callback counter.
     */
    private PageBridge page;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void openPage() {
        page = new PageBridge(PageBridge.openCommonPage().webView);
    }

    @Test
    public void toastShowsTheTextAndSucceeds() throws Exception {
        List<String> replies = page.exec("Alert", "toast", "已保存", 1);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // Status 1 is Cordova's OK status. The message is the JSON string "OK".
        assertEquals(Collections.singletonList(PageBridge.result("Alert0", true, 1, "\"OK\"")), replies);

        page.exec("Alert", "toast", "已复制", 0);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void toastWithoutLengthFailsWithoutShowing() throws Exception {
        List<String> replies = page.exec("Alert", "toast", "已保存");
        // Robolectric's latest toast is still null here, so the failing call showed no toast at
        // all.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, replies.size());
        assertTrue(replies.get(0), replies.get(0).startsWith("cordova.callbackFromNative(\"Alert0\",false,9,"));
    }

    @Test
    public void alertReportsTheChosenButton() throws Exception {
        // exec runs the main looper until it is idle, yet nothing comes back. The callback waits
        // for the user's choice.
        assertEquals("nothing goes back before a button is chosen", Collections.emptyList(),
                page.exec("Alert", "alert", "确定删除吗?", "删除", "保留"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗?", ((TextView) dialog.findViewById(R.id.textView_confirm_message)).getText().toString());
        TextView left = (TextView) dialog.findViewById(R.id.button_dialog_confirm);
        TextView right = (TextView) dialog.findViewById(R.id.button_dialog_cancel);
        assertEquals(Arrays.asList("删除", "保留"), Arrays.asList(left.getText().toString(), right.getText().toString()));
        left.performClick();
        // Clicking the left (confirm) button sends index 0. replies() collects the script that the
        // click queued.
        assertEquals(Collections.singletonList(PageBridge.result("Alert0", true, 1, "0")), page.replies());

        page.exec("Alert", "alert", "确定删除吗?", "删除", "保留");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_cancel).performClick();
        // The bridge counter moved on, so this second call is Alert1. The right (cancel) button
        // answers 1.
        assertEquals(Collections.singletonList(PageBridge.result("Alert1", true, 1, "1")), page.replies());
    }
}
