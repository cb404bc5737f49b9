/*
 * Checks that SysQuestionDetailActivity.start builds an intent whose page URL ends with the
 * question id and type. It also checks that the screen built from that intent loads the URL into
 * its web view and shows the given title.
 */
package com.jalsania.obnotix.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalsania.obnotix.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A question of the question bank, shown as the bank's web page with the screen's title. */
@RunWith(RobolectricTestRunner.class)
public class SysQuestionDetailActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void loadsTheBankPageOfTheQuestionUnderItsTitle() throws Exception {
        // As the collected bank questions list opens a composition (type 1).
        Activity caller = Robolectric.setupActivity(Activity.class);
        // The caller is a bare activity, so start only records the intent. The test then builds
        // the screen from that intent itself.
        SysQuestionDetailActivity.start(caller, "4", "作文详情", 1);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        SysQuestionDetailActivity activity = Robolectric.buildActivity(SysQuestionDetailActivity.class, intent).setup().get();
        String url = activity.getIntent().getStringExtra("KEY_EXTRA_URL");
        assertTrue(url, url.endsWith("/www/page/sys/qa_android.htm?qId=4&type=1"));
        // Polls up to 300 times at 50 ms, about 15 seconds in all, idling the main looper between
        // tries, since the page load may come after setup returns.
        for (int i = 0; i < 300 && !url.equals(shadowOf(activity.webView).getLastLoadedUrl()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the wait ran out, this fails showing both URLs.
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(AppTestSupport.texts(activity.getWindow().getDecorView()).contains("作文详情"));
    }
}
