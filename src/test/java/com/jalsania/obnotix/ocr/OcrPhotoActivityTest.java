/*
 * Walks the photo screen through the camera, the crop screen and the result screen, playing the
 * other screens' parts by hand. The camera's output file is written and an OK result is fed back.
 * The crop screen is driven through PicCutActivityTest and its result code is fed back. The result
 * screen that starts is then run against the test server. The helpers shoot, cut and search are
 * called in that order, and each settles the app before it reads the next started intent. Each
 * test switches the blur check on through PicCutActivityTest.blurCheck where it matters. The last
 * record the server saved shows the blur type, blur score and sample size that were sent.
 */
package com.jalsania.obnotix.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.customcamera.PicCutActivity;
import com.jalsania.obnotix.customcamera.PicCutActivityTest;
import com.jalsania.obnotix.tab.TabActivity;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import unnamed.DimenUtil;
import unnamed.ImageLoader;

/**
 * The photo search entry as the OCR tab starts it: the camera, the crop screen, then the search
 * result screen with the cropped picture; a cancelled camera ends without a search.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrPhotoActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static OcrPhotoActivity start() {
        // The activity starts the camera intent by itself on creation; shoot reads that intent
        // next.
        OcrPhotoActivity activity = Robolectric.buildActivity(OcrPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OcrPhotoActivity.class)).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /** The camera app writes its shot to the file it was given and says OK. */
    private static Intent shoot(OcrPhotoActivity activity, boolean sharp) throws Exception {
        // shoot must follow start (or the tab launch) directly, so that the next started activity
        // is the capture intent.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the picture to the file path the camera was given; sharp picks a picture that
        // passes the blur check rather than one that fails it.
        PicCutActivityTest.save(PicCutActivityTest.question(sharp), new File(output.getPath()));
        // The data intent is null, so the shot reaches the activity only through the output file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        AppTestSupport.settle();
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicCutActivity.class.getName(), crop.getComponent().getClassName());
        return crop;
    }

    /**
     * The crop screen the photo screen started; the user taps one of its buttons (then, for a blurred
     * picture, one of the blur dialog's) and the result goes back.
     */
    private static void cut(OcrPhotoActivity activity, Intent crop, int button, int blurButton) {
        // blurButton 0 means no blur dialog is expected; otherwise the latest dialog is taken to
        // be the blur dialog.
        PicCutActivity cut = PicCutActivityTest.tap(crop, button);
        if (blurButton != 0) {
            ShadowDialog.getLatestDialog().findViewById(blurButton).performClick();
        }
        // The crop screen's own result code is fed back, so the photo screen acts on whatever the
        // tapped button chose.
        shadowOf(activity).receiveResult(crop, shadowOf(cut).getResultCode(), null);
        AppTestSupport.settle();
    }

    @Test
    public void shotFromThePhotoTabIsCutAndSearched() throws Exception {
        // No WHERE extra here; the photo entrance is on the tab the activity opens by default.
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, new Intent(Core.getInstance(), TabActivity.class)).setup().get();
        AppTestSupport.settle();
        tabs.findViewById(R.id.image_entrance_photo).performClick();
        // Built from the intent the tab actually started, so the photo screen sees the same extras
        // a real launch gives it.
        OcrPhotoActivity activity = Robolectric.buildActivity(OcrPhotoActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        AppTestSupport.settle();
        PicCutActivityTest.blurCheck(true, 0);
        Intent crop = shoot(activity, true);
        // The crop intent carries the reminder tip and the blur-check flag.
        assertEquals(activity.getString(R.string.crop_remind_tip), crop.getStringExtra("KEY_EXTRA_TIP"));
        assertTrue(crop.getBooleanExtra("KEY_EXTRA_BLURING", false));

        cut(activity, crop, R.id.imageview_confirm, 0);

        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(OcrResultActivty.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("KEY_INTENT_TYPE", 0));
        // The original file is DimenUtil's temp file; the cropped picture is kept under a key
        // starting with TEMPLE_IMAGE_URL, and the key must exist in the disk cache.
        assertEquals(DimenUtil.getTempFile(activity).getAbsolutePath(), search.getStringExtra("KEY_ORGIN_URL"));
        String key = search.getStringExtra("KEY_IMAGE_URL");
        assertTrue(key, key.startsWith("TEMPLE_IMAGE_URL"));
        assertTrue("the picture is cached under its key", ImageLoader.getInstance().getDiskCache().get(key).exists());
        // The photo screen finishes once it has handed over to the result screen.
        assertTrue(activity.isFinishing());

        // Blur type 1 for a sharp picture confirmed with no blur dialog.
        OcrResultActivty result = search(search, 1);
        AppTestSupport.show("ocr-photo-result", result);
        assertEquals(View.VISIBLE, result.findViewById(R.id.hasResultRelativeLayout).getVisibility());
        // Above 30 for a sharp picture; the blurred test asserts 1 to 30, so 30 is the line
        // between the two.
        assertTrue("a sharp picture's own blur score", searched().get("blurScore").getAsInt() > 30);
    }

    /**
     * The result screen searches the picture; the server gets the blur check's status and the crop's
     * sample size with it.
     */
    private static OcrResultActivty search(Intent search, int blurType) throws Exception {
        // The sample size is read from the store before the result screen runs; the server must
        // receive that same value.
        int sampleSize = Core.getInstance().getStore().get("KEY_IMAGE_IN_SAMPLE_SIZE", Integer.class);
        // Type names are set here because OcrResultActivtyTest's @Before does not run for this
        // class.
        OcrResultActivtyTest.networkTypeNames();
        OcrResultActivty result = Robolectric.buildActivity(OcrResultActivty.class, search).setup().get();
        // Stops at whichever outcome shows first: results, no result, or the refresh layout.
        OcrResultActivtyTest.waitFor(result, R.id.hasResultRelativeLayout, R.id.mNoResultLinearLayout, R.id.flushLinearLayout);
        assertEquals(blurType, searched().get("blurImageType").getAsInt());
        assertEquals(sampleSize, searched().get("sampleSize").getAsInt());
        return result;
    }

    private static JsonObject searched() {
        // The last row of "precords" is the most recent search; with no rows, get(-1) throws.
        List<JsonObject> records = StubServer.rows("precords");
        return records.get(records.size() - 1);
    }

    @Test
    public void blurredShotKeptAnywayIsSearchedWithItsBlurScore() throws Exception {
        PicCutActivityTest.blurCheck(true, 0);
        OcrPhotoActivity activity = start();

        // mViewRight in the blur dialog keeps the blurred picture anyway.
        cut(activity, shoot(activity, false), R.id.imageview_confirm, R.id.mViewRight);

        // A blurred picture that is kept is searched with blur type 3.
        search(shadowOf(activity).getNextStartedActivity(), 3);
        int score = searched().get("blurScore").getAsInt();
        assertTrue(String.valueOf(score), score > 0 && score <= 30);
    }

    @Test
    public void retakeFromTheBlurDialogOpensTheCameraAgain() throws Exception {
        PicCutActivityTest.blurCheck(true, 0);
        OcrPhotoActivity activity = start();

        // mViewLeft in the blur dialog asks for a retake, so the camera intent is started again
        // and the screen stays open.
        cut(activity, shoot(activity, false), R.id.imageview_confirm, R.id.mViewLeft);

        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void retakeFromTheCropScreenOpensTheCameraAgain() throws Exception {
        OcrPhotoActivity activity = start();
        Intent crop = shoot(activity, true);

        // the crop screen's retake button asks for another shot
        cut(activity, crop, R.id.imageview_cancel, 0);

        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelledCameraEndsWithoutSearching() throws Exception {
        OcrPhotoActivity activity = start();
        // The capture intent is consumed without writing any file.
        Intent capture = shadowOf(activity).getNextStartedActivity();

        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        AppTestSupport.settle();

        // With a cancelled camera, neither the crop screen nor a search is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
