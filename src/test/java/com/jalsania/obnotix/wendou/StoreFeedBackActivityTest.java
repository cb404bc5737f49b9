/*
 * Drives the prize feedback screen as a logged-out user and checks its input rules, its
 * confirmation prompt and the reply dialog. Each test opens the screen through open(), which
 * stores the controller so close() can tear it down afterwards. commit() fills the content field
 * and clicks commit, the same way a user would. The server started once per class answers the
 * submission, and until() keeps settling the app's work until the reply dialog appears.
 */
package com.jalsania.obnotix.wendou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.jalsania.obnotix.AppTestSupport;
import com.ccxz.dadsa.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/** Feedback on a prize of the item shop: at least five characters, a guest confirms first, the server's thanks are shown. */
@RunWith(RobolectricTestRunner.class)
public class StoreFeedBackActivityTest {

    /**
     * Set by open() and read by close(). It stays null when a test never opens the screen, so
     * close() skips the teardown.
     */
    private ActivityController<StoreFeedBackActivity> controller;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void guest() {
        // Runs before each test, so every test starts as a guest. Being a guest is what makes a
        // valid commit ask for confirmation first.
        UserManager.getInstance().setLoggedIn(false);
    }

    @After
    public void close() {
        if (controller != null) {
            // Takes the activity through its remaining lifecycle, so no screen or pending work
            // carries into the next test.
            controller.pause().stop().destroy();
        }
    }

    private StoreFeedBackActivity open() {
        // As a prize's detail view opens it.
        controller = Robolectric.buildActivity(StoreFeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreFeedBackActivity.class)).setup();
        // setup() has already run create, start and resume, so the views can be found and clicked
        // right away.
        return controller.get();
    }

    private static void commit(StoreFeedBackActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editText_setting_feedback_content)).setText(text);
        activity.findViewById(R.id.button_setting_feedback_commit).performClick();
    }

    /** Lets the app's requests finish until the condition holds (or ten seconds passed). */
    private static boolean until(BooleanSupplier condition) {
        // Gives up after 20 settle rounds. After the loop the condition is checked once more, so
        // the result of the last round still counts.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            AppTestSupport.settle();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void feedbackNeedsFiveCharactersAndAGuestConfirmsBeforeTheServerThanksForIt() {
        StoreFeedBackActivity activity = open();

        commit(activity, "  ");
        // Two spaces count as no content at all, so the content looks trimmed before it is
        // checked.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        commit(activity, " 没收到 ");
        // " 没收到 " is five characters with its spaces but three once trimmed. It still gets the
        // too-short toast, so the length is counted after trimming.
        assertEquals("反馈内容至少5个字", ShadowToast.getTextOfLatestToast());
        // Neither rejected commit opened a dialog.
        assertTrue("nothing asked yet", ShadowDialog.getLatestDialog() == null);

        commit(activity, "奖品一直没有收到，请帮忙查一下");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(AppTestSupport.texts(prompt.getWindow().getDecorView()).contains("提交后客服会尽快处理，确定提交吗？"));

        prompt.findViewById(R.id.button_dialog_confirm).performClick();
        AppTestSupport.settle();
        assertTrue("the prompt is closed", !prompt.isShowing());
        // The reply arrives asynchronously. It counts as arrived once a dialog other than the
        // closed prompt is the latest one.
        assertTrue("the server took it", until(() -> ShadowDialog.getLatestDialog() != prompt));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertTrue(AppTestSupport.texts(thanks.getWindow().getDecorView()).contains("感谢反馈"));
    }

    @Test
    public void pastingPastTheLimitKeepsWhatFits() {
        EditText content = (EditText) open().findViewById(R.id.editText_setting_feedback_content);
        String chinese = new String(new char[290]).replace("\0", "奖");
        content.setText(chinese);

        content.getText().append(new String(new char[100]).replace("\0", "a"));

        // Of the 100 appended letters only 30 are kept, so the field ends at 320 characters (290 +
        // 30) and the earlier text is untouched.
        assertEquals(chinese + new String(new char[30]).replace("\0", "a"), content.getText().toString());
    }
}
