/*
 * Checks the category paper list that a paper's category link opens, started with the category id
 * and name as extras. Helpers open the activity, poll until an expected title is listed, and map a
 * title to its list position. The tests then tap a row and inspect the detail intent it starts for
 * a result. One test feeds a result back carrying another category, which reloads the list. The
 * other opens the detail from that intent for a paper with no images.
 */
package com.jalsania.obnotix.daily.detail.dailyrecommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.daily.detail.DailyDetailActivity;
import com.jalsania.obnotix.network.entity.DailyPaperRecommendListBean$DailyPaper;
import com.ccxz.dadsa.R;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The papers of one daily category: a tap opens one with the list to page through, another category from the detail reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class DailyRecommendActivityTest {

    /**
     * Kept in a field so that close can pause, stop and destroy the activity after each test.
     */
    private ActivityController<DailyRecommendActivity> controller;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        // The field stays null if a test fails before opening the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** As a paper's category link opens it. */
    private DailyRecommendActivity open(int category, String name) {
        // The extras use the same keys as the category link, and setup drives the activity through
        // create, start and resume.
        controller = Robolectric.buildActivity(DailyRecommendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DailyRecommendActivity.class)
                        .putExtra("key_daily_cate_id", category).putExtra("key_daily_cate_name", name)).setup();
        return controller.get();
    }

    /** The list's texts once the server's page is in. */
    private static List<String> listed(DailyRecommendActivity activity, String expected) {
        ListView list = (ListView) activity.findViewById(R.id.listView_dialyPaperList);
        List<String> texts = null;
        // Polls up to 20 settle-and-populate rounds until the expected title shows; on timeout it
        // returns whatever was last read, so the caller's assertion fails.
        for (int i = 0; i < 20 && (texts == null || !texts.contains(expected)); i++) {
            AppTestSupport.settle();
            shadowOf(list).populateItems();
            texts = AppTestSupport.texts(list);
        }
        return texts;
    }

    /** The list position of the row that shows the text. */
    private static int rowShowing(ListView list, String text) {
        // Adds the first visible position to the child index to get the adapter position; returns
        // -1 if no row shows the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        return -1;
    }

    @Test
    public void listsTheCategorysPapersAndATapOpensOneWithTheList() {
        DailyRecommendActivity activity = open(2, "趣味科学");
        assertEquals("趣味科学", ((TextView) activity.findViewById(R.id.textView_dialyPaperList_title)).getText().toString());

        List<String> listed = listed(activity, "为什么天空是蓝色的");
        assertTrue(listed.containsAll(java.util.Arrays.asList("为什么天空是蓝色的", "蜜蜂是怎样交流的")));
        // The server also holds papers of category 1, so this proves the list is filtered by the
        // id passed in.
        assertTrue("papers of other categories are not listed", !listed.contains("考前一周怎样复习最有效"));

        ListView list = (ListView) activity.findViewById(R.id.listView_dialyPaperList);
        int position = rowShowing(list, "蜜蜂是怎样交流的");
        list.performItemClick(null, position, position);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DailyDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The detail is started for a result with request code 99, which is how its reply is
        // routed back here.
        assertEquals(99, detail.requestCode);
        assertEquals("蜜蜂是怎样交流的", detail.intent.getStringExtra("key_daily_title"));
        // The whole list of two category-2 papers travels with the intent, so the detail can page
        // through it.
        assertEquals(2, ((List<?>) detail.intent.getSerializableExtra("key_daily_list")).size());

        // The detail hands back another category's link.
        Intent other = new Intent().putExtra("key_daily_cate_id", 1).putExtra("key_daily_cate_name", "学习方法");
        // Replies with result code 100 and the other category's extras; the list must then swap to
        // category 1's papers and drop the earlier ones.
        shadowOf(activity).receiveResult(detail.intent, 100, other);
        listed = listed(activity, "考前一周怎样复习最有效");
        assertTrue(listed.contains("考前一周怎样复习最有效"));
        assertTrue(!listed.contains("蜜蜂是怎样交流的"));
    }

    @Test
    public void aPaperWithoutImagesOpensItsDetail() {
        DailyRecommendActivity activity = open(2, "趣味科学");
        listed(activity, "蜜蜂是怎样交流的");
        // Blanks every loaded paper's image URLs in place, so the tap below takes the no-image
        // path.
        for (DailyPaperRecommendListBean$DailyPaper paper : DailyRecommendActivity.getDailyPapers(activity)) {
            paper.imageUrls = new String[0];
        }

        ListView list = (ListView) activity.findViewById(R.id.listView_dialyPaperList);
        int position = rowShowing(list, "蜜蜂是怎样交流的");
        list.performItemClick(null, position, position);
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        // With no images, no key_daily_url extra is set.
        assertNull(detail.getStringExtra("key_daily_url"));

        // The detail opens from that intent and pages through the list.
        ActivityController<DailyDetailActivity> opened = Robolectric.buildActivity(DailyDetailActivity.class, detail).setup();
        AppTestSupport.settle();
        // The detail's web view loads the address passed as key_web_url.
        assertEquals(detail.getStringExtra("key_web_url"),
                shadowOf(DailyDetailActivity.getWebView(opened.get())).getLastLoadedUrl());
        opened.pause().stop().destroy();
    }
}
