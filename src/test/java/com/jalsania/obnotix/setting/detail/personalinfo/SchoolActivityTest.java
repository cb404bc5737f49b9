/*
 * Checks the school picker, which works from the cached user's area and a grade given in the
 * intent. open logs in, sets FileCache.currentUser to an area with id 10101, builds SchoolActivity
 * with grade 8 and settles before any check. Picking a list row fills the name field. Saving
 * stores the name and the grade on the cached user, shows a success toast, starts
 * PersonalInfoActivity and finishes. Typing narrows the list, a name not in the list is saved as
 * typed, and saving with no name shows a warning.
 */
package com.jalsania.obnotix.setting.detail.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.account.FreshAccount;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.UserExInfo;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FileCache;

/** Choosing the school of the user's area and grade, or naming a new one. */
@RunWith(RobolectricTestRunner.class)
public class SchoolActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static SchoolActivity open() {
        FreshAccount.logIn("secret1");
        // The area fields decide which schools are listed; the school name and grade start empty,
        // so any saved value must come from this screen.
        FileCache.currentUser = new UserExInfo(1, "北京", 101, "北京市", 10101, "海淀区", "", 0);
        SchoolActivity activity = Robolectric.buildActivity(SchoolActivity.class,
                new Intent(Core.getInstance(), SchoolActivity.class).putExtra(SchoolActivity.KEY_GRADE, 8)).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    @Test
    public void listsTheAreasSchoolsAndSavesThePickedOne() {
        SchoolActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.listView_school);
        // Before any typing, this area lists exactly one school.
        assertEquals(1, list.getAdapter().getCount());
        // Clicking a row copies its name into the same field that is used for typing and
        // filtering.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("海淀第一中学", ((EditText) activity.findViewById(R.id.editText_school)).getText().toString());

        activity.findViewById(R.id.button_school_save).performClick();
        AppTestSupport.settle();
        assertEquals(activity.getString(R.string.text_school_set_success), ShadowToast.getTextOfLatestToast());
        assertEquals("海淀第一中学", FileCache.currentUser.newSchoolName);
        // The grade stored is the 8 sent in the intent, not the 0 the cached user started with.
        assertEquals(8, FileCache.currentUser.grade);
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typingFiltersTheListAndANewNameIsSavedAsIs() {
        SchoolActivity activity = open();
        EditText search = (EditText) activity.findViewById(R.id.editText_school);
        search.setText("第一");
        ListView list = (ListView) activity.findViewById(R.id.listView_school);
        // The typed text is offered as an entry of its own, next to the one school that matches
        // it.
        assertEquals("the typed text and the matching school", 2, list.getAdapter().getCount());

        search.setText("新建学校");
        activity.findViewById(R.id.button_school_save).performClick();
        AppTestSupport.settle();
        // A name that matches no listed school is stored exactly as typed.
        assertEquals("新建学校", FileCache.currentUser.newSchoolName);
    }

    @Test
    public void emptyNameIsRefused() {
        SchoolActivity activity = open();
        // With nothing typed, saving stops at a warning toast.
        activity.findViewById(R.id.button_school_save).performClick();
        assertEquals(activity.getString(R.string.warning_input_school), ShadowToast.getTextOfLatestToast());
    }
}
