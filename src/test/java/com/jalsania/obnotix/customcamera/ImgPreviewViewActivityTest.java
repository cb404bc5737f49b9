/*
 * Writes a 320x240 PNG into the app's cache directory, starts the preview screen with that file's
 * Uri under "url", and reads the bitmap the image view ended up holding. The info text must equal
 * that bitmap's width, a capital X and its height. Comparing against the decoded bitmap rather
 * than the 320x240 that was written keeps the check valid even if decoding scales the picture.
 */
package com.jalsania.obnotix.customcamera;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The picture preview screen given a picture's address under "url": the picture and its size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgPreviewViewActivityTest {

    @Test
    public void showsThePictureAndItsSize() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "preview.png");
        FileOutputStream out = new FileOutputStream(file);
        // The quality of 100 has no effect for PNG, which is lossless; the file only has to decode
        // back into a picture.
        Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgPreviewViewActivity.class);
        intent.putExtra("url", Uri.fromFile(file));

        ImgPreviewViewActivity activity = Robolectric.buildActivity(ImgPreviewViewActivity.class, intent).setup().get();

        // the media store decodes the picture; the size shown is the decoded picture's
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap();
        // With an unscaled decode this expects "320X240"; the separator is an upper-case X, so a
        // lower-case one would fail.
        assertEquals(shown.getWidth() + "X" + shown.getHeight(),
                ((TextView) activity.findViewById(R.id.info)).getText().toString());
    }
}
