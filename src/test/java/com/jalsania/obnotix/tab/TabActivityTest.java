/*
 * Checks the rules TabActivity applies itself; every test builds it through open, which runs setup
 * and settles. The WHERE extra picks the first tab and a posted event switches it. A message event
 * shows a badge with the sum of the user's message count, unread broadcasts and OCR messages. Back
 * must be pressed twice to leave. A BT_VERSION extra that needs an upgrade starts UpdateActivity,
 * and a TERMINATE intent finishes the screen. A visit to the person tab hides its red dot for
 * later screens too. The ask button leads through the question-type and question screens to the
 * answer screen.
 */
package com.jalsania.obnotix.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTVersion;
import com.jalsania.obnotix.question.Asking;
import com.jalsania.obnotix.question.QuestionActivity;
import com.jalsania.obnotix.question.SelectQuestionTypeActivity;
import com.jalsania.obnotix.update.view.UpdateActivity;
import com.jalsania.obnotix.user.UserSession;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.BroadcastMsgStore;
import unnamed.EventMessage;
import unnamed.Notifier;
import unnamed.OcrMsgManager;
import unnamed.UserManager;

/** The tab screen's own rules: which tab shows, the message badge, leaving, updates. */
@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Returns the controller rather than the activity, so tests can deliver new intents to the
     * same screen later.
     */
    private static ActivityController<TabActivity> open(Intent intent) {
        ActivityController<TabActivity> tabs = Robolectric.buildActivity(TabActivity.class, intent).setup();
        AppTestSupport.settle();
        return tabs;
    }

    @Test
    public void whereExtraAndTabEventChooseTheTab() {
        // WHERE 0 must select the answer tab and not the photo tab.
        TabActivity tabs = open(new Intent(Core.getInstance(), TabActivity.class).putExtra("WHERE", 0)).get();
        assertTrue(tabs.findViewById(R.id.text_tab_answer).isSelected());
        assertFalse(tabs.findViewById(R.id.text_tab_photo).isSelected());

        // An event of kind 23 carrying 3 must move the selection to the discover tab.
        Notifier.getInstance().postEvent(new EventMessage(23, Integer.valueOf(3)));
        AppTestSupport.settle();
        assertTrue(tabs.findViewById(R.id.text_tab_discover).isSelected());
        assertFalse(tabs.findViewById(R.id.text_tab_answer).isSelected());
    }

    @Test
    public void messageBadgeCountsUnreadMessages() {
        TabActivity tabs = open(new Intent(Core.getInstance(), TabActivity.class)).get();
        // Changes the counts on the shared user object, then posts an event of kind 2 so the
        // screen recomputes the badge.
        UserManager.getInstance().getUser().setMsgCount(5, 2);
        Notifier.getInstance().postEvent(new EventMessage(2));
        AppTestSupport.settle();
        // The expected value adds the same three sources as the badge, so it holds whatever the
        // stores already contain.
        int expected = UserManager.getInstance().getUser().getMsgCount()
                + BroadcastMsgStore.getInstance().getUnreadCount() + OcrMsgManager.getInstance().getOcrMsgCount();
        TextView badge = TabActivity.getMessageBadge(tabs);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Sums above 99 show "..."; for example a sum of 120 shows "..." and a sum of 7 shows "7".
        assertEquals(expected > 99 ? "..." : String.valueOf(expected), badge.getText().toString());
        // Clears the counts on the shared user so the next test does not start with a badge.
        UserManager.getInstance().getUser().setMsgCounts(null);
    }

    @Test
    public void backOnceWarnsAndBackTwiceLeaves() {
        TabActivity tabs = open(new Intent(Core.getInstance(), TabActivity.class)).get();
        tabs.onBackPressed();
        // The first back only shows the toast and keeps the screen open.
        assertEquals(tabs.getString(R.string.controller_click_again_to_exit_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        // A second back right after the first finishes the screen.
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void updateExtraOpensTheOfferAndTerminateEndsTheTabs() {
        BTVersion version = new BTVersion();
        // needUpgrade must be true for the update screen to open; only it and url are set on the
        // version.
        version.needUpgrade = true;
        version.url = "http://127.0.0.1/none.apk";
        ActivityController<TabActivity> tabs = open(new Intent(Core.getInstance(), TabActivity.class).putExtra("BT_VERSION", version));
        assertEquals(UpdateActivity.class.getName(), shadowOf(tabs.get()).getNextStartedActivity().getComponent().getClassName());

        // A new intent with TERMINATE finishes the running tab screen.
        tabs.newIntent(new Intent(Core.getInstance(), TabActivity.class).putExtra("TERMINATE", true));
        assertTrue(tabs.get().isFinishing());
    }

    @Test
    public void visitingThePersonTabClearsItsRedPoint() {
        TabActivity tabs = open(new Intent(Core.getInstance(), TabActivity.class)).get();
        ImageView point = (ImageView) tabs.findViewById(R.id.imageView_user_red_point);
        assertEquals(View.VISIBLE, point.getVisibility());
        // The point is drawn as a red oval GradientDrawable, not loaded from an image resource.
        GradientDrawable dot = (GradientDrawable) point.getDrawable();
        assertEquals("a red dot", GradientDrawable.OVAL, dot.getShape());
        assertEquals(Color.RED, dot.getColor().getDefaultColor());
        tabs.findViewById(R.id.text_tab_person).performClick();
        AppTestSupport.settle();
        // The visit hides the point at once.
        assertEquals(View.GONE, tabs.findViewById(R.id.imageView_user_red_point).getVisibility());
        // A newly built tab screen also keeps the point hidden, so the visit is remembered beyond
        // this activity.
        TabActivity again = open(new Intent(Core.getInstance(), TabActivity.class)).get();
        assertEquals(View.GONE, again.findViewById(R.id.imageView_user_red_point).getVisibility());
    }

    @Test
    public void askButtonLeadsToAskingAQuestion() throws Exception {
        // Signs in a new user before the tab screen is built.
        UserSession.signInNew();
        TabActivity tabs = open(new Intent(Core.getInstance(), TabActivity.class)).get();
        tabs.findViewById(R.id.button_ask).performClick();
        AppTestSupport.settle();
        // The button on the ask screen must start question type selection.
        Asking.onScreen(R.id.imageButton_ask).performClick();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SelectQuestionTypeActivity.class.getName(), next.getComponent().getClassName());

        SelectQuestionTypeActivity type = Robolectric.buildActivity(SelectQuestionTypeActivity.class, next).setup().get();
        AppTestSupport.settle();
        // Picks the user question type; the intent it starts is used to build the question screen.
        type.findViewById(R.id.textView_select_question_type_user).performClick();
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class,
                shadowOf(type).getNextStartedActivity()).setup().get();
        AppTestSupport.settle();
        // Chooses course 1 and fills in the question text before committing.
        Asking.chooseCourse(question, 1);
        ((EditText) question.findViewById(R.id.editText_question_content)).setText("月亮为什么会有圆缺变化");
        question.findViewById(R.id.button_question_commit).performClick();
        // The commit's started activity is read only after four settle passes.
        for (int i = 0; i < 4; i++) {
            AppTestSupport.settle();
        }
        // A committed question must lead to the answer screen.
        assertEquals(AnswerActivity.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());
    }
}
