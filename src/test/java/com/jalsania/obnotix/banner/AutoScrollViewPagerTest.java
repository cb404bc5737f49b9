/*
 * Tests the banner pager of the answer tab. banner makes a banner config for the answer block,
 * valid from a day ago to a day ahead, closable, turning every 3000 ms, with its stored close time
 * reset. answerTab puts the configs into ConfigManager, builds TabActivity on tab 0 and searches
 * the main fragment's message layout with find. Configs are cleared after each test so other tests
 * see no banners.
 */
package com.jalsania.obnotix.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.main.MainFragment;
import com.jalsania.obnotix.network.entity.CircleBannerConfig;
import com.jalsania.obnotix.tab.TabActivity;
import com.jalsania.obnotix.webview.CordovaWebViewActivity;
import com.ccxz.dadsa.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConfigManager;
import unnamed.PreferenceStore;

/** The banners of the answer tab (block 6), as the configuration names them. */
@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewPagerTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @After
    public void noBanners() {
        // Runs after every test, so banners set here never reach later tests.
        ConfigManager.getInstance().getConfig().circleBannerConfigs = null;
    }

    private static CircleBannerConfig banner(int id) {
        // 86400000 ms is 24 hours, so the window runs from yesterday to tomorrow and always spans
        // now.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        CircleBannerConfig banner = new CircleBannerConfig();
        banner.id = id;
        banner.blockId = CircleBannerConfig.BLOCK_ID_ANSWER;
        banner.startTime = format.format(new Date(System.currentTimeMillis() - 86400000L));
        banner.endTime = format.format(new Date(System.currentTimeMillis() + 86400000L));
        banner.destination = CircleBannerConfig.DESTINATION_ACTIVITY;
        banner.imgUrl = "http://www.study-app.example/img/banner" + id + ".png";
        banner.url = "http://127.0.0.1/act" + id + ".htm";
        banner.title = "活动" + id;
        banner.closable = true;
        banner.duration = 3000;
        banner.height = 120;
        // The key is the prefix plus the id, for example "banner_cancel_timemillis_with_id71". A
        // zero close time keeps an earlier close from hiding the banner.
        PreferenceStore.getInstance().putLong("banner_cancel_timemillis_with_id" + id, 0L);
        return banner;
    }

    /** The answer tab, opened once the configuration names these banners. */
    private static AutoScrollViewPager answerTab(TabActivity[] tabs, CircleBannerConfig... banners) {
        // Pending work settles before the configuration is replaced.
        AppTestSupport.settle();
        List<CircleBannerConfig> list = new ArrayList<CircleBannerConfig>();
        for (CircleBannerConfig banner : banners) {
            list.add(banner);
        }
        ConfigManager.getInstance().getConfig().circleBannerConfigs = list;
        // tabs works as an out parameter: the caller needs the activity to read the intents it
        // starts. Each call replaces tabs[0].
        tabs[0] = Robolectric.buildActivity(TabActivity.class,
                new Intent(Core.getInstance(), TabActivity.class).putExtra("WHERE", 0)).setup().get();
        AppTestSupport.settle();
        MainFragment main = (MainFragment) tabs[0].getSupportFragmentManager().findFragmentByTag("m");
        // Gives null when the layout holds no pager, which a caller may get when no banner is
        // shown.
        return find(MainFragment.getMessageLayout(main));
    }

    /**
     * Depth-first search returning the first AutoScrollViewPager found, or null.
     */
    private static AutoScrollViewPager find(View view) {
        if (view instanceof AutoScrollViewPager) {
            return (AutoScrollViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AutoScrollViewPager found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bannerOpensItsPageAndClosingHidesItForGood() {
        TabActivity[] tabs = new TabActivity[1];
        AutoScrollViewPager pager = answerTab(tabs, banner(71));
        assertNotNull(pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(1, pager.pageCount);

        // With one banner, child 0 is its page.
        BannerView shown = (BannerView) pager.viewPager.getChildAt(0);
        shown.findViewById(R.id.banner_image).performClick();
        Intent page = shadowOf(tabs[0]).getNextStartedActivity();
        assertEquals(CordovaWebViewActivity.class.getName(), page.getComponent().getClassName());
        // An activity destination opens CordovaWebViewActivity, and the banner's URL appears among
        // its extras.
        assertTrue(page.getExtras().toString().contains("http://127.0.0.1/act71.htm"));

        // Closing hides the pager and stores a close time above zero for id 71.
        shown.findViewById(R.id.banner_close).performClick();
        assertEquals(View.GONE, pager.getVisibility());
        assertTrue(PreferenceStore.getInstance().getLong("banner_cancel_timemillis_with_id71", 0L) > 0);
        // The tab is reopened with the same config. The check passes if there is no pager, or its
        // configs are null or empty.
        AutoScrollViewPager again = answerTab(tabs, ConfigManager.getInstance().getConfig().circleBannerConfigs.get(0));
        assertFalse("a closed banner stays away", again != null && again.configs != null && !again.configs.isEmpty());
    }

    @Test
    public void severalBannersTurnByThemselves() {
        AutoScrollViewPager pager = answerTab(new TabActivity[1], banner(72), banner(73));
        assertEquals(2, pager.pageCount);
        int first = pager.viewPager.getCurrentItem();
        // the first turn may wait the default ten seconds; after it, each banner's own duration
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10100));
        int second = pager.viewPager.getCurrentItem();
        assertTrue(second > first);
        // 3100 ms is the banner's 3000 ms duration plus a margin, so exactly one more page turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(second + 1, pager.viewPager.getCurrentItem());
    }
}
