/*
 * Walks the three-level location picker. Each LocationActivity is built with a KEY_LOCATION of 0,
 * 1 or 2 and with the flag to go on to school and grade. A tap on a row at levels 0 and 1 starts
 * the next level. At the last level the choice is saved to FileCache.currentUser, a success toast
 * shows, and the screen returns to PersonalInfoActivity with the flag still set. pick settles
 * after building and again after the tap, before any row is read or the next intent is taken.
 */
package com.jalsania.obnotix.setting.detail.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.account.FreshAccount;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FileCache;

/** Choosing province, city and area, one screen each, as the personal info screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** Opens the level, checks its first row's name and taps it; returns the screen. */
    private static LocationActivity pick(Intent intent, String first) {
        LocationActivity level = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        AppTestSupport.settle();
        LinearLayout rows = (LinearLayout) level.findViewById(R.id.linearLayout_location_content);
        assertEquals(first, ((TextView) rows.getChildAt(0).findViewById(R.id.textView_setting_item_left)).getText().toString());
        rows.getChildAt(0).performClick();
        AppTestSupport.settle();
        return level;
    }

    @Test
    public void provinceCityAndAreaAreSavedAndLeadBackToPersonalInfo() {
        // The location is saved for a logged-in account; each level's intent is taken from the
        // level before, so the extras each level forwards are checked too.
        FreshAccount.logIn("secret1");
        Intent provinces = new Intent(Core.getInstance(), LocationActivity.class)
                .putExtra(LocationActivity.KEY_LOCATION, 0)
                .putExtra(LocationActivity.KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION, true);
        LocationActivity level0 = pick(provinces, "北京");
        Intent cities = shadowOf(level0).getNextStartedActivity();
        // Level 0 must send level 1 to the next screen.
        assertEquals(1, cities.getIntExtra(LocationActivity.KEY_LOCATION, -1));
        LocationActivity level1 = pick(cities, "北京市");
        // Level 2 is reached the same way, and its first row is the area that gets saved.
        LocationActivity level2 = pick(shadowOf(level1).getNextStartedActivity(), "海淀区");

        assertEquals(level2.getString(R.string.text_location_set_success), ShadowToast.getTextOfLatestToast());
        assertEquals("海淀区", FileCache.currentUser.areaName);
        // The saved area keeps both the name and the id 10101 of the row that was tapped.
        assertEquals(10101, FileCache.currentUser.areaId);
        Intent back = shadowOf(level2).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), back.getComponent().getClassName());
        // The flag given to level 0 must still be set on PersonalInfoActivity after passing
        // through the later levels.
        assertTrue("the school step follows", back.getBooleanExtra(LocationActivity.KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION, false));
        // The last level finishes itself after starting the personal info screen.
        assertTrue(level2.isFinishing());
    }
}
