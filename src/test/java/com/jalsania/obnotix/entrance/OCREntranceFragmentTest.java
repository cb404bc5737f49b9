/*
 * Checks the photo tab that the tab screen shows when opened without extras. Its search box and
 * photo button each start their screen, and the current activity entry shows its text and a red
 * dot. Tapping the entry hides the dot and records in preferences that it was seen.
 */
package com.jalsania.obnotix.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.ocr.OcrPhotoActivity;
import com.jalsania.obnotix.search.SearchActivity;
import com.jalsania.obnotix.tab.TabActivity;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceStore;

/** The photo tab the app opens on: search, photograph, and the current activity entry. */
@RunWith(RobolectricTestRunner.class)
public class OCREntranceFragmentTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static TabActivity open() {
        // No extras, so the tab activity opens on its default tab; settle lets that tab's content
        // load.
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, new Intent(Core.getInstance(), TabActivity.class)).setup().get();
        AppTestSupport.settle();
        return tabs;
    }

    @Test
    public void searchAndPhotoOpenTheirScreens() {
        TabActivity tabs = open();
        tabs.findViewById(R.id.textView_entrance_search).performClick();
        // getNextStartedActivity consumes the intent it returns, so the second call sees only the
        // photo button's start.
        assertEquals(SearchActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        tabs.findViewById(R.id.image_entrance_photo).performClick();
        assertEquals(OcrPhotoActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void currentActivityIsShownWithARedDotUntilTapped() {
        // Marks the current activity as unseen, which makes its red dot show.
        PreferenceStore.getInstance().putBoolean("KEY_OCR_ENTRANCE_ACTIVITY_ID_PREFIX1", true);
        TabActivity tabs = open();
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.linearlayout_entrance_activity).getVisibility());
        assertEquals("拍照搜题，秒出答案", ((TextView) tabs.findViewById(R.id.textView_entrance_activity)).getText().toString());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.image_entrance_activity_red_dot).getVisibility());

        tabs.findViewById(R.id.textView_entrance_activity).performClick();
        assertEquals(View.GONE, tabs.findViewById(R.id.image_entrance_activity_red_dot).getVisibility());
        // The default of true passed here means false can only come from the tap writing false
        // under that key.
        assertFalse(PreferenceStore.getInstance().getBoolean("KEY_OCR_ENTRANCE_ACTIVITY_ID_PREFIX1", true));
    }
}
