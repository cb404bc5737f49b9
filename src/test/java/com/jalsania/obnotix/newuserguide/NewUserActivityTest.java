/*
 * Opens the new-user guide with TabActivity as the screen to go on to and checks that it has three
 * pages, each with its own dot. It then jumps to the last page by that page's dot and taps the
 * page's picture. The tap must start TabActivity, finish the guide and leave NewUserGuideLauncher
 * reporting that the guide need not be shown again.
 */
package com.jalsania.obnotix.newuserguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.tab.TabActivity;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new-user guide: its pages and dots, and its last page leading on. */
@RunWith(RobolectricTestRunner.class)
public class NewUserActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void dotsTurnThePagesAndTheLastPageLeadsToTheTabs() {
        NewUserActivity guide = Robolectric.buildActivity(NewUserActivity.class,
                new Intent(Core.getInstance(), NewUserActivity.class).putExtra("ccclllsss", TabActivity.class)).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager_newuse_guide);
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.viewgroup_newuse_guide_indicator);
        int pages = pager.getAdapter().getCount();
        assertEquals(3, pages);
        // One indicator dot per page.
        assertEquals(pages, dots.getChildCount());

        // Clicking the last dot must move the pager straight to the last index.
        dots.getChildAt(pages - 1).performClick();
        assertEquals(pages - 1, pager.getCurrentItem());
        AppTestSupport.settle();
        boolean left = false;
        // The pager's children are only its loaded pages, in no set order, so each page's picture
        // is checked and clicked if it has a listener instead of indexing by page number.
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View image = pager.getChildAt(i).findViewById(R.id.imageView_welcome_feature_guide);
            if (image.hasOnClickListeners()) {
                image.performClick();
                left = true;
            }
        }
        assertTrue("the last page's picture leads on", left);
        assertEquals(TabActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // shouldShowGuide is read with the finished guide as context; after the guide has led on,
        // it must return false.
        assertFalse("the guide is not shown again", unnamed.NewUserGuideLauncher.shouldShowGuide(guide));
    }
}
