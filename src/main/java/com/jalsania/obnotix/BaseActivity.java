/*
 * The opening animation is chosen in onCreate from enterDirection, and the closing one in finish
 * from exitDirection. Every setContentView variant places the content inside one lazily made
 * SwipeBackLayout and installs that layout as the window's content, so subclasses get the swipe
 * handling by calling setContentView as usual. onResume and onPause keep isResumed in step with
 * the tracker and analytics calls.
 */
package com.jalsania.obnotix;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.ccxz.dadsa.R;

import unnamed.ActivityTracker;
import unnamed.Analytics;
import unnamed.SwipeBackLayout;
import unnamed.TransitionDirection;

/**
 * Base of the app's screens. It slides a screen in when it opens and out when it finishes (set
 * {@link #enterDirection} and {@link #exitDirection} before super.onCreate to change that), lets
 * the user swipe the screen away from its left edge, keeps the screen size at hand, records the
 * screen in {@link ActivityTracker} and reports the time in front to {@link Analytics}.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Size of the display in pixels, set when a screen is created.
     */
    public static int screenWidth;
    /**
     * Static, so all screens share it and each newly created screen overwrites it, e.g. after a
     * rotation.
     */
    public static int screenHeight;

    /**
     * With RIGHT, the new screen comes in from the right and the old one leaves to the left.
     */
    protected TransitionDirection enterDirection = TransitionDirection.RIGHT;
    /**
     * With RIGHT, the closing screen leaves to the right while the one below slides in from the
     * left.
     */
    protected TransitionDirection exitDirection = TransitionDirection.RIGHT;

    protected FragmentManager fragmentManager;

    /**
     * True between onResume and onPause.
     */
    protected boolean isResumed;

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Calling overridePendingTransition right after creation replaces the opening animation; a
        // direction not listed keeps the system default.
        switch (enterDirection) {
            case RIGHT:
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case LEFT:
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case FADE_IN:
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, so the screen is already resumed when the flag turns true.
        isResumed = true;
        ActivityTracker.pushActivity(this);
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, mirroring onResume.
        isResumed = false;
        Analytics.onPause(this);
        super.onPause();
    }

    @Override
    public void finish() {
        // Counterpart of the push in onResume.
        ActivityTracker.popActivity(this);
        super.finish();
        // overridePendingTransition must follow super.finish to replace the closing animation.
        switch (exitDirection) {
            case RIGHT:
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case LEFT:
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case FADE_IN:
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    public final void setEnterDirection(TransitionDirection direction) {
        this.enterDirection = direction;
    }

    public final void setExitDirection(TransitionDirection direction) {
        this.exitDirection = direction;
    }

    /**
     * Allows or forbids closing the screen by swiping it away from the left edge; allowed unless
     * switched off.
     */
    public final void applyTransition(boolean enabled) {
        getSwipeBackLayout().setEnableGesture(enabled);
    }

    /**
     * The layout that holds this screen's content view and handles the swipe.
     */
    public final SwipeBackLayout getSwipeBackLayout() {
        // Made on first use, so applyTransition called before setContentView still acts on the
        // layout that later holds the content.
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }

    @Override
    public void setContentView(int layoutResID) {
        SwipeBackLayout layout = getSwipeBackLayout();
        // Clears earlier content, so a second setContentView replaces the view rather than
        // stacking it.
        layout.removeAllViews();
        // Inflated with the swipe layout as parent, so the root's layout attributes are kept.
        getLayoutInflater().inflate(layoutResID, layout, true);
        super.setContentView(layout);
    }

    @Override
    public void setContentView(View view) {
        // By default the view fills the screen in both directions.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        SwipeBackLayout layout = getSwipeBackLayout();
        layout.removeAllViews();
        layout.addView(view, params);
        super.setContentView(layout);
    }
}
