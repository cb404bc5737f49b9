package com.jalsania.obnotix.setting.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.setting.SettingActivity;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceStore;

/** Sharing the app, as the settings open the share sheet; no sharing app is installed here. */
@RunWith(RobolectricTestRunner.class)
public class ShareViaAppActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void listsTheTargetsAndTellsWhenTheChosenAppIsMissing() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.index_share_via_social_app).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ShareViaAppActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse("the settings' New badge goes", PreferenceStore.getInstance().getBoolean("share_via_app_new_show", true));

        ShareViaAppActivity activity = Robolectric.buildActivity(ShareViaAppActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gridView_setting_share_via_app);
        assertEquals(5, grid.getAdapter().getCount());
        String label = AppTestSupport.texts(grid.getChildAt(0)).get(0);

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(activity.getString(R.string.text_app_no_installed, label),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(activity.isFinishing());
    }
}
