/*
 * Shared helpers for the Robolectric tests. startServer sends the JVM's HTTP traffic through
 * StubServer, once per JVM. settle alternates short real sleeps with draining the main looper, so
 * background requests finish and their posted callbacks run. tap, show, texts and places drive or
 * inspect a laid-out view tree. texts and places skip any view that is not VISIBLE, together with
 * all its children. Tests call startServer from a @BeforeClass method before any request is made.
 */
package com.jalsania.obnotix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** What the app's tests share: the stand-in server, letting work finish, and looking at a screen. */
public final class AppTestSupport {

    /**
     * Every member is static, so the class is never instantiated.
     */
    private AppTestSupport() {
    }

    /**
     * Starts the stand-in server (stubs/server) once, on a free port, and points every host the
     * app names at it through the JVM's proxy setting.
     */
    public static synchronized void startServer() {
        // A positive port means an earlier call already started the server in this JVM. Because
        // the method is synchronized, two test classes cannot both start one.
        if (StubServer.port() > 0) {
            return;
        }
        try {
            // Port 0 lets the system choose a free port, and start returns the port actually
            // bound. That port becomes the proxy port for every HTTP connection made afterwards.
            int port = StubServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
            // the app's own address (127.0.0.1 in ServerConfiguration.xml) goes through the proxy too
            System.setProperty("http.nonProxyHosts", "");
        } catch (java.io.IOException e) {
            // The checked failure is rethrown unchecked, so a @BeforeClass method can call this
            // without a throws clause.
            throw new IllegalStateException("the stand-in server did not start", e);
        }
    }

    /** Lets background requests finish and runs what they post to the main thread. */
    public static void settle() {
        // Ten rounds of 50 ms give background threads about half a second in total. Idling after
        // each sleep runs whatever has been posted so far, so a reply that arrives in a later
        // round is still handled.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than losing it. The loop still completes its
                // remaining rounds.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collectTexts(view, texts);
        return texts;
    }

    /** Prints the screen's texts and writes its screenshot to target/screens/NAME.png. */
    public static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts(root));
        // A window that has not been laid out has zero size, and createBitmap rejects a zero
        // dimension, so each side is held to at least 1 px.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        // Creates the screens.dir directory (target/screens by default) if it does not exist. An
        // existing directory is left as it is.
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Touches the middle of a control's visible part as a finger would, and lets what it starts run.
     * Fails when the control is 0 px, off the screen, or another view takes the touch.
     */
    public static void tap(View control) {
        // the screen is laid out and drawn before a finger reaches it
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View root = control.getRootView();
        String name = name(control);
        if (control.getWidth() <= 0 || control.getHeight() <= 0) {
            throw new AssertionError(name + " is 0 px: " + control.getWidth() + "x" + control.getHeight());
        }
        Rect seen = new Rect();
        // getGlobalVisibleRect is false when no part of the control is visible. intersect then
        // clips the rectangle to the root. Example: a 200 px control at x=-100 on a 480 px screen
        // keeps x 0..100, and the tap lands at x=50.
        if (!control.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, root.getWidth(), root.getHeight())) {
            throw new AssertionError(name + " is off the screen");
        }
        // DOWN and UP share one down time, and the UP is stamped 50 ms later, well short of a long
        // press.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        // Follows each ViewGroup's private mFirstTouchTarget down to the deepest view that
        // accepted the DOWN. This has to happen before the UP is dispatched, because the UP resets
        // those targets.
        View taker = root;
        while (taker instanceof ViewGroup && ReflectionHelpers.getField(taker, "mFirstTouchTarget") != null) {
            taker = ReflectionHelpers.getField(ReflectionHelpers.getField(taker, "mFirstTouchTarget"), "child");
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        // The test fails when the touch was taken by an unrelated view, for example an overlay
        // drawn above the control.
        if (!related(taker, control)) {
            throw new AssertionError(name + " is not reached by a touch: " + name(taker) + " takes it");
        }
        // a list clicks its row once the row has shown as pressed
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
        settle();
    }

    /** Prints each shown view of a window with its place and size in px. */
    public static void places(View view, String indent) {
        // Views that are INVISIBLE or GONE are not printed, and neither are their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        // The coordinates are relative to the window, not to the parent view.
        view.getLocationInWindow(at);
        System.out.println(indent + name(view) + " @" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                places(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /** Whether the view that took the touch is the control, a view inside it, or the list that holds it as a row. */
    private static boolean related(View taker, View control) {
        // Walks up the parent chain from the taker. This succeeds when the touch landed on the
        // control itself or on a view nested inside it.
        for (View v = taker; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) {
                return true;
            }
        }
        // Applies only when the taker is an AdapterView. It walks up from the control, because a
        // list takes the touch itself and then clicks the row that contains the control.
        for (View v = control; taker instanceof android.widget.AdapterView && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == taker) {
                return true;
            }
        }
        return false;
    }

    /**
     * Produces the class name plus "#" and the id's resource entry name, for example
     * Button#button_dialog_confirm. Ids of 0 or below add nothing, and an id without a resource
     * entry falls back to the bare class name.
     */
    private static String name(View view) {
        try {
            return view.getClass().getSimpleName() + (view.getId() > 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) : "");
        } catch (android.content.res.Resources.NotFoundException e) {
            return view.getClass().getSimpleName();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts, such as a blank EditText, are left out. Views are visited depth-first, each
        // parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
