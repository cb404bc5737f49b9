/*
 * Opens AnswerActivity as a logged-in fresh account, with a question id, a user id and an asker
 * name in the intent. It then checks that the answer box's record button toggles the recorder
 * panel. The strategy-button preference is set before launch, and two settle rounds run before the
 * first visibility checks.
 */
package com.jalsania.obnotix.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.account.FreshAccount;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceStore;

/** The answer box of a question screen: its recorder panel. */
@RunWith(RobolectricTestRunner.class)
public class InputViewTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void recordButtonOpensAndClosesTheRecorder() {
        // The account is logged in before the screen is built, so the screen opens for a signed-in
        // user.
        FreshAccount.logIn("secret1");
        PreferenceStore.getInstance().putBoolean("KEY_SHOW_ANSWER_STRATEGY_BUTTON", true);
        Intent intent = new Intent(Core.getInstance(), AnswerActivity.class)
                .putExtra("KEY_QUESTION_ID", "1").putExtra("KEY_USER_ID", "3").putExtra("KEY_QUESTION_USERNAME", "小明");
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        AppTestSupport.settle();
        // A second round lets work queued during the first round also run before the views are
        // read.
        AppTestSupport.settle();
        View recorder = activity.findViewById(R.id.recorderView_input);
        // At start the recorder, its forbidden badge and its red dot are all hidden.
        assertEquals(View.GONE, recorder.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imageView_record_forbidden).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imageView_record_red_point).getVisibility());

        activity.findViewById(R.id.imageButton_answer_record).performClick();
        // The first tap opens the recorder, while the pre-play view stays hidden.
        assertEquals(View.VISIBLE, recorder.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.prePlayView_input).getVisibility());

        activity.findViewById(R.id.imageButton_answer_record).performClick();
        // The second tap closes the recorder again, and the screen itself keeps running.
        assertEquals(View.GONE, recorder.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
