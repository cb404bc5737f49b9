/*
 * Checks the search result screen from both ends. startSearchResult builds the list page URL from
 * the words and the type, then starts the activity with that URL as an extra. The activity is then
 * built from that same intent. It must show no title bar and must load exactly that URL into its
 * web view. Because the URL is read back from the started intent, both halves of the test check
 * one and the same string.
 */
package com.jalsania.obnotix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.ViewGroup;

/** The search result page: the searched words go to the page, which has no title bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultCordovaActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void searchOpensTheResultPageWithTheWords() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        SearchResultCordovaActivity.startSearchResult(caller, "三角形 面积", "2");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        String url = intent.getStringExtra("KEY_EXTRA_URL");
        // The kw parameter carries the words form-encoded as UTF-8, with the space between them
        // turned into "+". The type parameter carries the second argument unchanged.
        assertTrue(url, url.endsWith("/mbweb/res/www/page/sys/list_android.htm?kw=%E4%B8%89%E8%A7%92%E5%BD%A2+%E9%9D%A2%E7%A7%AF&type=2"));

        SearchResultCordovaActivity result = Robolectric.buildActivity(SearchResultCordovaActivity.class, intent).setup().get();
        // An empty title bar group means nothing was added to it.
        assertEquals(0, ((ViewGroup) result.findViewById(R.id.mViewGroupTitleBar)).getChildCount());
        // Polls up to 300 times with a 50 ms pause and a main-looper idle each time, which is
        // about 15 seconds. The loop is needed because the load lands later. If time runs out, the
        // assertion below reports the URL that was actually loaded.
        for (int i = 0; i < 300 && !url.equals(shadowOf(result.webView).getLastLoadedUrl()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(url, shadowOf(result.webView).getLastLoadedUrl());
    }
}
