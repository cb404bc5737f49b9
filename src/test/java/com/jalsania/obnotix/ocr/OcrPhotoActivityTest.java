package com.jalsania.obnotix.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.customcamera.PicCutActivity;
import com.jalsania.obnotix.customcamera.ShadowPicCutActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.DimenUtil;
import unnamed.ImageLoader;

/**
 * The photo search entry as the OCR tab starts it: the camera, the crop screen, then the search
 * result screen with the cropped picture; a cancelled camera ends without a search.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPicCutActivity.class)
public class OcrPhotoActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static OcrPhotoActivity start() {
        OcrPhotoActivity activity = Robolectric.buildActivity(OcrPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OcrPhotoActivity.class)).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /** The camera app writes its shot to the file it was given and says OK. */
    private static Intent shoot(OcrPhotoActivity activity) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream out = new FileOutputStream(new File(output.getPath()));
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        AppTestSupport.settle();
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicCutActivity.class.getName(), crop.getComponent().getClassName());
        return crop;
    }

    @Test
    public void shotAndCropLeadToTheSearchWithTheCroppedPicture() throws Exception {
        OcrPhotoActivity activity = start();
        Intent crop = shoot(activity);
        assertEquals(activity.getString(R.string.crop_remind_tip), crop.getStringExtra("KEY_EXTRA_TIP"));
        assertTrue(crop.getBooleanExtra("KEY_EXTRA_BLURING", false));

        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        AppTestSupport.settle();

        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(OcrResultActivty.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("KEY_INTENT_TYPE", 0));
        assertEquals(DimenUtil.getTempFile(activity).getAbsolutePath(), search.getStringExtra("KEY_ORGIN_URL"));
        String key = search.getStringExtra("KEY_IMAGE_URL");
        assertTrue(key, key.startsWith("TEMPLE_IMAGE_URL"));
        assertTrue("the picture is cached under its key", ImageLoader.getInstance().getDiskCache().get(key).exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retakeFromTheCropScreenOpensTheCameraAgain() throws Exception {
        OcrPhotoActivity activity = start();
        Intent crop = shoot(activity);

        // the crop screen's cancel button asks for another shot
        Core.getInstance().getStore().put("KEY_EXTRA_RETRY", Boolean.TRUE);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null);
        AppTestSupport.settle();

        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelledCameraEndsWithoutSearching() throws Exception {
        OcrPhotoActivity activity = start();
        Intent capture = shadowOf(activity).getNextStartedActivity();

        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        AppTestSupport.settle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
