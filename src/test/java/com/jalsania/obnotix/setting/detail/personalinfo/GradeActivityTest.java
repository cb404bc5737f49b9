/*
 * Checks the chain from school level to grade to school choice. SchoolLevelActivity passes the
 * chosen level on in KEY_SCHOOL_LEVEL. GradeActivity lists the grades of that level and passes the
 * number of the tapped grade to SchoolActivity in KEY_GRADE.
 */
package com.jalsania.obnotix.setting.detail.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From a school level to its grades, and from a grade (numbered 1 to 12) to the school choice. */
@RunWith(RobolectricTestRunner.class)
public class GradeActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void middleSchoolListsItsGradesNumberedFromSeven() {
        SchoolLevelActivity levels = Robolectric.buildActivity(SchoolLevelActivity.class).setup().get();
        // The level rows carry ids set at runtime; the row with id 1 sends level 1, the middle
        // school level, to the grade screen.
        levels.findViewById(1).performClick();
        Intent toGrades = shadowOf(levels).getNextStartedActivity();
        assertEquals(1, toGrades.getIntExtra(PersonalInfoActivity.KEY_SCHOOL_LEVEL, -1));

        GradeActivity grades = Robolectric.buildActivity(GradeActivity.class, toGrades).setup().get();
        LinearLayout list = (LinearLayout) grades.findViewById(R.id.linearLayout_personal_info);
        // Child 4 of the list must be the row labeled "初三", and tapping it must send grade 9 on to
        // the school screen.
        assertEquals("初三", ((TextView) list.getChildAt(4).findViewById(R.id.textView_setting_item_left)).getText().toString());
        list.getChildAt(4).performClick();
        Intent toSchool = shadowOf(grades).getNextStartedActivity();
        assertEquals(SchoolActivity.class.getName(), toSchool.getComponent().getClassName());
        assertEquals(9, toSchool.getIntExtra(SchoolActivity.KEY_GRADE, -1));
    }

    @Test
    public void highSchoolGradesStartAtTen() {
        // The high school level, 2, is given straight in the intent; its first child must send
        // grade 10, so its grades continue on from the middle school grades.
        GradeActivity grades = Robolectric.buildActivity(GradeActivity.class,
                new Intent().putExtra(PersonalInfoActivity.KEY_SCHOOL_LEVEL, 2)).setup().get();
        ((LinearLayout) grades.findViewById(R.id.linearLayout_personal_info)).getChildAt(0).performClick();
        assertEquals(10, shadowOf(grades).getNextStartedActivity().getIntExtra(SchoolActivity.KEY_GRADE, -1));
    }
}
