/*
 * Checks the screen that chooses when photos are loaded. The mode stored in PreferenceStore
 * decides which option image shows as selected when the activity is built. A tap on an option row
 * writes the new mode back, changes what ApplicationStatusManager.shouldLoadPhotos reports, and
 * finishes the screen. Both tests store mode 2 before building, so each starts from the same known
 * choice.
 */
package com.jalsania.obnotix.setting.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.jalsania.obnotix.AppTestSupport;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApplicationStatusManager;
import unnamed.PreferenceStore;

/** The no-photo mode choice: the stored mode is marked, a tap stores the chosen one and closes. */
@RunWith(RobolectricTestRunner.class)
public class PhotoModeActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Returns the drawable resource the image was created from, read through the Robolectric
     * shadow, so the selected state is judged by resource id rather than by pixels.
     */
    private static int image(PhotoModeActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void marksTheStoredModeAndStoresTheChosenOne() {
        // With mode 2 stored, the "disenable" image must show the selected drawable and the
        // "enable" image the normal one.
        PreferenceStore.getInstance().putInt("no_photo_mode", 2);
        PhotoModeActivity activity = Robolectric.buildActivity(PhotoModeActivity.class).setup().get();
        assertEquals(R.drawable.setting_photo_mode_selected, image(activity, R.id.image_nophotomode_disenable));
        assertEquals(R.drawable.setting_photo_mode_normal, image(activity, R.id.image_nophotomode_enable));

        activity.findViewById(R.id.relativelayout_nophotomode_enable).performClick();
        // The read uses a default of 2, which is the value stored before the tap, so a 1 here can
        // only come from the tap.
        assertEquals(1, PreferenceStore.getInstance().getInt("no_photo_mode", 2));
        assertFalse("mode 1 loads no photos", ApplicationStatusManager.getInstance().shouldLoadPhotos());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void autoModeLoadsPhotosOnlyOnWifi() {
        PreferenceStore.getInstance().putInt("no_photo_mode", 2);
        PhotoModeActivity activity = Robolectric.buildActivity(PhotoModeActivity.class).setup().get();
        activity.findViewById(R.id.relativelayout_nophotomode_auto).performClick();
        assertEquals(0, PreferenceStore.getInstance().getInt("no_photo_mode", 2));
        // Mode 0 ties photo loading to wifi, so the two answers must agree whatever network state
        // the test environment reports.
        assertEquals(ApplicationStatusManager.getInstance().isWifiAvailable(),
                ApplicationStatusManager.getInstance().shouldLoadPhotos());
    }
}
