/*
 * Drives the level screen through Robolectric with the same exp and level extras its launcher
 * passes, then checks the level text, the exp text, the progress bar and the two ways the screen
 * closes. Each test builds a fresh activity with start. Expected thresholds are read from the
 * level_exps array rather than written into the test, with the level used as the index into that
 * array, so the tests follow changes to the table.
 */
package com.jalsania.obnotix.user.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.core.Core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The level screen the user page opens with the user's exp and level. */
@RunWith(RobolectricTestRunner.class)
public class UserLevelActivityTest {

    /** As UserFragmentClickListener starts it. */
    private static UserLevelActivity start(int exp, int level) {
        // The extra keys must match the ones the activity reads. setup() runs create, start and
        // resume, so the views are already filled when the assertions look at them.
        Intent intent = new Intent(Core.getInstance(), UserLevelActivity.class);
        intent.putExtra("KEY_EXP", exp);
        intent.putExtra("KEY_LEVEL", level);
        return Robolectric.buildActivity(UserLevelActivity.class, intent).setup().get();
    }

    private static String text(UserLevelActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLevelAndExpAgainstTheLevelThreshold() {
        UserLevelActivity activity = start(30, 2);
        // The level itself indexes level_exps: level 2 reads element 2. The exp text is therefore
        // expected as "30/" followed by that element, and the bar's max equals the element while
        // its progress equals the exp.
        int threshold = activity.getResources().getIntArray(R.array.level_exps)[2];

        assertEquals(activity.getString(R.string.text_user_level_your_current_level, 2),
                text(activity, R.id.textView_user_current_level));
        assertEquals("30/" + threshold, text(activity, R.id.textView_user_level_exp));
        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.progressBar_user_level);
        assertEquals(threshold, bar.getMax());
        assertEquals(30, bar.getProgress());
    }

    @Test
    public void levelPastTheTableUsesTheLastThresholdAndCapsTheExp() {
        // Level 500 is taken to lie past the end of the table, so the last element serves as the
        // threshold. An exp of 999999 is expected to be shown capped to that value, giving
        // "last/last".
        UserLevelActivity activity = start(999999, 500);
        int[] exps = activity.getResources().getIntArray(R.array.level_exps);
        int last = exps[exps.length - 1];

        assertEquals(activity.getString(R.string.text_user_level_your_current_level, 500),
                text(activity, R.id.textView_user_current_level));
        assertEquals(last + "/" + last, text(activity, R.id.textView_user_level_exp));
    }

    @Test
    public void rightSwipeOverTheScreenAndBackButtonClose() {
        UserLevelActivity activity = start(0, 0);
        swipe(activity, 0.1f, 0.9f);
        assertTrue("a right swipe closes the screen", activity.isFinishing());

        // A second activity is needed because the first one is already finishing after its right
        // swipe, so a left swipe on it would prove nothing.
        UserLevelActivity other = start(0, 0);
        swipe(other, 0.9f, 0.1f);
        assertFalse("a left swipe does not", other.isFinishing());
        other.findViewById(R.id.button_user_level_back_home).performClick();
        assertTrue(other.isFinishing());
    }

    /** A horizontal drag across the lower part of the window, from and to fractions of its width. */
    private static void swipe(UserLevelActivity activity, float from, float to) {
        View window = activity.getWindow().getDecorView();
        // Placing y at 80% of the decor view's height keeps the whole drag in the lower part of
        // the window. Only x changes between the events.
        float y = window.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        // All four events share downTime t and step their eventTime by 20 ms, so the activity sees
        // one gesture: down at from, a move to the midpoint, a move to to, and up there. With from
        // 0.1 and to 0.9, x travels rightward by 80% of the width.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, window.getWidth() * from, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, window.getWidth() * (from + to) / 2, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, window.getWidth() * to, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, window.getWidth() * to, y, 0));
    }
}
