package com.jalsania.obnotix.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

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
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AppUtils;
import unnamed.DimenUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrResultActivtyTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** The device is on Wi-Fi (the network names the upload rule looks at). */
    @Before
    public void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).addNetwork(org.robolectric.shadows.ShadowNetwork.newInstance(1), wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    @Test
    public void smoke() throws Exception {
        Bitmap photo = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFEEEEEE);
        String origin = DimenUtil.getTempFile(RuntimeEnvironment.getApplication()).getAbsolutePath();
        FileOutputStream out = new FileOutputStream(origin);
        photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        String key = "TEMPLE_IMAGE_URL" + System.currentTimeMillis();
        AppUtils.cacheImage(photo, key);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrResultActivty.class);
        intent.putExtra("KEY_INTENT_TYPE", 2);
        intent.putExtra("KEY_ORGIN_URL", origin);
        intent.putExtra("KEY_IMAGE_URL", key);
        OcrResultActivty activity = Robolectric.buildActivity(OcrResultActivty.class, intent).setup().get();
        for (int i = 0; i < 30; i++) {
            AppTestSupport.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("step " + i + " result=" + activity.findViewById(R.id.hasResultRelativeLayout).getVisibility()
                    + " searching=" + activity.findViewById(R.id.mXiaoWenSearchingView).getVisibility()
                    + " noresult=" + activity.findViewById(R.id.mNoResultLinearLayout).getVisibility()
                    + " flush=" + activity.findViewById(R.id.flushLinearLayout).getVisibility());
        }
        AppTestSupport.show("ocr-result", activity);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        System.out.println("pages " + (pager.getAdapter() == null ? -1 : pager.getAdapter().getCount()));
    }
}
