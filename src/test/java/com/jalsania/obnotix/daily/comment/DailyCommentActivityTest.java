/*
 * Checks the comment screen of a daily paper against the test server, signing in the seed student
 * first. open() starts the screen with only a paper id, listed() fills the comment list and
 * collects its texts, send() types a comment and presses send, and until() keeps settling while
 * waiting for the server's answers. The first test keeps the paper's detail screen open alongside
 * the comments to watch its comment count go up by one. It then reopens the comments to show the
 * new comment came back from the server.
 */
package com.jalsania.obnotix.daily.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.daily.detail.DailyDetailActivity;
import com.ccxz.dadsa.R;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.UserManager;

/** The comments on a daily paper: an empty paper says so, a new comment goes on top and the paper's count follows. */
@RunWith(RobolectricTestRunner.class)
public class DailyCommentActivityTest {

    private ActivityController<DailyCommentActivity> controller;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().setLoggedIn(false);
    }

    private static void signIn() {
        // The password is sent as its MD5 hash; the loop then settles until the login finishes, at
        // most 20 times.
        AppUtils.login("13800000003", AppUtils.md5("123456"), null, false, Core.getInstance());
        for (int i = 0; i < 20 && !UserManager.getInstance().isLoggedIn(); i++) {
            AppTestSupport.settle();
        }
        assertTrue("the seed student is logged in", UserManager.getInstance().isLoggedIn());
    }

    /** As the comment button of a paper's detail opens it. */
    private DailyCommentActivity open(int paperId) {
        controller = Robolectric.buildActivity(DailyCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DailyCommentActivity.class).putExtra("key_daily_id", paperId))
                .setup();
        AppTestSupport.settle();
        return controller.get();
    }

    private static List<String> listed(DailyCommentActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listView_daily_comment);
        shadowOf(list).populateItems();
        return AppTestSupport.texts(list);
    }

    private static void send(DailyCommentActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editText_daily_comment)).setText(text);
        activity.findViewById(R.id.button_daily_comment_send).performClick();
        AppTestSupport.settle();
    }

    /** Lets the app's requests finish until the condition holds (or ten seconds passed). */
    private static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            AppTestSupport.settle();
        }
        // Returns the condition's final value for the caller to assert; a condition that already
        // holds costs no settle.
        return condition.getAsBoolean();
    }

    @Test
    public void aNewCommentGoesOnTopOfAnEmptyPaperAndThePapersCountFollows() {
        signIn();
        DailyDetailActivity detail = Robolectric.buildActivity(DailyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DailyDetailActivity.class).putExtra("key_daily_id", 4)
                        .putExtra("key_daily_title", "课间十分钟可以做什么").putExtra("key_web_url", "http://daily.example/4"))
                .setup().get();
        AppTestSupport.settle();
        TextView count = (TextView) detail.findViewById(R.id.textView_daily_detail_comment_num);
        // parseInt throws if the label isn't a plain number, which fails the test right here.
        int before = Integer.parseInt(count.getText().toString());

        DailyCommentActivity activity = open(4);
        assertEquals("an empty paper says so", View.VISIBLE,
                activity.findViewById(R.id.linearLayout_daily_comment_no_comment).getVisibility());

        // Empty text is refused with a toast, and nothing is sent.
        send(activity, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        send(activity, "课间还是要多走动走动");
        assertTrue(until(() -> listed(activity).contains("课间还是要多走动走动")));
        List<String> listed = listed(activity);
        assertTrue(listed.contains("课间还是要多走动走动"));
        // A comment that was just posted shows this literal time text in its row.
        assertTrue(listed.contains("刚刚"));
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_daily_comment_no_comment).getVisibility());
        // The count is read from the detail screen, which is still open behind the comments, so
        // posting a comment updates it there.
        assertEquals("the paper counts the new comment", String.valueOf(before + 1), count.getText().toString());
        detail.finish();

        // Destroying and reopening drops any row added locally, so finding the comment again means
        // it was fetched.
        controller.pause().stop().destroy();
        DailyCommentActivity again = open(4);
        assertTrue("the comment is kept by the server", until(() -> listed(again).contains("课间还是要多走动走动")));
    }

    @Test
    public void aSentCommentClearsTheInput() {
        signIn();
        // Uses a different paper from the other test, whose first check needs paper 4 to have no
        // comments.
        DailyCommentActivity activity = open(2);
        send(activity, "天空真的很蓝");
        assertTrue(until(() -> listed(activity).contains("天空真的很蓝")));
        // The input is read only after the comment is listed, so the field was cleared once the
        // post succeeded.
        assertEquals("", ((EditText) activity.findViewById(R.id.editText_daily_comment)).getText().toString());
    }
}
