/*
 * Drives the share sheet from two entry points, the settings row and the prompt that follows
 * adopting an answer, and checks the daily reward rule for both. shareTwice reads the wendou
 * figure off the person tab, stores an empty daily-share date, builds the sheet from the given
 * intent and shares twice. Each share goes through share, which clicks a grid cell, feeds any
 * activity the target started back to the sheet as a new intent, and collects the texts of
 * view-backed toasts. The first share of the day must show the reward tip and raise wendou by 2.
 * The second share shows only the plain success tip and leaves the sheet open.
 */
package com.jalsania.obnotix.setting.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.answer.AnswerView;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.question.Asking;
import com.jalsania.obnotix.setting.SettingActivity;
import com.jalsania.obnotix.tab.TabActivity;
import com.jalsania.obnotix.user.UserSession;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** Sharing the app, as the settings and the adopted answer's prompt open the share sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareViaAppActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** The wendou figure the person tab shows. */
    private static int wendouOnPersonTab() {
        // Builds a fresh tab screen on every call, so the figure is read from the current user
        // data and not from a screen built earlier.
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, new Intent(Core.getInstance(), TabActivity.class)).setup().get();
        tabs.findViewById(R.id.text_tab_person).performClick();
        AppTestSupport.settle();
        // The label is parsed as an int; a label that is not numeric throws NumberFormatException
        // and fails the test.
        return Integer.parseInt(((TextView) tabs.findViewById(R.id.textView_user_wendou_num)).getText().toString());
    }

    /** Shares to the target at the position; Weibo's answer comes back to the sheet as a new intent. */
    private static List<String> share(ActivityController<ShareViaAppActivity> sheet, int position) {
        GridView grid = (GridView) sheet.get().findViewById(R.id.gridView_setting_share_via_app);
        // performItemClick needs the laid-out child at that position; the position is passed both
        // as the index and as the row id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppTestSupport.settle();
        // getNextStartedActivity removes the intent it returns, so a reply is delivered at most
        // once per share; null means the target started nothing.
        Intent answer = shadowOf(sheet.get()).getNextStartedActivity();
        if (answer != null) {
            sheet.newIntent(answer);
        }
        AppTestSupport.settle();
        List<String> shown = new ArrayList<String>();
        // Toasts that have no custom view add nothing, so only view-backed toasts reach the
        // returned list.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // the app's own messages are yellow toasts
            shown.addAll(toast.getView() == null ? Collections.<String>emptyList() : AppTestSupport.texts(toast.getView()));
        }
        // Clears the recorded toasts so the next call to share sees only its own messages.
        ShadowToast.reset();
        return shown;
    }

    /** Two shares from the sheet: the first of the day earns wendou, the second just succeeds. */
    private static void shareTwice(Intent intent, int first, int second, String name) throws Exception {
        int wendou = wendouOnPersonTab();
        // a new day: this device has shared nothing yet
        PreferenceStore.getInstance().putString("key_daily_share_date", "");
        ShadowToast.reset();
        ActivityController<ShareViaAppActivity> sheet = Robolectric.buildActivity(ShareViaAppActivity.class, intent).setup();
        ShareViaAppActivity activity = sheet.get();
        assertEquals("分享到", ((TextView) activity.findViewById(R.id.textView_share_title)).getText().toString());
        // The reward tip is formatted with the arguments 2 and 10; the 2 matches the wendou rise
        // checked two lines below.
        assertEquals(Arrays.asList(activity.getString(R.string.text_share_everyday_share_success_tips, 2, 10)), share(sheet, first));
        AppTestSupport.show(name, activity);
        // Example: if the tab showed 30 before the first share, it must show 32 after it.
        assertEquals(wendou + 2, wendouOnPersonTab());
        // A second share on the same day must bring only the plain success tip and no reward.
        assertEquals(Arrays.asList(activity.getString(R.string.text_share_share_success_tips)), share(sheet, second));
        // Sharing never closes the sheet; it stays open after both shares.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sharesFromSettingsToQQAndWechatFriends() throws Exception {
        UserSession.signInNew();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.index_share_via_social_app).performClick();
        // The click starts the sheet and shares nothing itself; the captured intent is the one
        // shareTwice builds the sheet from.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ShareViaAppActivity.class.getName(), intent.getComponent().getClassName());
        // The default of true means an absent key would fail this check, so the flag must have
        // been written as false when the sheet opened.
        assertFalse("the settings' New badge goes", PreferenceStore.getInstance().getBoolean("share_via_app_new_show", true));
        // From settings the shares go to grid positions 0 and then 2.
        shareTwice(intent, 0, 2, "share-settings");
    }

    @Test
    public void sharesFromTheAdoptedAnswersPromptToWeiboAndWechatTimeline() throws Exception {
        // Asking.askedAndAnswered supplies the id of a question with an answer that can be
        // adopted; the signed-in user's id is sent with it.
        String question = Asking.askedAndAnswered();
        String uid = UserManager.getInstance().getUser().uId;
        // the prompt comes with every seventh adoption: this is the eighth
        Core.getInstance().getSharedPreferences("cainafenxiang", Context.MODE_PRIVATE).edit().putInt("adt", 7).commit();
        Intent open = new Intent(Core.getInstance(), AnswerActivity.class).putExtra("KEY_QUESTION_ID", question)
                .putExtra("KEY_USER_ID", uid);
        AnswerActivity page = Robolectric.buildActivity(AnswerActivity.class, open).setup().get();
        AppTestSupport.settle();
        AnswerView answers = AnswerActivity.getAnswerView(page);
        // The first answer row is built directly from the adapter, not taken from the list's
        // laid-out children.
        View row = AnswerView.getAnswerAdapterOf(answers).getView(0, null, AnswerView.getListView(answers));
        row.findViewById(R.id.relativeLayout_item_answer_adopt).performClick();
        // The first confirm accepts the adoption; after settling, the latest dialog is the share
        // prompt, and its confirm starts the sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
        AppTestSupport.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_confirm).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        // The sheet learns where it was opened from through SHARE_FROM, expected to be 8 on this
        // path.
        assertEquals(8, intent.getIntExtra("SHARE_FROM", 0));
        // From the adoption prompt the shares go to grid positions 4 and then 3.
        shareTwice(intent, 4, 3, "share-adopted");
    }
}
