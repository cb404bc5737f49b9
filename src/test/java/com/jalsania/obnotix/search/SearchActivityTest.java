/*
 * Tests the search screen opened from the photo tab's search bar. Typed words start
 * SearchResultCordovaActivity with a result URL and are saved as history, which the next opening
 * shows and which can be tapped to search again. Empty words only raise a toast. Voice input opens
 * a popup through the voice helper. With no speech service it shows an error toast and then
 * closes. With no network it offers the system network settings. Several tests read popup views
 * through Asking.onScreen, and the voice tests pause the Choreographer so an animated popup does
 * not keep the looper busy.
 */
package com.jalsania.obnotix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.question.Asking;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceStore;

/** Searching the question bank by typed or spoken words, with the words searched before. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** As the photo tab's search bar opens it. */
    private static SearchActivity open() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(Core.getInstance(), SearchActivity.class)).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /**
     * No settle follows the click; the tests read the started intent right away.
     */
    private static void search(SearchActivity activity, String words) {
        ((EditText) activity.findViewById(R.id.mEditTextContent)).setText(words);
        activity.findViewById(R.id.mButtonSearch).performClick();
    }

    @Test
    public void searchOpensTheResultPageAndIsRemembered() throws Exception {
        SearchActivity activity = open();
        AppTestSupport.show("search", activity);

        search(activity, "勾股定理");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultCordovaActivity.class.getName(), next.getComponent().getClassName());
        // The result URL ends with the kw query for the words and type=0.
        assertTrue(next.getStringExtra("KEY_EXTRA_URL").endsWith("?kw=%E5%8B%BE%E8%82%A1%E5%AE%9A%E7%90%86&type=0"));
        // The search screen finishes after starting the result page.
        assertTrue(activity.isFinishing());

        // A fresh screen shows the last search as its history item.
        SearchActivity again = open();
        TextView history = (TextView) again.findViewById(R.id.mTextViewHistoryItem);
        assertEquals("勾股定理", history.getText().toString());
        history.performClick();
        // Tapping the history entry searches again; only the start of the kw value is checked.
        assertTrue(shadowOf(again).getNextStartedActivity().getStringExtra("KEY_EXTRA_URL").contains("kw=%E5%8B%BE"));
    }

    @Test
    public void emptyWordsAreRefused() {
        SearchActivity activity = open();

        search(activity, "");
        assertEquals(activity.getString(R.string.warning_content_required), ShadowToast.getTextOfLatestToast());
        // Empty words raise the warning toast and the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void voiceInputWithoutASpeechServiceTellsTheUserAndCloses() {
        // Marks the screen as already visited before opening it.
        PreferenceStore.getInstance().putBoolean("IS_FIRST_ACCESS_SEARCH_ACTIVITY", false);
        SearchActivity activity = open();
        // Frames wait for the clock, so the popup's endless spinner does not keep the looper busy.
        ShadowChoreographer.setPaused(true);

        activity.findViewById(R.id.mLinearLayoutVoice).performClick();
        // The voice popup shows the prompt to read the question louder.
        assertTrue(SearchActivity.getVoiceHelper(activity).isShowing());
        assertEquals(activity.getString(R.string.text_read_question_louder),
                ((TextView) Asking.onScreen(R.id.textView_iflytek_content)).getText().toString());
        // 50 ms are enough for the recognizer error toast when no speech service answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(activity.getString(R.string.text_voice_recognizer_error_tip), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After about another second the popup has closed itself.
        assertFalse(SearchActivity.getVoiceHelper(activity).isShowing());
    }

    @Test
    public void voiceInputOfflineOffersTheNetworkSettings() {
        PreferenceStore.getInstance().putBoolean("IS_FIRST_ACCESS_SEARCH_ACTIVITY", false);
        SearchActivity activity = open();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        activity.findViewById(R.id.mLinearLayoutVoice).performClick();
        assertEquals(activity.getString(R.string.net_not_connected),
                ((TextView) Asking.onScreen(R.id.textView_iflytek_content)).getText().toString());
        TextView confirm = (TextView) Asking.onScreen(R.id.textView_iflytek_confirm);
        assertEquals(activity.getString(R.string.text_setting_net), confirm.getText().toString());
        confirm.performClick();
        // The confirm button opens the system settings screen.
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
