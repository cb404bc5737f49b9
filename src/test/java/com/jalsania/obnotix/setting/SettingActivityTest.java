/*
 * Tests SettingActivity for a guest and for a logged-in user. open() builds the screen only after
 * the user and preferences are set, because the screen reads them when it is created. rightText
 * reads the right-hand label inside a row. loggedOut resets the shared UserManager before each
 * test, and logIn writes the name and phone straight into the stored user. Visibility is checked
 * with isShown, which is also false when a parent is hidden, so rows in a hidden section count as
 * hidden.
 */
package com.jalsania.obnotix.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.account.BindPhoneActivity;
import com.jalsania.obnotix.account.BindPhoneFinishedActivity;
import com.jalsania.obnotix.setting.detail.PhotoModeActivity;
import com.jalsania.obnotix.setting.detail.ShortCutActivity;
import com.ccxz.dadsa.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** The settings screen, for a guest and for a logged-in user. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void loggedOut() {
        // UserManager is static; without this reset a logged-in test would carry over into the
        // next one.
        UserManager.getInstance().setLoggedIn(false);
    }

    private static void logIn(String name, String phone) {
        // Sets the state directly, with no server call, so the screen sees exactly this name and
        // phone.
        UserManager.getInstance().setLoggedIn(true);
        UserManager.getInstance().getUser().uName = name;
        UserManager.getInstance().getUser().phoneNumber = phone;
    }

    private static SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Lets work the screen starts on creation finish before any assertion.
        AppTestSupport.settle();
        return activity;
    }

    private static String rightText(SettingActivity activity, int row) {
        // Each row holds the same item layout, so its label is found by the shared id inside that
        // row.
        return ((TextView) activity.findViewById(row).findViewById(R.id.textView_setting_item_right)).getText().toString();
    }

    @Test
    public void guestSeesOnlyTheSystemSettings() {
        SettingActivity activity = open();
        assertFalse(activity.findViewById(R.id.button_setting_logout).isShown());
        assertFalse(activity.findViewById(R.id.linearLayout_setting_personal_setting).isShown());
        assertFalse(activity.findViewById(R.id.linearLayout_setting_bind).isShown());
        assertTrue(activity.findViewById(R.id.linearLayout_setting_system_setting_leaven).isShown());
        // the rows of the hidden sections hide with them: one shortcut row, no name or phone row
        assertFalse(activity.findViewById(R.id.index_shortcut).isShown());
        assertFalse(activity.findViewById(R.id.index_nick_name).isShown());
        assertFalse(activity.findViewById(R.id.textView_setting_bind_phone).isShown());
    }

    @Test
    public void loggedInUserSeesNameMaskedPhoneAndPhotoMode() {
        // A null phone is also allowed here and makes the bind row open binding (see
        // bindPhoneRowOpensBindingOrTheBoundPage).
        logIn("小明", "13812345678");
        PreferenceStore.getInstance().putInt("no_photo_mode", 1);
        SettingActivity activity = open();
        assertTrue(activity.findViewById(R.id.button_setting_logout).isShown());
        // Once logged in, the guest system section and its shortcut row are hidden.
        assertFalse(activity.findViewById(R.id.linearLayout_setting_system_setting_leaven).isShown());
        assertFalse(activity.findViewById(R.id.index_shortcut_leave).isShown());
        assertEquals("小明", rightText(activity, R.id.index_nick_name));
        // The phone keeps its first three and last four digits, and the middle four become stars,
        // so eleven digits show as 3 + 4 stars + 4.
        assertEquals("138****5678", ((TextView) activity.findViewById(R.id.textView_setting_bind_phone)).getText().toString());
        assertEquals(activity.getString(R.string.text_setting_no_bind),
                ((TextView) activity.findViewById(R.id.textView_setting_bind_sinaweibo)).getText().toString());
        // A stored no_photo_mode value of 1 shows as the "on" label.
        assertEquals("no photos: the no-photo mode is on", "开启", rightText(activity, R.id.index_no_photo_mode));
    }

    @Test
    public void theRowShowsThePhotoModeChosenOnItsScreen() throws Exception {
        // Kept as a controller, not an activity, so the screen can be paused and resumed after
        // each choice.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        // rows and labels pair by index. Each choice made on PhotoModeActivity must show up as its
        // label on the settings row.
        int[] rows = {R.id.relativelayout_nophotomode_auto, R.id.relativelayout_nophotomode_disenable,
                R.id.relativelayout_nophotomode_enable};
        String[] labels = {"仅WiFi下显示图片", "关闭", "开启"};
        for (int i = 0; i < rows.length; i++) {
            settings.get().findViewById(R.id.index_no_photo_mode_leave).performClick();
            PhotoModeActivity modes = Robolectric.buildActivity(PhotoModeActivity.class,
                    shadowOf(settings.get()).getNextStartedActivity()).setup().get();
            modes.findViewById(rows[i]).performClick();
            // Pausing and resuming is what refreshes the row from the stored mode, just as
            // returning from the mode screen would.
            settings.pause().resume();
            assertEquals(labels[i], rightText(settings.get(), R.id.index_no_photo_mode_leave));
        }
        AppTestSupport.show("setting-photo-mode", settings.get());
    }

    @Test
    public void bindPhoneRowOpensBindingOrTheBoundPage() {
        logIn("小明", null);
        SettingActivity activity = open();
        // With no phone number, the row opens binding.
        activity.findViewById(R.id.relativeLayout_setting_bind_phone).performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Changing the stored number on the same open screen is enough, which shows the row reads
        // the phone at each click.
        UserManager.getInstance().getUser().phoneNumber = "13812345678";
        activity.findViewById(R.id.relativeLayout_setting_bind_phone).performClick();
        assertEquals(BindPhoneFinishedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortcutRowDropsItsNewBadge() {
        // Set to true before opening, so the click has a badge to clear.
        PreferenceStore.getInstance().putBoolean("create_short_cut_new_show", true);
        SettingActivity activity = open();
        activity.findViewById(R.id.index_shortcut_leave).performClick();
        assertEquals(ShortCutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The default is true, so this passes only if the key was stored as false.
        assertFalse(PreferenceStore.getInstance().getBoolean("create_short_cut_new_show", true));
    }

    @Test
    public void checkUpdateTellsAnUpToDateApp() {
        SettingActivity activity = open();
        activity.findViewById(R.id.index_check_update).performClick();
        AppTestSupport.settle();
        // Against the test server, the update check ends with the up-to-date toast.
        assertEquals(activity.getString(R.string.tip_version_latest), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutEndsTheSessionAndCloses() {
        logIn("小明", null);
        SettingActivity activity = open();
        activity.findViewById(R.id.button_setting_logout).performClick();
        AppTestSupport.settle();
        // Logout ends the session, shows its toast, hides the button and finishes the screen.
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(activity.getString(R.string.text_setting_have_logout), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.button_setting_logout).getVisibility());
    }
}
