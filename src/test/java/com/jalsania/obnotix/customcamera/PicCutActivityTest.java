package com.jalsania.obnotix.customcamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.DimenUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPicCutActivity.class)
public class PicCutActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void smoke() throws Exception {
        File tmp = DimenUtil.getTempFile(RuntimeEnvironment.getApplication());
        Bitmap b = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        FileOutputStream o = new FileOutputStream(tmp);
        b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        o.close();
        CutService service = Robolectric.setupService(CutService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CutService.class), service.onBind(null));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PicCutActivity.class);
        i.putExtra("KEY_EXTRA_TIP", "只框一道题"); i.putExtra("KEY_EXTRA_BLURING", true); i.putExtra("KEY_ROTATION", 0f);
        ActivityController<PicCutActivity> c = Robolectric.buildActivity(PicCutActivity.class, i).setup();
        PicCutActivity a = c.get();
        AppTestSupport.settle();
        AppTestSupport.show("piccut", a);
        System.out.println("crop " + PicCutActivity.getCutView(a).getCropResult());
        a.findViewById(R.id.imageview_confirm).performClick();
        AppTestSupport.settle();
        AppTestSupport.show("piccut-confirm", a);
        System.out.println("finishing " + a.isFinishing() + " " + shadowOf(a).getResultCode() + " tmp=" + tmp.length());
        Bitmap out = android.graphics.BitmapFactory.decodeFile(tmp.getPath());
        System.out.println("out " + (out == null ? null : out.getWidth() + "x" + out.getHeight()));
    }
}
