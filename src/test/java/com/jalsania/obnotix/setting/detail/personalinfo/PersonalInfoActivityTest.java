/*
 * Checks how PersonalInfoActivity shows FileCache.currentUser and where its school row leads. open
 * sets the cached user before building, and right reads the right-hand text of child 2*i. The
 * location row joins province, city and area with slashes and cuts the result to ten characters
 * plus "..."; the school row joins the school name with the grade's label. A tap on the school row
 * goes to the school levels when a location is set. Without a location it shows a toast and opens
 * the province picker instead.
 */
package com.jalsania.obnotix.setting.detail.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.network.entity.UserExInfo;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FileCache;

/** The location and school rows of the personal info screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static PersonalInfoActivity open(UserExInfo info) {
        // Set before the activity is built, so the rows show this user from the start.
        FileCache.currentUser = info;
        return Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
    }

    /** Row i of the list (rows and dividers alternate). */
    private static TextView right(PersonalInfoActivity activity, int i) {
        // Example: i = 1 reads child 2, the school row, passing over the divider at child 1.
        return (TextView) ((LinearLayout) activity.findViewById(R.id.linearLayout_personal_info)).getChildAt(2 * i)
                .findViewById(R.id.textView_setting_item_right);
    }

    @Test
    public void showsLocationAndSchoolWithGradeAndLeadsToTheSchoolLevels() {
        // Grade 8 must show as "初二" after the school name.
        PersonalInfoActivity activity = open(new UserExInfo(1, "北京", 2, "北京", 3, "海淀", "一中", 8));
        assertEquals("个人资料", ((TextView) activity.findViewById(R.id.text_personal_info_title)).getText().toString());
        assertEquals("北京/北京/海淀", right(activity, 0).getText().toString());
        assertEquals("一中/初二", right(activity, 1).getText().toString());

        // Here the view with id 1 is the school row.
        activity.findViewById(1).performClick();
        assertEquals(SchoolLevelActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longNamesAreCutToTenCharacters() {
        PersonalInfoActivity activity = open(new UserExInfo(1, "内蒙古自治区", 2, "呼和浩特", 3, "新城", "", 0));
        // "内蒙古自治区/呼和浩特/新城" is 14 characters long; the first 10, "内蒙古自治区/呼和浩", are kept and "..."
        // is appended.
        assertEquals("内蒙古自治区/呼和浩...", right(activity, 0).getText().toString());
        // An empty school name with grade 0 leaves the school row blank.
        assertEquals("", right(activity, 1).getText().toString());
    }

    @Test
    public void savedLocationComesBackAndLeadsOnToTheSchool() {
        org.robolectric.android.controller.ActivityController<PersonalInfoActivity> screen =
                Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        // The cached user changes after setup, so new row text can only come from the refresh on
        // the new intent.
        FileCache.currentUser = new UserExInfo(1, "北京", 2, "北京", 3, "朝阳", "", 0);
        // A new intent with the flag must refresh the location row and go straight on to the
        // school levels.
        screen.newIntent(new Intent().putExtra(PersonalInfoActivity.KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION, true));
        assertEquals("北京/北京/朝阳", right(screen.get(), 0).getText().toString());
        assertEquals(SchoolLevelActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void schoolWithoutLocationAsksForTheLocationFirst() {
        // A default UserExInfo has no location, so no school can be chosen yet.
        PersonalInfoActivity activity = open(new UserExInfo());
        activity.findViewById(1).performClick();
        assertEquals(activity.getString(R.string.text_school_set_location_first), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
        // The picker opens at level 0 with the flag set, so once the location is saved the flow
        // comes back to the school step.
        assertEquals(0, next.getIntExtra(LocationActivity.KEY_LOCATION, -1));
        assertTrue(next.getBooleanExtra(LocationActivity.KEY_GOTO_SCHOOL_GRADE_AFTER_LOCATION, false));
    }
}
