/*
 * Drives ImageDetailActivity through Robolectric with an intent that may carry an IMAGE_PATH
 * extra, then checks what the image view ends up showing. pictureUri writes a solid PNG of a given
 * size into the app's cache directory and returns its file URI. shownBitmap pumps the looper until
 * the image loader has put a BitmapDrawable in place. Both helpers are package-level statics that
 * ImageDetailAndProcessActivityTest also calls. startServer runs once before any test in the
 * class.
 */
package com.jalsania.obnotix.imagedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The full-screen picture viewer as a search result's picture opens it (IMAGE_PATH). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDetailActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    static String pictureUri(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "detail_" + width + "x" + height + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Fills the bitmap with one opaque colour, so the written picture is not blank.
        bitmap.eraseColor(0xFF228833);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so decoding the file gives back exactly the written width and height,
        // which the size assertions depend on.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return "file://" + file.getPath();
    }

    /** Waits for the image loader's worker threads. */
    static Bitmap shownBitmap(ImageView image) {
        // Runs at most 40 settle rounds and stops as soon as a BitmapDrawable appears. If none has
        // appeared, the cast or getBitmap below fails the test with an exception rather than an
        // assertion.
        for (int i = 0; i < 40 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            AppTestSupport.settle();
        }
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static ImageDetailActivity start(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class);
        // A null path leaves the extra out entirely, which is the case
        // withoutPathOrPictureItClosesAtOnce uses.
        if (path != null) {
            intent.putExtra("IMAGE_PATH", path);
        }
        // setup() takes the activity through create, start and resume before anything is asserted.
        return Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePictureAtThePath() throws Exception {
        ImageDetailActivity activity = start(pictureUri(120, 90));

        Bitmap shown = shownBitmap((ImageView) activity.findViewById(R.id.image));
        AppTestSupport.show("image-detail", activity);

        // The 120x90 size passed to pictureUri comes back unchanged, so the file is shown at its
        // own size.
        assertEquals(120, shown.getWidth());
        assertEquals(90, shown.getHeight());
        // The progress bar is hidden once the picture has loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_image_detail).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPictureThatCannotBeLoadedIsToldAndTheViewerStays() throws Exception {
        // The file lies in a directory that does not exist, so loading it must fail.
        ImageDetailActivity activity = start("file:///nowhere/missing.png");
        // Polls for up to 40 rounds until any toast has been shown.
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) {
            AppTestSupport.settle();
        }

        assertEquals("加载图片失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutPathOrPictureItClosesAtOnce() {
        // With neither a path nor a picture, the activity is already finishing when setup returns.
        assertTrue(start(null).isFinishing());
    }
}
