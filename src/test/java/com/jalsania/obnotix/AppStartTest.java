/*
 * Two Robolectric walks through the app, starting from the launcher intent. Each drives
 * WelcomeActivity until it starts another screen, passes through the new-user guide when that
 * comes first, then builds TabActivity from the intent it is given. The first test clicks each tab
 * and checks that it is selected. The second taps its way into screens from each tab at a phone
 * size, builds every started screen through opened, and closes several of them again.
 * AppTestSupport does the settling, showing and tapping.
 */
package com.jalsania.obnotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.obnotix.newuserguide.NewUserActivity;
import com.jalsania.obnotix.tab.TabActivity;
import com.ccxz.dadsa.R;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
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
        // Starts the test server once, before the tests.
        AppTestSupport.startServer();
    }

    @Test
    public void launcherLeadsToTabsAndEachTabOpens() throws Exception {
        // setup() runs the activity through create, start and resume, so its start logic has run.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        AppTestSupport.show("welcome", welcome.get());

        Intent next = null;
        // Runs up to 100 rounds of 100 ms of main-looper time, about 10 seconds of simulated time,
        // stopping at the first started screen.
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
            // Jumps straight to the last page, at index count minus 1; with 4 pages that is 3.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            AppTestSupport.settle();
            AppTestSupport.show("guide", guide);
            // Only pages the pager has built are its children, so every built page's image is
            // checked and only the one with a click listener is clicked.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View image = pager.getChildAt(i).findViewById(R.id.imageView_welcome_feature_guide);
                if (image.hasOnClickListeners()) {
                    image.performClick();
                }
            }
            AppTestSupport.settle();
            next = shadowOf(guide).getNextStartedActivity();
        }
        // Whether or not the guide came in between, the next screen must be the tab screen.
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, next).setup().get();
        AppTestSupport.settle();
        AppTestSupport.show("tab-start", tabs);

        // The ids and names are matched by index, so both arrays must keep the same order and
        // length.
        int[] tabIds = {R.id.text_tab_answer, R.id.text_tab_message, R.id.text_tab_photo, R.id.text_tab_discover, R.id.text_tab_person};
        String[] names = {"answer", "message", "photo", "discover", "person"};
        for (int i = 0; i < tabIds.length; i++) {
            View tab = tabs.findViewById(tabIds[i]);
            tab.performClick();
            AppTestSupport.settle();
            // The tab view's selected state shows which tab is active after the click.
            assertTrue(names[i] + " tab is selected", tab.isSelected());
            AppTestSupport.show("tab-" + names[i], tabs);
        }
    }

    /**
     * A new user's walk by touch on a phone of 360 x 740 dp, from the launcher through each tab to
     * a screen it opens and back: every control touched must have a size, lie on the screen and
     * take the touch itself.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void eachWayInIsReachedByTouchOnAPhoneScreen() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            AppTestSupport.settle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        if (next.getComponent().getClassName().equals(NewUserActivity.class.getName())) {
            NewUserActivity guide = Robolectric.buildActivity(NewUserActivity.class, next).setup().get();
            ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager_newuse_guide);
            // false turns off the smooth scroll, so the last page is current at once.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            AppTestSupport.settle();
            AppTestSupport.tap(lastPageImage(pager));
            next = shadowOf(guide).getNextStartedActivity();
        }
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, next).setup().get();
        AppTestSupport.settle();

        AppTestSupport.tap(tabs.findViewById(R.id.text_tab_photo));
        AppTestSupport.tap(tabs.findViewById(R.id.textView_entrance_search));
        AppTestSupport.tap(opened(tabs, "search").findViewById(R.id.mButtonCancel));

        AppTestSupport.tap(tabs.findViewById(R.id.text_tab_answer));
        // The parent of the user name view is tapped, not the name itself.
        AppTestSupport.tap((View) tabs.findViewById(R.id.textView_item_question_user_name).getParent());
        AppTestSupport.tap(opened(tabs, "question").findViewById(R.id.button_answer_back));

        AppTestSupport.tap(tabs.findViewById(R.id.text_tab_message));
        // The entry is found by its label text, and its parent is tapped.
        AppTestSupport.tap((View) withText(tabs.getWindow().getDecorView(), "系统消息").getParent());
        AppTestSupport.tap(opened(tabs, "messages").findViewById(R.id.button_message_detail_back));

        AppTestSupport.tap(tabs.findViewById(R.id.text_tab_discover));
        AppTestSupport.tap(tabs.findViewById(R.id.discover_circle));
        Activity circles = opened(tabs, "circles");
        // Taps the entry found by this label on the circle screen before going back.
        AppTestSupport.tap(withText(circles.getWindow().getDecorView(), "学习"));
        AppTestSupport.tap(circles.findViewById(R.id.button_circle_back));

        AppTestSupport.tap(tabs.findViewById(R.id.text_tab_person));
        AppTestSupport.tap(tabs.findViewById(R.id.user_menu_friend));
        Activity login = opened(tabs, "login");
        // Both taps go to views of the same login activity; only the effect of the back tap is
        // checked.
        AppTestSupport.tap(login.findViewById(R.id.textView_login_register));
        AppTestSupport.tap(login.findViewById(R.id.button_login_back));
        assertTrue("the sign-in screen closes", login.isFinishing());

        AppTestSupport.tap(tabs.findViewById(R.id.button_ask));
        // The ask button shows a popup window, and the ask entry inside its content view is
        // tapped.
        View popup = shadowOf(tabs.getApplication()).getLatestPopupWindow().getContentView();
        AppTestSupport.tap(popup.findViewById(R.id.imageButton_ask));
        // The test ends once the ask screen has opened.
        opened(tabs, "ask");
    }

    /** The screen that the last touch started, shown with each view's place; its own controls are touched next. */
    private static Activity opened(Activity from, String name) throws Exception {
        // Takes the next started intent, builds its activity class by name through setup(),
        // settles it, saves its screenshot with a phone- prefix, and prints the places of its
        // views.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(name + " opens", intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        AppTestSupport.settle();
        AppTestSupport.show("phone-" + name, screen);
        AppTestSupport.places(screen.getWindow().getDecorView(), "  ");
        return screen;
    }

    /**
     * Finds the guide page image that has a click listener, and fails the test if no built page
     * has one.
     */
    private static View lastPageImage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = pager.getChildAt(i).findViewById(R.id.imageView_welcome_feature_guide);
            if (image.hasOnClickListeners()) {
                return image;
            }
        }
        throw new AssertionError("the guide's last page leads on");
    }

    /**
     * Depth-first search, taking children in order, for the first TextView whose text equals the
     * given string exactly; returns null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
