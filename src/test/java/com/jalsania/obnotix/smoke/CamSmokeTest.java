package com.jalsania.obnotix.smoke;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.customcamera.*;
import com.jalsania.obnotix.gallery.GalleryActivity;
import com.jalsania.obnotix.imagedetail.*;
import com.jalsania.obnotix.ocr.*;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CamSmokeTest {
    static File png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        FileOutputStream o = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        o.close();
        return f;
    }
    <T extends Activity> T start(Class<T> c, Intent i, String name) throws Exception {
        i.setClass(RuntimeEnvironment.getApplication(), c);
        T a = Robolectric.buildActivity(c, i).setup().get();
        AppTestSupport.settle();
        AppTestSupport.show(name, a);
        System.out.println("finishing=" + a.isFinishing() + " next=" + shadowOf(a).getNextStartedActivity());
        return a;
    }
    @Test public void picCut() throws Exception {
        png("x.jpg");
        File tmp = unnamed.DimenUtil.getTempFile(RuntimeEnvironment.getApplication());
        System.out.println("tmp=" + tmp);
        java.nio.file.Files.copy(png("y.jpg").toPath(), tmp.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Intent i = new Intent();
        i.putExtra("KEY_EXTRA_TIP", "裁"); i.putExtra("KEY_EXTRA_BLURING", true); i.putExtra("KEY_ROTATION", 0f);
        start(PicCutActivity.class, i, "piccut");
    }
    @Test public void gallery() throws Exception {
        Intent i = new Intent();
        i.putExtra("KEY_EXTRA_OUTFILE", Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "o.jpg")));
        start(GalleryActivity.class, i, "gallery");
    }
    @Test public void detail() throws Exception {
        Intent i = new Intent();
        i.putExtra("IMAGE_PATH", png("d.jpg").getAbsolutePath());
        start(ImageDetailActivity.class, i, "detail");
    }
    @Test public void detailDelete() throws Exception {
        Core.getInstance().setBitmap(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888));
        Intent i = new Intent();
        i.putExtra("BITMAP", true); i.putExtra("IS_SHOW_CAMERA_PROMPT", true);
        start(ImageDetailAndDeleteActivity.class, i, "detaildel");
    }
    @Test public void detailProcess() throws Exception {
        Intent i = new Intent();
        i.putExtra("IMAGE_PATH", "http://img.example/a.jpg");
        start(ImageDetailAndProcessActivity.class, i, "detailproc");
    }
    @Test public void preview() throws Exception {
        Intent i = new Intent();
        i.putExtra("url", Uri.fromFile(png("p.jpg")));
        start(ImgPreviewViewActivity.class, i, "preview");
    }
    @Test public void ocrPhoto() throws Exception {
        start(OcrPhotoActivity.class, new Intent(), "ocrphoto");
    }
    @Test public void ocrResult() throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        unnamed.AppUtils.cacheImage(b, "TEMPLE_IMAGE_URL1");
        Intent i = new Intent();
        i.putExtra("KEY_INTENT_TYPE", 2); i.putExtra("KEY_ORGIN_URL", png("o2.jpg").getAbsolutePath()); i.putExtra("KEY_IMAGE_URL", "TEMPLE_IMAGE_URL1");
        start(OcrResultActivty.class, i, "ocrresult");
    }
    @Test public void ocrMyQ() throws Exception {
        Intent i = new Intent();
        i.putExtra("KEY_PHOTOGRAPH_RECORD_ID", "1"); i.putExtra("KEY_INTENT_TYPE", 1); i.putExtra("KEY_IS_FROM_MY_QUESTION", true); i.putExtra("KEY_IMAGE_URL", "http://img.example/q.jpg");
        start(OcrResultFromMyQuestionActivity.class, i, "ocrmyq");
    }
}
