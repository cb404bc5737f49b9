/*
 * Tests the update offer screen, built the way the version check and its notification open it,
 * with the version passed under the "BT_VERSION" extra. open builds the screen for a fixed version
 * named 2.0 with two feature lines, then clears started services so a test sees only what its own
 * clicks start. The tests cover the title and feature list, and "update now" starting the update
 * service and closing the offer. They also cover "later" closing an optional offer but sending a
 * forced one to the tab screen with TERMINATE, back being ignored, and an offer opened with no
 * version at all.
 */
package com.jalsania.obnotix.update.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTVersion;
import com.jalsania.obnotix.tab.TabActivity;
import com.jalsania.obnotix.update.UpdateService;
import com.ccxz.dadsa.R;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The update offer, as the version check and its notification open it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Builds and fully sets up the offer; forced sets needForceUpgrade. Services started during
     * setup are cleared afterwards so they are not mistaken for the one a click starts.
     */
    private static UpdateActivity open(boolean forced) {
        BTVersion version = new BTVersion();
        version.vername = "2.0";
        version.needUpgrade = true;
        version.needForceUpgrade = forced;
        version.url = "http://www.study-app.example/m/v/download/none.apk";
        version.features = Arrays.asList("更快", "更稳");
        Intent intent = new Intent(Core.getInstance(), UpdateActivity.class).putExtra("BT_VERSION", version);
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        shadowOf(Core.getInstance()).clearStartedServices();
        return activity;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheVersionAndItsNewsAndUpdatesNow() throws Exception {
        UpdateActivity activity = open(false);
        AppTestSupport.show("update", activity);
        assertEquals("立即更新", ((TextView) activity.findViewById(R.id.button_dialog_update_now)).getText().toString());
        assertEquals(activity.getString(R.string.text_update_title, "2.0"),
                ((TextView) activity.findViewById(R.id.textView_dialog_update_title)).getText().toString());
        // Two features were passed, so the content list adapter holds one row per feature.
        assertEquals(2, ((ListView) activity.findViewById(R.id.listView_dialog_update_content)).getAdapter().getCount());

        activity.findViewById(R.id.button_dialog_update_now).performClick();
        // The update service started by the click carries the same version, checked here by its
        // name.
        Intent start = shadowOf(Core.getInstance()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertEquals("2.0", ((BTVersion) start.getSerializableExtra("BT_VERSION")).vername);
        // settle before isFinishing so a finish the click posted has run.
        AppTestSupport.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterClosesAnOptionalOfferButEndsTheAppForAForcedOne() {
        UpdateActivity optional = open(false);
        optional.findViewById(R.id.button_dialog_update_later).performClick();
        AppTestSupport.settle();
        assertTrue(optional.isFinishing());
        // Dismissing an optional offer starts no other screen.
        assertNull(shadowOf(optional).getNextStartedActivity());

        UpdateActivity forced = open(true);
        forced.findViewById(R.id.button_dialog_update_later).performClick();
        // For a forced offer, later starts the tab screen with the TERMINATE extra set to true
        // instead of just closing.
        Intent next = shadowOf(forced).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("TERMINATE", false));
    }

    @Test
    public void backDoesNotDismissTheOffer() {
        UpdateActivity activity = open(true);
        // Back leaves even a forced offer open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAVersionTheOfferShowsAndLaterClosesIt() {
        // No BT_VERSION extra is given; the screen must still set up, and later must still close
        // it.
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class,
                new Intent(Core.getInstance(), UpdateActivity.class)).setup().get();
        activity.findViewById(R.id.button_dialog_update_later).performClick();
        AppTestSupport.settle();
        assertTrue(activity.isFinishing());
    }
}
