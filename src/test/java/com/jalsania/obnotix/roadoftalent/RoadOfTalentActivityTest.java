/*
 * Tests the road-of-talent screen against the test server: medal counts, the four level pages and
 * what each level still requires. Every test starts and ends as a guest, and the controller kept
 * in a field is torn down after each test, because the login state is shared across tests. The
 * medal test logs in a seeded account and waits until the star info arrives. The other test stays
 * a guest, so the user info request fails, and it checks the error view and its retry. until()
 * polls settle rounds because the requests finish asynchronously.
 */
package com.jalsania.obnotix.roadoftalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import java.util.Arrays;
import java.util.List;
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
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppUtils;
import unnamed.UserManager;

/** The road of talent: the user's medals and, level by level, what is still required. */
@RunWith(RobolectricTestRunner.class)
public class RoadOfTalentActivityTest {

    /**
     * Set by open() and stays null in a test that never opens the screen; close() only tears down
     * what was built.
     */
    private ActivityController<RoadOfTalentActivity> controller;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void guest() {
        UserManager.getInstance().setLoggedIn(false);
    }

    @After
    public void close() {
        if (controller != null) {
            // Runs the activity through pause, stop and destroy, so nothing it registered outlives
            // the test.
            controller.pause().stop().destroy();
        }
        // Logs out again so a login from this test does not carry into the next one.
        UserManager.getInstance().setLoggedIn(false);
    }

    /** As the user page's talent entry opens it. */
    private RoadOfTalentActivity open() {
        controller = Robolectric.buildActivity(RoadOfTalentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoadOfTalentActivity.class)).setup();
        AppTestSupport.settle();
        return controller.get();
    }

    private static String text(RoadOfTalentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the app's requests finish until the condition holds (or ten seconds passed). */
    private static boolean until(BooleanSupplier condition) {
        // At most 20 settle rounds, stopping as soon as the condition holds; the final check is
        // returned so the caller can assert it.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            AppTestSupport.settle();
        }
        return condition.getAsBoolean();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheUsersMedalsAndWhatEachLevelStillRequires() throws Exception {
        // Logs in a seeded account with the md5 of its password and waits up to 20 settle rounds
        // for the login to take effect.
        AppUtils.login("13800000003", AppUtils.md5("123456"), null, false, Core.getInstance());
        for (int i = 0; i < 20 && !UserManager.getInstance().isLoggedIn(); i++) {
            AppTestSupport.settle();
        }
        RoadOfTalentActivity activity = open();
        // Star info being set means the user info reached the activity.
        assertTrue(until(() -> RoadOfTalentActivity.getStarInfo(activity) != null));

        assertEquals(View.GONE, activity.networkErrorView.getVisibility());
        // Each medal count is shown as digits only.
        for (int id : new int[] {R.id.textView_talent_achrievement_category_bronze_medal,
                R.id.textView_talent_achrievement_category_sliver_medal, R.id.textView_talent_achrievement_category_gold_medal}) {
            assertTrue("a medal count", text(activity, id).matches("\\d+"));
        }
        assertEquals("a student who is no talent yet shares nothing", View.GONE,
                activity.findViewById(R.id.imageButton_talent_share).getVisibility());
        // Four level pages are built.
        assertEquals(4, RoadOfTalentActivity.getFragmentList(activity).size());

        // The bronze level: someone who is no talent yet has done nothing towards it.
        View bronze = ((ExpertFragment) RoadOfTalentActivity.getFragmentList(activity).get(1)).getView();
        // The bronze page's requirements container must list at least one item.
        ViewGroup required = (ViewGroup) bronze.findViewById(R.id.mLayoutRequireItems);
        assertTrue("the level lists its requirements", required.getChildCount() > 0);
        for (int i = 0; i < required.getChildCount(); i++) {
            String progress = ((TextView) required.getChildAt(i).findViewById(R.id.textView_progress_talent_requirement))
                    .getText().toString();
            // Each requirement reads "0/" followed by the total: nothing done yet.
            assertTrue(progress, progress.startsWith("0/"));
        }
        // the star level (no config of its own) and bronze: no placeholder, not both prompts
        AppTestSupport.show("road-of-talent", activity);
        for (int page = 0; page < 2; page++) {
            List<String> shown = AppTestSupport.texts(((ExpertFragment) RoadOfTalentActivity.getFragmentList(activity).get(page)).getView());
            // A page may show one of the two prompts but never both, and never the placeholder
            // words.
            assertFalse(shown.toString(), shown.contains("时间") || shown.contains("标题")
                    || shown.containsAll(Arrays.asList("完成以下任务即可获得", "已获得该称号")));
        }
    }

    @Test
    public void withoutTheUsersInfoTheErrorViewOffersARetry() {
        RoadOfTalentActivity activity = open();
        // As a guest the user info request fails and the error view appears.
        assertTrue(until(() -> activity.networkErrorView.getVisibility() == View.VISIBLE));

        // Clicking the error view hides it at once and retries; the retry fails again, so it comes
        // back.
        activity.networkErrorView.performClick();
        assertEquals(View.GONE, activity.networkErrorView.getVisibility());
        assertTrue("a failed retry shows it again", until(() -> activity.networkErrorView.getVisibility() == View.VISIBLE));

        // The back button finishes the screen.
        activity.findViewById(R.id.button_talent_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
