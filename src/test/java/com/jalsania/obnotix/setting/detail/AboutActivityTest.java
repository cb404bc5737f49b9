/*
 * Checks that AboutActivity shows the version name from AppInfoUtil and hides the build time line.
 * It also checks that the microblog button sends an ACTION_VIEW intent for the URI held in
 * uri_setting_about_sina_microBlog. The expected values come from the same helper and resources
 * the screen uses, so the test follows them if they change.
 */
package com.jalsania.obnotix.setting.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppInfoUtil;

/** The about screen: the version, and the links to the app's microblogs. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void showsTheVersionAndOpensTheMicroblogPage() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(AppInfoUtil.getVersionName(activity),
                ((TextView) activity.findViewById(R.id.textView_setting_about_version)).getText().toString());
        // The build time line must be GONE, not merely invisible.
        assertEquals(View.GONE, activity.findViewById(R.id.textView_setting_about_build_time).getVisibility());

        activity.findViewById(R.id.button_setting_about_sina_microBlog).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The intent data must match the string resource exactly.
        assertEquals(activity.getString(R.string.uri_setting_about_sina_microBlog), view.getDataString());
    }
}
