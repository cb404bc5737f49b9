/*
 * Tests that TeacherInfoActivity fills its views in either of two ways: by loading a teacher from
 * the server with the user id in "key_teacher_uid", or by showing a TeacherInfo passed whole in
 * the "teacherInfo" extra. The back button shows the caller's KEY_TITLE_BUTTON_BACK_TEXT extra,
 * and the text_back string when no such extra is given.
 */
package com.jalsania.obnotix.question;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.TeacherInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A teacher's card: who they are, how they teach and how often their answers are adopted. */
@RunWith(RobolectricTestRunner.class)
public class TeacherInfoActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static TeacherInfoActivity open(Intent intent) {
        // Opens the activity with the caller's intent; settling lets a load by user id finish.
        TeacherInfoActivity activity = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static String text(TeacherInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsTheTeacherOfAUserId() throws Exception {
        // As a teacher's name in an answer opens it.
        Intent intent = new Intent(Core.getInstance(), TeacherInfoActivity.class);
        // User id "2" picks the seed teacher whose fields are checked below.
        intent.putExtra("key_teacher_uid", "2");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TeacherInfoActivity activity = open(intent);
        AppTestSupport.show("teacher-info", activity);

        assertEquals("李老师", text(activity, R.id.name));
        assertEquals("二级教师", text(activity, R.id.coursename));
        assertEquals("擅长语法与写作。", text(activity, R.id.intro_detail));
        assertEquals("6小时", text(activity, R.id.online_time));
        // With no back-text extra, the default back string is shown.
        assertEquals(activity.getString(R.string.text_back), text(activity, R.id.button_setting_about_home));
    }

    @Test
    public void showsAGivenTeacherUnderTheCallersBackText() {
        // As the teachers list opens it.
        TeacherInfo teacher = new TeacherInfo();
        teacher.name = "赵老师";
        teacher.identity = "特级教师";
        // adoptPercent 75 is shown as "75%" and anum 12 as "12", as the assertions below check.
        teacher.adoptPercent = 75;
        teacher.anum = 12;
        Intent intent = new Intent(Core.getInstance(), TeacherInfoActivity.class);
        intent.putExtra("teacherInfo", teacher);
        // A given back text takes the place of the default.
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", "在线老师");
        TeacherInfoActivity activity = open(intent);

        assertEquals("赵老师", text(activity, R.id.name));
        assertEquals("75%", text(activity, R.id.adoptpercent));
        assertEquals("12", text(activity, R.id.anum));
        assertEquals("在线老师", text(activity, R.id.button_setting_about_home));
    }
}
