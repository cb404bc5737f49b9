/*
 * Builds the teachers list screen from a hand-made list of two TeacherInfo objects passed in the
 * intent, with no server involved. The test checks that the second teacher's name and intro are
 * drawn. It then clicks that teacher's row and checks that TeacherInfoActivity is started with the
 * same teacher and a back-button label naming the on-line teachers list.
 */
package com.jalsania.obnotix.question.teacherinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.TeacherInfo;
import com.jalsania.obnotix.question.TeacherInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** All teachers on duty; a row opens its teacher's card. */
@RunWith(RobolectricTestRunner.class)
public class TeachersActivityTest {

    /**
     * Sets only name and intro, the two fields the test looks for on screen and in the started
     * intent.
     */
    private static TeacherInfo teacher(String name, String intro) {
        TeacherInfo teacher = new TeacherInfo();
        teacher.name = name;
        teacher.intro = intro;
        return teacher;
    }

    @Test
    public void listsTheTeachersAndOpensOne() throws Exception {
        // As the "more" of the teachers on duty opens it.
        ArrayList<TeacherInfo> teachers = new ArrayList<TeacherInfo>();
        teachers.add(teacher("王老师", "初中数学老师"));
        teachers.add(teacher("李老师", "初中英语老师"));
        Intent intent = new Intent(Core.getInstance(), TeachersActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_TEACHERS_INFO", teachers);
        TeachersActivity activity = Robolectric.buildActivity(TeachersActivity.class, intent).setup().get();
        AppTestSupport.show("teachers", activity);

        // texts gathers every text shown under the decor view; both the name and the intro of the
        // second teacher must be among them.
        List<String> texts = AppTestSupport.texts(activity.getWindow().getDecorView());
        assertEquals(true, texts.contains("李老师") && texts.contains("初中英语老师"));
        ListView list = (ListView) activity.findViewById(R.id.listView_teachers_list);
        // Header views come first, so headers + 1 is the second teacher; the id 1 matches that
        // adapter position.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherInfoActivity.class.getName(), next.getComponent().getClassName());
        // The tapped teacher travels under the "teacherInfo" key, and its name identifies which
        // row was opened.
        assertEquals("李老师", ((TeacherInfo) next.getSerializableExtra("teacherInfo")).name);
        assertEquals(activity.getString(R.string.on_line_teachers), next.getStringExtra("KEY_TITLE_BUTTON_BACK_TEXT"));
    }
}
