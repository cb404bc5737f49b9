/*
 * Builds the result screen the way the photo screen would. A picture drawn in code is written to
 * the temp file and cached under a fresh key, and both are passed as extras with intent type 2.
 * waitFor lets the upload, the search and the polling run until one outcome layout shows. The
 * tests then check the pager of found questions, the no-result screen and the refresh after a
 * failed upload. networkTypeNames, search and waitFor are package-level so the other photo search
 * tests reuse them; networkTypeNames must run before a result screen is built.
 */
package com.jalsania.obnotix.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppUtils;
import unnamed.DimenUtil;
import unnamed.OcrManager;

/**
 * The photo search result screen as the photo screen starts it (a cached picture's key and the
 * picture file): the picture is uploaded, searched and the questions found shown one per page,
 * or, when the server can't be reached, a retry is offered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrResultActivtyTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** Networks carry their type names on a device (WIFI, MOBILE); the shadow leaves them out. */
    @Before
    public void networkNames() {
        networkTypeNames();
    }

    static void networkTypeNames() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            // Sets each NetworkInfo's type name by reflection from its type constant; for example,
            // TYPE_WIFI gives "WIFI".
            ReflectionHelpers.setField(info, "mTypeName", ConnectivityManager.getNetworkTypeName(info.getType()));
        }
    }

    static OcrResultActivty search() throws Exception {
        return search(true);
    }

    /** What OcrPhotoActivity does with the photo (lines of writing, or a blank page): caches it under a key and keeps its file. */
    static OcrResultActivty search(boolean writing) throws Exception {
        // A 600 by 300 light grey page.
        Bitmap photo = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFEEEEEE);
        // Draws bars at y = 40, 80 … 240, six black bars 540 wide and 12 high; with writing false,
        // the loop condition fails at once and the page stays blank.
        for (int y = 40; writing && y < 260; y += 40) {
            new Canvas(photo).drawRect(30, y, 570, y + 12, new Paint());
        }
        // The JPEG goes to the same temp path that OcrPhotoActivityTest asserts as KEY_ORGIN_URL.
        String origin = DimenUtil.getTempFile(RuntimeEnvironment.getApplication()).getAbsolutePath();
        FileOutputStream out = new FileOutputStream(origin);
        photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        // Time-based so that each call gets its own key; two calls within one millisecond would
        // share a key.
        String key = "TEMPLE_IMAGE_URL" + System.currentTimeMillis();
        // The cached bitmap is the one the screen shows, which is why its width reads back as 600.
        AppUtils.cacheImage(photo, key);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrResultActivty.class);
        intent.putExtra("KEY_INTENT_TYPE", 2);
        intent.putExtra("KEY_ORGIN_URL", origin);
        intent.putExtra("KEY_IMAGE_URL", key);
        return Robolectric.buildActivity(OcrResultActivty.class, intent).setup().get();
    }

    /** Lets the upload, the search and the polling run until one of the outcomes shows. */
    static void waitFor(Activity activity, int... layouts) {
        // Up to 60 rounds of a settle plus 500 ms of main-looper time, about 30 simulated seconds
        // in all. On timeout it returns quietly and leaves the caller's asserts to fail.
        for (int i = 0; i < 60; i++) {
            for (int id : layouts) {
                // Every id given must exist in the activity's layout, or findViewById returns null
                // and this line throws.
                if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                    return;
                }
            }
            AppTestSupport.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    @Test
    public void theFoundQuestionsShowOnePerPage() throws Exception {
        OcrResultActivty activity = search();
        ImageView photo = (ImageView) activity.findViewById(R.id.ocr_image_protrait);
        // The picture loads asynchronously, so up to 20 settles are allowed for it to appear.
        for (int i = 0; i < 20 && photo.getDrawable() == null; i++) {
            AppTestSupport.settle();
        }
        // A width of 600 shows the drawn picture itself is displayed, not a scaled copy.
        assertEquals(600, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        // The searching view shows while the upload and the search are still pending.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mXiaoWenSearchingView).getVisibility());

        waitFor(activity, R.id.hasResultRelativeLayout, R.id.mNoResultLinearLayout, R.id.flushLinearLayout);
        AppTestSupport.show("ocr-result", activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.hasResultRelativeLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mXiaoWenSearchingView).getVisibility());
        // The displayed bitmap must not have been recycled by the time the results show.
        assertFalse(((BitmapDrawable) photo.getDrawable()).getBitmap().isRecycled());
        int found = OcrManager.getInstance().getSysQas().size();
        assertTrue(found > 0);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // One pager page per question that OcrManager found.
        assertEquals(found, pager.getAdapter().getCount());

        // The result page's script asks for its question; it gets the first one found.
        ScreenSlidePageFragment page = (ScreenSlidePageFragment) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("file:///android_asset/OCRResult/ocr_recommon.html",
                shadowOf(ScreenSlidePageFragment.getWebView(page)).getLastLoadedUrl());
        // loadData makes the page load a javascript: URL that carries the first found question's
        // id.
        page.loadData();
        AppTestSupport.settle();
        String script = shadowOf(ScreenSlidePageFragment.getWebView(page)).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:"));
        assertTrue(script, script.contains(OcrManager.getInstance().getSysQas().get(0).getId()));
    }

    @Test
    public void aSearchThatFindsNothingShowsTheNoResultScreenNotANetworkError() throws Exception {
        // a blank page: the stand-in finds no similar question in it
        OcrResultActivty activity = search(false);
        waitFor(activity, R.id.hasResultRelativeLayout, R.id.mNoResultLinearLayout, R.id.flushLinearLayout);
        AppTestSupport.show("ocr-no-result", activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.mNoResultLinearLayout).getVisibility());
        // With no result, the refresh layout stays hidden, so an empty search is not treated as a
        // network error.
        assertEquals(View.GONE, activity.findViewById(R.id.flushLinearLayout).getVisibility());
    }

    @Test
    public void afterAFailedUploadRefreshUploadsAgain() throws Exception {
        OcrResultActivty activity = search();
        // Waits for a finished result first, so the error is shown over a completed search.
        waitFor(activity, R.id.hasResultRelativeLayout);
        // what the upload callback does when the upload fails
        OcrResultActivty.callShowNetError(activity, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flushLinearLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.hasResultRelativeLayout).getVisibility());

        // Tapping refresh must at once show the searching view and hide the error, before any
        // settle.
        activity.findViewById(R.id.flush).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mXiaoWenSearchingView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.flushLinearLayout).getVisibility());

        // A second full upload and search must end on the results again.
        waitFor(activity, R.id.hasResultRelativeLayout, R.id.flushLinearLayout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hasResultRelativeLayout).getVisibility());
    }
}
