/*
 * Launches ImageDetailAndDeleteActivity with the BITMAP and IS_SHOW_CAMERA_PROMPT flags after
 * placing a 200x150 photo in Core. Every EventMessage that Notifier broadcasts is recorded while
 * the test runs. Each test then uses the turn, back and delete controls and checks the result
 * code, the result intent's ROTATION_ANGLE extra and the what value of the last broadcast event.
 * The observer is added before each test and removed after it, because Notifier is static.
 */
package com.jalsania.obnotix.imagedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.EventMessage;
import unnamed.Notifier;

/**
 * The question's own photo, as the ask screen opens it (BITMAP, IS_SHOW_CAMERA_PROMPT): shown,
 * turned and reported back, or deleted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDetailAndDeleteActivityTest {

    /**
     * Holds the events received during one test in arrival order. The tests read only the last
     * one.
     */
    private final List<EventMessage> events = new ArrayList<EventMessage>();
    private final Observer observer = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            // Assumes every broadcast carries an EventMessage; any other data would throw
            // ClassCastException here.
            events.add((EventMessage) data);
        }
    };
    /**
     * Keeps the exact instance handed to Core, so assertSame can prove the activity shows that
     * same bitmap.
     */
    private Bitmap photo;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void photo() {
        // Only the identity and size of this bitmap matter; its pixels stay blank.
        photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Core.getInstance().setBitmap(photo);
        Notifier.addObserver(observer);
    }

    @After
    public void stopListening() {
        // Without this removal, the static Notifier would keep every earlier test's observer
        // registered.
        Notifier.removeObserver(observer);
    }

    private static ImageDetailAndDeleteActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailAndDeleteActivity.class);
        // With BITMAP set, the activity shows the bitmap held in Core, as the assertSame in the
        // first test checks.
        intent.putExtra("BITMAP", true);
        intent.putExtra("IS_SHOW_CAMERA_PROMPT", true);
        ImageDetailAndDeleteActivity activity = Robolectric.buildActivity(ImageDetailAndDeleteActivity.class, intent).setup().get();
        // One settle round lets work posted during setup run before the tests touch the views.
        AppTestSupport.settle();
        return activity;
    }

    @Test
    public void showsTheQuestionPhotoAndReportsTheTurnOnBack() throws Exception {
        ImageDetailAndDeleteActivity activity = start();
        AppTestSupport.show("image-detail-delete", activity);
        ImageView image = (ImageView) activity.findViewById(R.id.image);
        assertSame(photo, ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_prompt).getVisibility());

        // One right turn is expected to come back as 90 degrees in ROTATION_ANGLE.
        activity.findViewById(R.id.button_turn_right).performClick();
        activity.onBackPressed();
        AppTestSupport.settle();

        // This result code is taken as-is from the activity. Delete sets a different one.
        assertEquals(676186, shadowOf(activity).getResultCode());
        assertEquals(90f, shadowOf(activity).getResultIntent().getFloatExtra("ROTATION_ANGLE", 0f), 0f);
        // Back after a turn ends with event 31, and delete ends with event 30, so the last event
        // tells the two exits apart.
        assertEquals(31, events.get(events.size() - 1).what);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapWhileTheTurnRunsIsNotCounted() throws Exception {
        ImageDetailAndDeleteActivity activity = start();

        activity.findViewById(R.id.button_turn_right).performClick();
        // The left tap comes straight after the right one with no settle in between, so the first
        // turn is still running.
        activity.findViewById(R.id.button_turn_left).performClick();
        activity.onBackPressed();

        // If both taps counted, right then left would net 0. A result of 90 proves the left tap
        // was dropped.
        assertEquals(90f, shadowOf(activity).getResultIntent().getFloatExtra("ROTATION_ANGLE", 0f), 0f);
    }

    @Test
    public void deleteTellsTheAskScreenAndCloses() throws Exception {
        ImageDetailAndDeleteActivity activity = start();

        // Delete needs no back press: it sets its own result and closes.
        activity.findViewById(R.id.button_delete).performClick();
        AppTestSupport.settle();

        assertEquals(52525, shadowOf(activity).getResultCode());
        assertEquals(30, events.get(events.size() - 1).what);
        assertTrue(activity.isFinishing());
    }
}
