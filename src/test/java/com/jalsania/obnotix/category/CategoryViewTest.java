/*
 * Tests the board chooser of SendCircleActivity. Tapping the category button opens a popup list of
 * boards, and choose taps a row of the popup shown last. A board without grades sets the label at
 * once. The board at row 3 opens a second popup of grades, and the label becomes the board title,
 * a space and the grade.
 */
package com.jalsania.obnotix.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.circle.SendCircleActivity;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The board chooser of a new circle post: boards, and the grades under the study board. */
@RunWith(RobolectricTestRunner.class)
public class CategoryViewTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Depth-first search for the first ListView in a view tree, or null.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps row i of the popup shown last. */
    private static void choose(int i) {
        // The latest popup is read from the application's shadow; the isShowing check fails early
        // if the tap opened nothing.
        PopupWindow popup = shadowOf(Core.getInstance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = listIn(popup.getContentView());
        // The row view is built from the adapter, so the popup needs no layout. Position and id
        // are both i.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        AppTestSupport.settle();
    }

    private static String shown(SendCircleActivity activity) {
        return ((TextView) activity.findViewById(R.id.textView_category_grade_describe)).getText().toString();
    }

    @Test
    public void boardWithoutGradesIsChosenAtOnce() {
        SendCircleActivity activity = Robolectric.buildActivity(SendCircleActivity.class).setup().get();
        // Before any choice, the label asks for a board.
        assertEquals(activity.getString(R.string.circle_block_required), shown(activity));
        activity.findViewById(R.id.button_category_grade).performClick();
        choose(0);
        assertEquals(activity.getResources().getStringArray(R.array.text_circle_titles)[0], shown(activity));
    }

    @Test
    public void studyBoardAsksForTheGradeToo() {
        SendCircleActivity activity = Robolectric.buildActivity(SendCircleActivity.class).setup().get();
        activity.findViewById(R.id.button_category_grade).performClick();
        // Row 3 opens the grade popup instead of setting the label.
        choose(3);
        PopupWindow grades = shadowOf(Core.getInstance()).getLatestPopupWindow();
        ListView list = listIn(grades.getContentView());
        // The grade text is read before tapping, while the grade popup is the latest. The label
        // then expected is, for example, titles[3] + " " + grade.
        String grade = (String) list.getAdapter().getItem(1);
        choose(1);
        assertEquals(activity.getResources().getStringArray(R.array.text_circle_titles)[3] + " " + grade, shown(activity));
    }
}
