/*
 * Sends WebTools actions to a common Cordova page through PageBridge.exec and checks the toast
 * shown and the callback strings collected. Each reply names a callback id, a success flag and a
 * status.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Toast;

import com.jalsania.obnotix.AppTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The page's WebTools plug-in: native toasts. */
@RunWith(RobolectricTestRunner.class)
public class WebToolsTest {

    private PageBridge page;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void openPage() {
        // A fresh page for each test means callback ids count from WebTools0 again; the second
        // test relies on this when it expects WebTools0 and then WebTools1.
        page = new PageBridge(PageBridge.openCommonPage().webView);
    }

    @Test
    public void keyToastShowsTheText() throws Exception {
        // A duration of 0 is expected to give Toast.LENGTH_SHORT; the reply has status 1 and the
        // message "OK".
        List<String> replies = page.exec("WebTools", "key_toast", "兑换成功", 0);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals(Collections.singletonList(PageBridge.result("WebTools0", true, 1, "\"OK\"")), replies);
    }

    @Test
    public void badArgumentsAndUnknownActionsFail() throws Exception {
        // A string where the duration number belongs gives no toast and a single failure reply
        // with status 9.
        List<String> replies = page.exec("WebTools", "key_toast", "兑换成功", "long");
        assertNull(ShadowToast.getLatestToast());
        assertTrue(replies.toString(), replies.size() == 1 && replies.get(0).startsWith("cordova.callbackFromNative(\"WebTools0\",false,9,"));

        // An unknown action fails with status 7, unlike the bad argument above. Its id is
        // WebTools1 because this is the page's second call.
        replies = page.exec("WebTools", "toast", "兑换成功", 0);
        assertNull(ShadowToast.getLatestToast());
        assertTrue(replies.toString(), replies.size() == 1 && replies.get(0).startsWith("cordova.callbackFromNative(\"WebTools1\",false,7,"));
    }
}
