package com.jalsania.obnotix.customcamera;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void smoke() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class);
        intent.putExtra("OUTFILE", Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg")));
        intent.putExtra("KEY_EXTRA_CAMERA_TIP", "拍题目");
        intent.putExtra("KEY_EXTRA_CROP_TIP", "裁题目");
        CameraActivity a = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        AppTestSupport.settle();
        AppTestSupport.show("camera-guide", a);
        RuntimeEnvironment.getApplication().getSharedPreferences("key_question_share_preferences_shoot_guide", 0).edit().putBoolean("key_question_is_shoot_guided", true).commit();
        a = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        AppTestSupport.settle();
        AppTestSupport.show("camera", a);
    }
}
