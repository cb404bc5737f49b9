/*
 * Reopens a past photo search by its record id and picture URL, the two values that a fresh search
 * in pastSearch yields. It checks both ways the screen is opened: with the extras the user's
 * question list sets, and with createIntent. The two differ in whether the adopt bar shows. A
 * picture URL that points to nothing must end on the network error layout. Each test waits for the
 * results, no-result or network-error layout before it asserts.
 */
package com.jalsania.obnotix.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.OcrManager;

/**
 * A past photo search reopened: from the user's question list (no adopt bar) and from a search
 * message (with the adopt bar); a picture that can't be loaded shows the network error.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrResultFromMyQuestionActivityTest {

    /**
     * Filled in before each test by pastSearch; JUnit makes a new instance per test, so each test
     * reopens its own fresh search.
     */
    private String recordId;
    private String imageUrl;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** A photo search made first, as the list's records come from. */
    @Before
    public void pastSearch() throws Exception {
        // Needed here because OcrResultActivtyTest's @Before does not run for this class.
        OcrResultActivtyTest.networkTypeNames();
        OcrResultActivty search = OcrResultActivtyTest.search();
        // Waits only for a result; the record id and picture URL are read from the finished
        // search.
        OcrResultActivtyTest.waitFor(search, R.id.hasResultRelativeLayout);
        recordId = OcrResultActivty.getPhotographRecordId(search);
        imageUrl = OcrResultActivty.getImageUrl(search);
    }

    private static OcrResultFromMyQuestionActivity open(Intent intent) {
        OcrResultFromMyQuestionActivity activity = Robolectric.buildActivity(OcrResultFromMyQuestionActivity.class, intent)
                .setup().get();
        // The network-error layout counts as an outcome too, so the unloadable-picture case ends
        // the wait.
        OcrResultActivtyTest.waitFor(activity, R.id.hasResultRelativeLayout, R.id.mNoResultLinearLayout,
                R.id.relativeLayout_network_error);
        return activity;
    }

    private static Intent fromMyQuestion(String recordId, String imageUrl) {
        // what startFromMyQuestion puts
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrResultFromMyQuestionActivity.class);
        intent.putExtra("KEY_PHOTOGRAPH_RECORD_ID", recordId);
        // Intent type 1 with KEY_IS_FROM_MY_QUESTION true is the combination under which the adopt
        // bar stays hidden.
        intent.putExtra("KEY_INTENT_TYPE", 1);
        intent.putExtra("KEY_IS_FROM_MY_QUESTION", true);
        intent.putExtra("KEY_IMAGE_URL", imageUrl);
        return intent;
    }

    @Test
    public void fromMyQuestionsTheResultsShowWithoutTheAdoptBar() throws Exception {
        OcrResultFromMyQuestionActivity activity = open(fromMyQuestion(recordId, imageUrl));
        AppTestSupport.show("ocr-my-question", activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.hasResultRelativeLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adopt_linearlayout).getVisibility());
        int found = OcrManager.getInstance().getSysQas().size();
        assertTrue(found > 0);
        // One pager page per question that OcrManager holds after the screen has loaded.
        assertEquals(found, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void fromASearchMessageTheAdoptBarShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OcrResultFromMyQuestionActivity activity = open(
                OcrResultFromMyQuestionActivity.createIntent(context, recordId, imageUrl));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.hasResultRelativeLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adopt_linearlayout).getVisibility());
    }

    @Test
    public void aPictureThatCannotBeLoadedShowsTheNetworkError() throws Exception {
        // Appending ".gone.jpg" gives a URL the server has no picture for.
        OcrResultFromMyQuestionActivity activity = open(fromMyQuestion(recordId, imageUrl + ".gone.jpg"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout_network_error).getVisibility());
    }
}
