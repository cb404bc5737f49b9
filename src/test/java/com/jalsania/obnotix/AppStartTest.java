package com.jalsania.obnotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalsania.obnotix.newuserguide.NewUserActivity;
import com.jalsania.obnotix.tab.TabActivity;
import com.ccxz.dadsa.R;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the app runs from the manifest's launcher against the stand-in server, moves on to
 * the tab screen and opens each tab; every screen's text is printed and a screenshot of it is
 * written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void launcherLeadsToTabsAndEachTabOpens() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        AppTestSupport.show("welcome", welcome.get());

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            AppTestSupport.settle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(welcome.get()).getNextStartedActivity();
        }
        assertNotNull("the welcome screen moves on", next);
        if (next.getComponent().getClassName().equals(NewUserActivity.class.getName())) {
            // First start: the new-user guide comes between; its last page's image leads on.
            NewUserActivity guide = Robolectric.buildActivity(NewUserActivity.class, next).setup().get();
            ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager_newuse_guide);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            AppTestSupport.settle();
            AppTestSupport.show("guide", guide);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View image = pager.getChildAt(i).findViewById(R.id.imageView_welcome_feature_guide);
                if (image.hasOnClickListeners()) {
                    image.performClick();
                }
            }
            AppTestSupport.settle();
            next = shadowOf(guide).getNextStartedActivity();
        }
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, next).setup().get();
        AppTestSupport.settle();
        AppTestSupport.show("tab-start", tabs);

        int[] tabIds = {R.id.text_tab_answer, R.id.text_tab_message, R.id.text_tab_photo, R.id.text_tab_discover, R.id.text_tab_person};
        String[] names = {"answer", "message", "photo", "discover", "person"};
        for (int i = 0; i < tabIds.length; i++) {
            View tab = tabs.findViewById(tabIds[i]);
            tab.performClick();
            AppTestSupport.settle();
            assertTrue(names[i] + " tab is selected", tab.isSelected());
            AppTestSupport.show("tab-" + names[i], tabs);
        }
    }
}
