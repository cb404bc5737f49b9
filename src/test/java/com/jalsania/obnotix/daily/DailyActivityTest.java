/*
 * Runs the daily paper list against the test server as a guest with an empty list cache, and puts
 * that state back after each test. day() builds a date with news items whose ids count up from a
 * given first id and whose links end in that id. rows() fills the ListView and keeps only children
 * that have a paper title, and titles() reads those titles. Tests check that cached days appear
 * before any request returns, that newer days go above them and replace them in the cache, that a
 * notification intent forwards straight to the detail screen, and when the push-setting tip shows.
 */
package com.jalsania.obnotix.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.daily.detail.DailyDetailActivity;
import com.jalsania.obnotix.network.entity.Daily;
import com.jalsania.obnotix.network.entity.DailyDate;
import com.jalsania.obnotix.network.entity.DailyNews;
import com.jalsania.obnotix.setting.detail.NotifSettingActivity;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.CacheUtil;
import unnamed.DailyListData;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/** The daily paper list: the papers kept from last time show at once, a notification opens its paper, a tip offers the push setting. */
@RunWith(RobolectricTestRunner.class)
public class DailyActivityTest {

    private ActivityController<DailyActivity> controller;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void guestWithEmptyCache() {
        UserManager.getInstance().setLoggedIn(false);
        // The same cache key the first test writes, so a day kept by one test can't leak into
        // another.
        CacheUtil.remove("tag_daily_cache");
    }

