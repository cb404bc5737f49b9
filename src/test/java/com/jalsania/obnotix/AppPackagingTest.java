/*
 * Robolectric test that loads the packed app under a plain Application and checks the package
 * name, the label against app_name, the launcher activity and a bundled asset.
 */
package com.jalsania.obnotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;


import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.ccxz.dadsa.R;

/** The app's manifest, resources and assets, as aapt packs them, reach the running app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppPackagingTest {

    @Test
    public void manifestResourcesAndAssetsLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package name comes from the manifest, not from the Java package of the code.
        assertEquals("com.ccxz.dadsa", context.getPackageName());
        assertEquals(context.getString(R.string.app_name), context.getPackageManager()
                .getApplicationLabel(context.getApplicationInfo()).toString());

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ccxz.dadsa");
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        // The first launcher match must be the welcome screen.
        assertEquals("com.jalsania.obnotix.WelcomeActivity", launchers.get(0).activityInfo.name);

        InputStream in = context.getAssets().open("ServerConfiguration.xml");
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // asset.
        String config = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // Only the presence of the MobileServer element is checked, not its content.
        assertTrue(config.contains("<MobileServer>"));
    }
}
