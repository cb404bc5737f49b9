/*
 * Checks the static start helper for a recommended page. It starts the common web page screen with
 * the page address and a one-element title array, and the screen built from that intent then shows
 * the title.
 */
package com.jalsania.obnotix.eos.answer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.cordova.CommonCordovaActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recommended page a message links to, opened in the common web page screen. */
@RunWith(RobolectricTestRunner.class)
public class OcrAnswerCordovaActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void opensTheLinkedPageUnderItsTitle() {
        // As the message detail screen calls it: the page's address first, then the title.
        Activity caller = Robolectric.setupActivity(Activity.class);
        // The arguments go in the order the message detail screen uses: address, title, then a
        // flag.
        OcrAnswerCordovaActivity.start(caller, "http://www.study-app.example/mbweb/res/www/page/iq/index_android.htm",
                "小问推荐", false);

        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(CommonCordovaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.study-app.example/mbweb/res/www/page/iq/index_android.htm", next.getStringExtra("KEY_EXTRA_URL"));
        // The single title is wrapped in a String array under KEY_EXTRA_TITLES.
        assertArrayEquals(new String[] {"小问推荐"}, next.getStringArrayExtra("KEY_EXTRA_TITLES"));
        CommonCordovaActivity page = Robolectric.buildActivity(CommonCordovaActivity.class, next).setup().get();
        AppTestSupport.settle();
        // The title must appear among the page's visible texts once it has settled.
        assertEquals(true, AppTestSupport.texts(page.getWindow().getDecorView()).contains("小问推荐"));
    }
}
