/*
 * Checks that the settings row for the QR code starts ShareViaQRCodeActivity and that the screen's
 * home button finishes it. The intent captured from the settings click is the one the code screen
 * is built from, so the test covers exactly what the settings send.
 */
package com.jalsania.obnotix.setting.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.setting.SettingActivity;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's QR code, opened from the settings. */
@RunWith(RobolectricTestRunner.class)
public class ShareViaQRCodeActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void settingsOpenTheCodeAndHomeCloses() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.index_share_via_qrcode).performClick();
        // getNextStartedActivity hands back the started intent without running it; the test then
        // builds the activity from it by hand.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ShareViaQRCodeActivity.class.getName(), intent.getComponent().getClassName());

        ShareViaQRCodeActivity activity = Robolectric.buildActivity(ShareViaQRCodeActivity.class, intent).setup().get();
        activity.findViewById(R.id.button_setting_share_via_qrcode_home).performClick();
        // isFinishing turns true once finish has been called, which is the one effect expected
        // from the home button.
        assertTrue(activity.isFinishing());
    }
}
