/*
 * Tests the user page, the fragment tagged "usr" in the tab screen, reached by tapping the person
 * tab. openUserTab keeps the controller and activity in fields so tests can pause and resume the
 * screen and read what it starts. click taps a view, settles and pops the next started activity.
 * The tests cover a fully visible header, the signed-in profile and counters and their reload on
 * resume, and a visitor's taps leading to login. They also cover the menu's target screens, the
 * settings update mark, and dropping a session whose cached profile is missing.
 */
package com.jalsania.obnotix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.login.LoginActivity;
import com.jalsania.obnotix.network.entity.QBean;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.setting.SettingActivity;
import com.jalsania.obnotix.tab.TabActivity;
import com.jalsania.obnotix.user.collect.CollectActivity;
import com.jalsania.obnotix.user.friend.FriendActivity;
import com.jalsania.obnotix.user.invitecode.InviteCodeActivity;
import com.jalsania.obnotix.user.level.UserLevelActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.CacheUtil;
import unnamed.ObnotixApi;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/** The user page (the last tab): the profile, the counters and the menu into the user's screens. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    /**
     * Kept so a test can drive lifecycle steps, such as pause then resume, on the screen it
     * opened.
     */
    private ActivityController<TabActivity> controller;
    private TabActivity tabs;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** The tab screen as the welcome screen starts it, on the user tab; returns the page's view. */
    private View openUserTab() {
        controller = Robolectric.buildActivity(TabActivity.class,
                new Intent(Core.getInstance(), TabActivity.class)).setup();
        tabs = controller.get();
        // The user page shows only after the person tab is tapped; settle lets the fragment load
        // before it is looked up.
        tabs.findViewById(R.id.text_tab_person).performClick();
        AppTestSupport.settle();
        // A null fragment here means the tab did not add the user page under the tag "usr".
        UserFragment fragment = (UserFragment) tabs.getSupportFragmentManager().findFragmentByTag("usr");
        assertNotNull(fragment);
        return fragment.getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private Intent click(View page, int id) {
        page.findViewById(id).performClick();
        AppTestSupport.settle();
        // Pops the next activity the tab screen started, or null if the tap started none.
        return shadowOf(tabs).getNextStartedActivity();
    }

    /** The view is on the screen whole, not pushed off or cut. */
    private static boolean whole(View page, int id) {
        View view = page.findViewById(id);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when nothing of the view shows, and a smaller shown
        // height means the view is cut. For example, a 40 px view with 30 px on screen gives
        // false.
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHeaderShowsTheUsersNameLevelAndNumberWhole() throws Exception {
        UserSession.signInNew();
        View page = openUserTab();
        // A fresh user has no bound phone, so the tip view is visible.
        assertEquals("a new user is asked to bind a phone", View.VISIBLE, page.findViewById(R.id.view_user_tips).getVisibility());
        AppTestSupport.show("person-tab", tabs);
        // Each header field must be fully visible; the resource entry name labels whichever one
        // fails.
        for (int id : new int[] {R.id.textView_user_name, R.id.textView_user_level, R.id.textView_user_duoduohao}) {
            assertTrue(tabs.getResources().getResourceEntryName(id), whole(page, id));
        }
    }

    @Test
    public void showsTheSignedInUsersProfileAndCountersAndReloadsThemOnReturn() {
        User user = UserSession.signInNew();
        View page = openUserTab();

        assertEquals(user.uName, text(page, R.id.textView_user_name));
        assertEquals(tabs.getString(R.string.text_format_level, user.level), text(page, R.id.textView_user_level));
        // The number line is the label string followed directly by the user's duoduoId.
        assertEquals(tabs.getString(R.string.text_personal_info_duoduohao) + user.duoduoId, text(page, R.id.textView_user_duoduohao));
        assertEquals(String.valueOf(user.wendou), text(page, R.id.textView_user_wendou_num));
        assertEquals(String.valueOf(user.wenTiNums),
                text(page.findViewById(R.id.user_menu_question), R.id.user_menu_right_text));
        ProgressBar level = (ProgressBar) page.findViewById(R.id.progressBar_user_level);
        assertEquals(View.VISIBLE, level.getVisibility());
        // The bar's maximum comes from the level_exps array at the user's level; level 2, for
        // instance, reads element 2. Its progress is the user's exp.
        assertEquals(tabs.getResources().getIntArray(R.array.level_exps)[user.level], level.getMax());
        assertEquals(user.exp, level.getProgress());

        // back on the page after asking a question elsewhere: the profile is loaded again
        int asked = user.wenTiNums;
        UserSession.<QBean>call(l -> ObnotixApi.addQuestion(new XNetTag("addWenTi"), 7, 2,
                "用户页测试的问题", null, 0, 0, null, l, null));
        // pause then resume stands for coming back to the page; settle lets the profile reload
        // before the count, now one higher, is read.
        controller.pause().resume();
        AppTestSupport.settle();
        assertEquals(String.valueOf(asked + 1),
                text(page.findViewById(R.id.user_menu_question), R.id.user_menu_right_text));
    }

    @Test
    public void aVisitorSeesZerosAndIsSentToLoginFromTheMenu() {
        // Signed out, the page shows the login prompt as the name and zero counters.
        UserSession.signOut();
        View page = openUserTab();
        assertEquals(tabs.getString(R.string.login_right_now), text(page, R.id.textView_user_name));
        assertEquals("0", text(page, R.id.textView_user_wendou_num));
        assertEquals(View.GONE, page.findViewById(R.id.progressBar_user_level).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.user_menu_invite_code).getVisibility());

        // Toasts are reset before each tap so the count and latest text refer to that tap only.
        ShadowToast.reset();
        assertEquals(LoginActivity.class.getName(), click(page, R.id.user_menu_question).getComponent().getClassName());
        assertEquals(tabs.getString(R.string.login_to_exprience), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        assertEquals(LoginActivity.class.getName(), click(page, R.id.imageView_user_avatar).getComponent().getClassName());
        assertEquals("a tap on the avatar goes to login without the toast", 0, ShadowToast.shownToastCount());

        // settings open without login from either title bar (the transparent one shows at the top)
        assertEquals(SettingActivity.class.getName(), click(page, R.id.button_user_setting).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), click(page, R.id.button_user_setting_transparent).getComponent().getClassName());
    }

    @Test
    public void theMenuOpensTheUsersScreens() {
        User user = UserSession.signInNew();
        View page = openUserTab();
        assertEquals(MyQuestionActivity.class.getName(), click(page, R.id.user_menu_question).getComponent().getClassName());
        assertEquals(MyAnswerActivity.class.getName(), click(page, R.id.user_menu_answer).getComponent().getClassName());
        assertEquals(CollectActivity.class.getName(), click(page, R.id.user_menu_collect).getComponent().getClassName());
        assertEquals(FriendActivity.class.getName(), click(page, R.id.user_menu_friend).getComponent().getClassName());

        // The level bar is tappable and passes exp and level to the level screen; the -1 defaults
        // would expose a missing extra.
        Intent level = click(page, R.id.progressBar_user_level);
        assertEquals(UserLevelActivity.class.getName(), level.getComponent().getClassName());
        assertEquals(user.exp, level.getIntExtra("KEY_EXP", -1));
        assertEquals(user.level, level.getIntExtra("KEY_LEVEL", -1));

        // a new student was not invited: the invite row shows and opens the invite screen for a result
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_menu_invite_code).getVisibility());
        page.findViewById(R.id.user_menu_invite_code).performClick();
        // Started for a result with request code 1101, so the tab screen receives the invite
        // screen's outcome.
        ShadowActivity.IntentForResult invite = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(InviteCodeActivity.class.getName(), invite.intent.getComponent().getClassName());
        assertEquals(1101, invite.requestCode);
    }

    @Test
    public void theUpdateMarkShowsOnSettingsUntilSettingsIsOpened() {
        UserSession.signIn();
        // The flag is stored before the page opens so the page finds it when it loads.
        PreferenceStore.getInstance().putBoolean("KEY_UPDATE_HIT_USER", true);
        View page = openUserTab();
        assertEquals(View.VISIBLE, page.findViewById(R.id.imageView_setting_redpoint).getVisibility());

        assertEquals(SettingActivity.class.getName(), click(page, R.id.button_user_setting).getComponent().getClassName());
        assertEquals(View.GONE, page.findViewById(R.id.imageView_setting_redpoint).getVisibility());
        // Opening settings also clears the stored flag, so the mark stays hidden on later visits.
        assertFalse(PreferenceStore.getInstance().getBoolean("KEY_UPDATE_HIT_USER", false));
    }

    @Test
    public void aSessionWithoutItsCachedProfileIsDropped() {
        User user = UserSession.signIn();
        // Removes the cached profile stored under "myinfo" plus the user id; opening the page then
        // signs the user out.
        CacheUtil.remove("myinfo" + user.uId);
        openUserTab();
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
