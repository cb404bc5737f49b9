/*
 * Checks two controls on the shortcut settings screen. Adding the search shortcut must broadcast
 * the launcher's install-shortcut action, naming the search screen as its target; the broadcast is
 * read back from those recorded on the application. The notification switch must cancel the search
 * notification and store false in PreferenceStore, then post the notification again on a second
 * tap. The test stores true before building, so the first tap always turns it off.
 */
package com.jalsania.obnotix.setting.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.search.SearchActivity;
import com.ccxz.dadsa.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceStore;

/** Home-screen shortcuts and the search notification switch. */
@RunWith(RobolectricTestRunner.class)
public class ShortCutActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void addSearchAsksTheLauncherForAShortcutToSearch() {
        ShortCutActivity activity = Robolectric.buildActivity(ShortCutActivity.class).setup().get();
        activity.findViewById(R.id.mButtonAddSearch).performClick();
        List<Intent> sent = shadowOf(Core.getInstance()).getBroadcastIntents();
        // Robolectric keeps every broadcast sent through the application context, and the most
        // recent entry is the one sent by this click.
        Intent install = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals(activity.getString(R.string.text_shortcut_name_search), install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // The shortcut's launch intent travels as a parcelable extra; its component names the
        // screen the home-screen icon opens.
        Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(SearchActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void switchRemovesAndRestoresTheSearchNotification() {
        PreferenceStore.getInstance().putBoolean("notification_search", true);
        ShortCutActivity activity = Robolectric.buildActivity(ShortCutActivity.class).setup().get();
        NotificationManager manager = (NotificationManager) Core.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        activity.findViewById(R.id.button_setting_notif_checkBox_hotspot).performClick();
        // After the first tap nothing is posted under notification id 1000007, the id this test
        // reads for the search notification.
        assertNull(shadowOf(manager).getNotification(1000007));
        assertFalse(PreferenceStore.getInstance().getBoolean("notification_search", true));

        // A second tap reverses the first, so the control toggles on each click rather than only
        // switching off.
        activity.findViewById(R.id.button_setting_notif_checkBox_hotspot).performClick();
        assertNotNull(shadowOf(manager).getNotification(1000007));
    }
}
