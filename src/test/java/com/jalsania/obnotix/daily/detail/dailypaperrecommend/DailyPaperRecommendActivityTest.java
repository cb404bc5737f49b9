/*
 * Checks the screen that lists one daily category's recommended papers, started with the
 * category's id and name as extras. The test waits for the server's list to arrive, finds the row
 * showing a title, taps it and checks that the detail screen is started for a result with that
 * title, then checks that the back button finishes the screen.
 */
package com.jalsania.obnotix.daily.detail.dailypaperrecommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.daily.detail.DailyDetailActivity;
import com.ccxz.dadsa.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The recommended papers of a category, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class DailyPaperRecommendActivityTest {

    /**
     * Starts the shared test server once, before any test in the class asks it for the category's
     * papers.
     */
    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** The list position of the row that shows the text. */
    private static int rowShowing(ListView list, String text) {
        // Only rows that have child views can match, so the list must be populated first; the
        // child index is offset by the first visible position to give the adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        // -1 means no visible row shows the text.
        return -1;
    }

    @Test
    public void listsTheCategorysPapersAndATapOpensOne() {
        DailyPaperRecommendActivity activity = Robolectric.buildActivity(DailyPaperRecommendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DailyPaperRecommendActivity.class)
                        .putExtra("key_daily_cate_id", 2).putExtra("key_daily_cate_name", "趣味科学")).setup().get();
        assertEquals("趣味科学", ((TextView) activity.findViewById(R.id.textView_dialyPaperList_title)).getText().toString());

        ListView list = (ListView) activity.findViewById(R.id.listView_dialyPaperList);
        List<String> listed = null;
        // The papers arrive asynchronously, so the test settles, builds the row views and re-reads
        // their texts up to 20 times. It stops once the later title shows, and fails on the next
        // assertion if that title never does.
        for (int i = 0; i < 20 && (listed == null || !listed.contains("蜜蜂是怎样交流的")); i++) {
            AppTestSupport.settle();
            shadowOf(list).populateItems();
            listed = AppTestSupport.texts(list);
        }
        assertTrue(listed.containsAll(java.util.Arrays.asList("为什么天空是蓝色的", "蜜蜂是怎样交流的")));

        int position = rowShowing(list, "为什么天空是蓝色的");
        // A null view is passed, and the position doubles as the item id.
        list.performItemClick(null, position, position);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DailyDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("为什么天空是蓝色的", detail.intent.getStringExtra("key_daily_title"));

        // The back button finishes the activity rather than starting another screen.
        activity.findViewById(R.id.button_dialyPaperList_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
