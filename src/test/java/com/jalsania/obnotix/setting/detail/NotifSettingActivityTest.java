/*
 * Tests NotifSettingActivity. Each row's on and off labels follow a stored switch, and a tap on
 * the row's button flips the switch and stores the new value. row picks a row within a group,
 * hotspot finds the row's button, and shownOn reads its two labels. Preferences are written before
 * the screen is built, because the rows read them on creation.
 */
package com.jalsania.obnotix.setting.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.obnotix.AppTestSupport;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceStore;
import unnamed.PushKeys;

/** The notification switches: each row shows its stored state and a tap stores the other one. */
@RunWith(RobolectricTestRunner.class)
public class NotifSettingActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Row index 1 is child 2 of the group, and row index 2 is child 4.
     */
    private static View row(NotifSettingActivity activity, int group, int index) {
        // rows and dividers alternate in each group
        return ((LinearLayout) activity.findViewById(group)).getChildAt(index * 2);
    }

    /** The row's switch button; its id is replaced by the group and row number. */
    private static View hotspot(View row) {
        // A depth-first search that returns the first Button found, or null if the subtree has
        // none. Every row passed in must therefore hold a Button.
        if (row instanceof android.widget.Button) {
            return row;
        }
        if (row instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
                View found = hotspot(((android.view.ViewGroup) row).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shownOn(View row) {
        // Only the on label visible counts as on. A row showing both labels counts as off.
        return row.findViewById(R.id.textView_setting_notif_checkBox_on).getVisibility() == View.VISIBLE
                && row.findViewById(R.id.textView_setting_notif_checkBox_off).getVisibility() != View.VISIBLE;
    }

    @Test
    public void rowsShowStoredStatesAndTapsStoreTheOther() {
        PreferenceStore.getInstance().putBoolean("notif_push", true);
        PreferenceStore.getInstance().putBoolean("daily_notif_push", false);
        // KEYS[9] is the switch key for module 9.
        PreferenceStore.getInstance().putBoolean(PushKeys.KEYS[9], true);
        PreferenceStore.getInstance().putBoolean("notif_vibrate", true);
        NotifSettingActivity activity = Robolectric.buildActivity(NotifSettingActivity.class).setup().get();

        View push = row(activity, R.id.linearLayout_setting_notif_push, 0);
        View daily = row(activity, R.id.linearLayout_setting_notif_push, 1);
        assertTrue(shownOn(push));
        assertFalse(shownOn(daily));

        // One tap changes the row's labels to off and also stores false.
        hotspot(push).performClick();
        assertFalse(shownOn(push));
        // The default is true, so this passes only if false was actually stored.
        assertFalse(PreferenceStore.getInstance().getBoolean("notif_push", true));

        hotspot(daily).performClick();
        // The default is false, so only a stored true passes.
        assertTrue(PreferenceStore.getInstance().getBoolean("daily_notif_push", false));

        // the first message row is the answers module (9)
        hotspot(row(activity, R.id.linearLayout_setting_notif_notif, 0)).performClick();
        // Tapping the first message row stored false under the module 9 key.
        assertFalse(PreferenceStore.getInstance().getBoolean(PushKeys.KEYS[9], true));

        // Row 1 of the sound and vibrate group is the vibrate switch, and tapping it stores false.
        hotspot(row(activity, R.id.linearLayout_setting_notif_sound_vibrate, 1)).performClick();
        assertFalse(PreferenceStore.getInstance().getBoolean("notif_vibrate", true));
    }
}
