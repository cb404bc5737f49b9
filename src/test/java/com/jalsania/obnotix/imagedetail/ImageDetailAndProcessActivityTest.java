/*
 * Tests ImageDetailAndProcessActivity in its two launch modes: a picture loaded from an IMAGE_PATH
 * file URI, and a picture taken from Core when BITMAP is set. In the Core mode,
 * KEY_IS_DRAW_WHITE_BACKGROUND can flatten the picture onto white. It reuses pictureUri and
 * shownBitmap from ImageDetailActivityTest to write and wait for the file picture. The tests cover
 * saving to the app folder, toggling enhance, and closing at once when there is no picture.
 */
package com.jalsania.obnotix.imagedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.ApplicationStatusManager;
import unnamed.ConfigManager;

/**
 * The picture viewer with enhance and save, as answers open it: a picture at a path, and a
 * formula's picture handed over in Core drawn on white.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDetailAndProcessActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Sets the component on the caller's intent, so callers only need to add extras.
     */
    private static ImageDetailAndProcessActivity start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), ImageDetailAndProcessActivity.class);
        return Robolectric.buildActivity(ImageDetailAndProcessActivity.class, intent).setup().get();
    }

    /**
     * Casts straight away without polling. It is only used in the Core mode, where the picture is
     * in place as soon as setup returns.
     */
    private static Bitmap shown(ImageDetailAndProcessActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    @Test
    public void savesThePictureAtThePathToTheAppFolder() throws Exception {
        // Reports external storage as mounted before the save is attempted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String path = ImageDetailActivityTest.pictureUri(64, 48);
        ImageDetailAndProcessActivity activity = start(new Intent().putExtra("IMAGE_PATH", path));
        ImageDetailActivityTest.shownBitmap((ImageView) activity.findViewById(R.id.image));
        AppTestSupport.show("image-detail-process", activity);

        activity.findViewById(R.id.mViewSave).performClick();
        // The expected file is the whole URI passed through AppUtils.toFileName, plus ".jpg",
        // inside ApplicationStatusManager.getAppDir().
        File saved = new File(ApplicationStatusManager.getAppDir(), AppUtils.toFileName(path) + ".jpg");
        // a toast tells where it is being saved, another when the saving is done
        for (int i = 0; i < 40 && ShadowToast.shownToastCount() < 2; i++) {
            AppTestSupport.settle();
        }

        // decodeFile returns null for a missing or unreadable file, so assertNotNull catches a
        // save that never happened.
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(file);
        // The saved file keeps the 64x48 size that pictureUri wrote.
        assertEquals(64, file.getWidth());
        assertEquals(48, file.getHeight());
    }

    @Test
    public void formulaPictureIsDrawnOnWhiteAndEnhanceToggles() throws Exception {
        Bitmap formula = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888); // transparent
        Core.getInstance().setBitmap(formula);
        ImageDetailAndProcessActivity activity = start(new Intent()
                .putExtra("KEY_IS_DRAW_WHITE_BACKGROUND", true).putExtra("BITMAP", true));

        Bitmap original = shown(activity);
        // A pixel of the transparent source would read 0. WHITE shows the picture was drawn onto a
        // white background.
        assertEquals(Color.WHITE, original.getPixel(5, 5));
        // The enhance button follows the config's useMagicStick flag, so the assertion accepts
        // whichever state the config holds.
        assertEquals(ConfigManager.getInstance().getConfig().useMagicStick ? View.VISIBLE : View.GONE,
                activity.findViewById(R.id.processImage).getVisibility());

        activity.findViewById(R.id.processImage).performClick();
        // The first tap replaces the shown bitmap with a different object.
        assertNotEquals(original, shown(activity));
        activity.findViewById(R.id.processImage).performClick();
        // The second tap brings back the very same original instance, so the original is kept
        // rather than rebuilt.
        assertSame(original, shown(activity));
    }

    @Test
    public void withoutPathOrPictureItClosesAtOnce() {
        // With BITMAP set and Core holding null, there is nothing to show.
        Core.getInstance().setBitmap(null);
        assertTrue(start(new Intent().putExtra("BITMAP", true)).isFinishing());
    }
}
