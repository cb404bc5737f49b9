/*
 * Opens RoadOfTalentNoActivity as a guest against the test server. It checks that the activity
 * builds four level fragments and that its view pager's adapter pages all four.
 */
package com.jalsania.obnotix.roadoftalent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jalsania.obnotix.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The road of talent under its second entry: the same four levels. */
@RunWith(RobolectricTestRunner.class)
public class RoadOfTalentNoActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void showsTheFourLevels() {
        RoadOfTalentNoActivity activity = Robolectric.buildActivity(RoadOfTalentNoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoadOfTalentNoActivity.class)).setup().get();
        AppTestSupport.settle();
        // The fragment list is read through RoadOfTalentActivity's static accessor, the same one
        // the other road-of-talent test uses.
        assertEquals(4, RoadOfTalentActivity.getFragmentList(activity).size());
        assertEquals(4, activity.viewPager.getAdapter().getCount());
    }
}
