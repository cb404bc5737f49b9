/*
 * Calls the Widget plug-in of a common Cordova page and checks which screen it starts and the
 * single reply it sends. The activity and its bridge are made fresh for each test, so callback ids
 * start at Widget0 each time.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.cordova.CommonCordovaActivity;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The page's Widget plug-in: opens a picture of the page in the image detail screen. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private CommonCordovaActivity activity;
    private PageBridge page;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void openPage() {
        // The activity is kept so the intents it starts can be read back from its shadow.
        activity = PageBridge.openCommonPage();
        page = new PageBridge(activity.webView);
    }

    @Test
    public void showImageDetailOpensThePicture() throws Exception {
        // The picture address must reach the detail screen unchanged, in the IMAGE_PATH extra.
        List<String> replies = page.exec("Widget", "showImageDetail", "http://www.askapp.example/img/q1.jpg");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailAndProcessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.askapp.example/img/q1.jpg", next.getStringExtra("IMAGE_PATH"));
        assertEquals(PageBridge.result("Widget0", true, 1, "\"OK\""), replies.get(0));
        // Building the detail screen from the captured intent shows that it can start with the
        // extras the plug-in gave it.
        Robolectric.buildActivity(ImageDetailAndProcessActivity.class, next).setup();
    }

    @Test
    public void unknownActionOrMissingPathFailsWithOneReply() throws Exception {
        // The action name only comes close to showImageDetail. The plug-in starts nothing and
        // fails with status 9 and "action 无效".
        List<String> replies = page.exec("Widget", "showImage", "http://www.askapp.example/img/q1.jpg");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList(PageBridge.result("Widget0", false, 9, "\"action 无效\"")), replies);

        // With no path argument the status is still 9, but the message is "调用失败". The id is
        // Widget1 because it is the page's second call.
        replies = page.exec("Widget", "showImageDetail");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList(PageBridge.result("Widget1", false, 9, "\"调用失败\"")), replies);
    }
}
