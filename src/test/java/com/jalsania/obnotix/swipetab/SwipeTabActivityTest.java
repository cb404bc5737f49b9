/*
 * Checks that a swipe-tab screen keeps its title row and its ViewPager in step, through the
 * tabTitles and viewPager fields of MyItemsActivity. A tap on a title must turn the pager to that
 * page. Setting the pager's page must select the matching title and clear the other, so only one
 * of the two titles is selected at a time.
 */
package com.jalsania.obnotix.swipetab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.wendou.MyItemsActivity;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Swipe-tab screens (here the item shop's "my items"): titles and pages follow each other. */
@RunWith(RobolectricTestRunner.class)
public class SwipeTabActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void tappingATitleTurnsThePageAndSwipingMovesTheTitle() {
        MyItemsActivity activity = Robolectric.buildActivity(MyItemsActivity.class).setup().get();
        AppTestSupport.settle();
        assertEquals(2, activity.tabTitles.size());
        assertEquals(activity.getString(R.string.virtual_items), activity.tabTitles.get(1).getText().toString());

        // Tapping title 1 turns the pager to page 1 and moves the selection to that title.
        activity.tabTitles.get(1).performClick();
        AppTestSupport.settle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(activity.tabTitles.get(1).isSelected());
        assertFalse(activity.tabTitles.get(0).isSelected());

        // Setting the page directly, as a swipe does, must move the selection back to title 0.
        activity.viewPager.setCurrentItem(0);
        AppTestSupport.settle();
        assertTrue(activity.tabTitles.get(0).isSelected());
        assertFalse(activity.tabTitles.get(1).isSelected());
    }
}
