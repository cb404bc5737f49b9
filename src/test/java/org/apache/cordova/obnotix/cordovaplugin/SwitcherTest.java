/*
 * Checks the Switcher plug-in. It starts an app screen given by its full class name, with the
 * extras the page supplies. The arguments are the class name, a request code and an extras object.
 * A code of -1 starts the screen plainly, while 7 starts it for a result with that code. JSON
 * string, number and boolean extras arrive as String, int and boolean extras on the Intent. A
 * class name that does not exist starts nothing and fails with Cordova's error status 9.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.cordova.CommonCordovaActivity;
import com.jalsania.obnotix.wendou.MyItemsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;

/** The page's Switcher plug-in: opens an app screen named by the page, with the page's extras. */
@RunWith(RobolectricTestRunner.class)
public class SwitcherTest {

    private CommonCordovaActivity activity;
    private PageBridge page;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void openPage() {
        activity = PageBridge.openCommonPage();
        page = new PageBridge(activity.webView);
    }

    @Test
    public void opensTheNamedScreenWithTheExtras() throws Exception {
        List<String> replies = page.execJson("Switcher", "switch",
                "[\"com.jalsania.obnotix.wendou.MyItemsActivity\",-1,{\"from\":\"shop\",\"tab\":2,\"fresh\":true}]");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyItemsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shop", next.getStringExtra("from"));
        assertEquals(2, next.getIntExtra("tab", 0));
        assertTrue(next.getBooleanExtra("fresh", false));
        assertEquals(Collections.singletonList(PageBridge.result("Switcher0", true, 1, "\"OK\"")), replies);
    }

    @Test
    public void aRequestCodeAsksForAResult() throws Exception {
        page.execJson("Switcher", "switch", "[\"com.jalsania.obnotix.wendou.MyItemsActivity\",7,{}]");
        // Because a request code of 7 was given, the screen was started for a result with that
        // code.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, next.requestCode);
        assertEquals(MyItemsActivity.class.getName(), next.intent.getComponent().getClassName());
    }

    @Test
    public void anUnknownScreenFails() throws Exception {
        // No activity starts for a class that does not exist, and the call fails with status 9
        // instead of throwing.
        List<String> replies = page.execJson("Switcher", "switch", "[\"com.jalsania.obnotix.NoSuchActivity\",-1,{}]");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, replies.size());
        assertTrue(replies.get(0), replies.get(0).startsWith("cordova.callbackFromNative(\"Switcher0\",false,9,"));
    }
}