    @After
    public void close() {
        if (controller != null) {
            // open() reassigns the controller, so only the last screen is torn down here; a test
            // that opens a second screen destroys the first itself.
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().setLoggedIn(false);
        CacheUtil.remove("tag_daily_cache");
    }

    private DailyActivity open(Intent intent) {
        controller = Robolectric.buildActivity(DailyActivity.class, intent).setup();
        // Settling after setup lets the screen's requests answer before the test reads anything.
        AppTestSupport.settle();
        return controller.get();
    }

    private static Intent fromDiscover() {
        return new Intent(RuntimeEnvironment.getApplication(), DailyActivity.class);
    }

    private static Daily day(String ymd, String md, int firstId, String... titles) {
        Daily daily = new Daily();
        daily.date = new DailyDate();
        daily.date.ymdstr = ymd;
        daily.date.mdStr = md;
        daily.date.weekStr = "周一";
        daily.date2DailyPapers = new ArrayList<DailyNews>();
        for (String title : titles) {
            DailyNews news = new DailyNews();
            // Post-increment gives the first title firstId and each later one the next id; for
            // example, 20 gives 20 and 21, which is why the second kept paper opens with id 21.
            news.id = firstId++;
            news.title = title;
            news.linkUrl = "http://daily.example/" + news.id;
            daily.date2DailyPapers.add(news);
        }
        return daily;
    }

    /** The paper rows of the list, populated as the list shows them. */
    private static List<View> rows(DailyActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listView_daily);
        // The ListView shadow creates the item views, so getChildCount and the rows below reflect
        // the adapter's contents.
        shadowOf(list).populateItems();
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows with a title view are kept, so an index into this list matches an index
            // into titles(), not an adapter position.
            if (list.getChildAt(i).findViewById(R.id.textView_item_daily_normal_title) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static List<String> titles(DailyActivity activity) {
        List<String> titles = new ArrayList<String>();
        for (View row : rows(activity)) {
            titles.add(((TextView) row.findViewById(R.id.textView_item_daily_normal_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsThePapersKeptFromLastTimeThenTheNewDaysAboveThemAndATapOpensAPaper() {
        List<Daily> kept = Arrays.asList(day("2000-01-02", "01-02", 20, "考前怎样复习", "天空为什么是蓝色"));
        CacheUtil.putObject("tag_daily_cache", new DailyListData(null, kept));

        // There is no settle here, so the first assertion sees only what shows before any request
        // returns.
        controller = Robolectric.buildActivity(DailyActivity.class, fromDiscover()).setup();
        DailyActivity activity = controller.get();
        List<String> titles = titles(activity);
        assertTrue("kept papers show at once", titles.containsAll(Arrays.asList("考前怎样复习", "天空为什么是蓝色")));

        // Polls up to 20 settles and stops as soon as the newest paper's title is listed.
        for (int i = 0; i < 20 && !titles.contains("考前一周怎样复习最有效"); i++) {
            AppTestSupport.settle();
            titles = titles(activity);
        }
        // indexOf gives -1 for a missing title, so the >= 0 test must hold before the positions
        // are compared.
        assertTrue("the newest day is listed above the kept one",
                titles.indexOf("考前一周怎样复习最有效") >= 0
                        && titles.indexOf("考前一周怎样复习最有效") < titles.indexOf("考前怎样复习"));
        assertEquals(View.GONE, activity.findViewById(R.id.textView_daily_net_error).getVisibility());
        List<Daily> cached = CacheUtil.getObject("tag_daily_cache", DailyListData.class).dailyList;
        assertEquals("the two newest days are kept for next time", 2, cached.size());
        // The second cached day is not the one kept at the start, so the refresh pushed the old
        // day out.
        assertTrue(!cached.get(1).date.ymdstr.equals("2000-01-02"));

        View row = rows(activity).get(titles.indexOf("天空为什么是蓝色"));
        // The click goes to the row's inner layout, which opens the paper; the extras are checked
        // against day()'s numbering.
        row.findViewById(R.id.relativeLayout_item_daily_normal).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(21, detail.getIntExtra("key_daily_id", 0));
        assertEquals("天空为什么是蓝色", detail.getStringExtra("key_daily_title"));
        assertEquals("http://daily.example/21", detail.getStringExtra("key_web_url"));
    }

    @Test
    public void aDailyNotificationOpensItsPaper() {
        // As the push receiver's notification opens it.
        Intent intent = fromDiscover().putExtra("key_is_from_notification", true)
                .putExtra("key_daily_id", 7).putExtra("key_daily_title", "今日日报")
                .putExtra("key_web_url", "http://daily.example/7");
        DailyActivity activity = open(intent);

        // open() has already settled, so the forward to the detail screen happens while the list
        // is starting, with no tap.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("key_daily_id", 0));
        assertEquals("今日日报", detail.getStringExtra("key_daily_title"));
        assertEquals("http://daily.example/7", detail.getStringExtra("key_web_url"));
        // Opened from a notification, the back button shows R.string.back.
        assertEquals(activity.getString(R.string.back),
                ((TextView) activity.findViewById(R.id.button_daily_back)).getText().toString());
    }

    @Test
    public void aLoggedInUserWithDailyPushOffIsOfferedTheSetting() {
        // Both push switches are on, yet a guest still sees no tip.
        PreferenceStore.getInstance().putBoolean("notif_push", true);
        PreferenceStore.getInstance().putBoolean("daily_notif_push", true);
        DailyActivity guest = open(fromDiscover());
        assertEquals(View.GONE, guest.findViewById(R.id.topTipView_daily).getVisibility());
        // The guest screen is destroyed before open() replaces the controller, so only one list is
        // live.
        controller.pause().stop().destroy();

        UserManager.getInstance().setLoggedIn(true);
        DailyActivity allOn = open(fromDiscover());
        assertEquals(View.GONE, allOn.findViewById(R.id.topTipView_daily).getVisibility());

        PreferenceStore.getInstance().putBoolean("daily_notif_push", false);
        // Pausing and resuming makes the screen read the switch again, so the tip appears without
        // reopening the screen.
        controller.pause();
        controller.resume();
        DailyTopTipView tip = (DailyTopTipView) allOn.findViewById(R.id.topTipView_daily);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.findViewById(R.id.button_tip).performClick();
        assertEquals(NotifSettingActivity.class.getName(),
                shadowOf(allOn).getNextStartedActivity().getComponent().getClassName());
        // Sets the daily switch back on, as it was at the start of the test.
        PreferenceStore.getInstance().putBoolean("daily_notif_push", true);
    }
}
