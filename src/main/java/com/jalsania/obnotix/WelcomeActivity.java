/*
 * Runs the launch screen. onCreate loads the local cache, then either moves on at once or shows
 * the welcome layout, starts a version check and posts the timeout task on the one shared Handler.
 * The version check clears the shared VersionChecker's checkDone flag under its lock and sends the
 * request with a callback that holds that checker. It then posts two timed runners that are given
 * the same checker. Helper classes reach back through the static getHandler, setVersion,
 * jumpByStatus and gotoTab. The screen is left through gotoTab or onDestroy, and both clear every
 * pending post on the Handler so no timed task runs afterwards.
 */
package com.jalsania.obnotix;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.BTVersion;
import com.jalsania.obnotix.tab.TabActivity;
import com.ccxz.dadsa.R;

import unnamed.LocalCacheManager;
import unnamed.LockedTaskRunner;
import unnamed.LockedTimeoutRunner;
import unnamed.NewUserGuideLauncher;
import unnamed.ObnotixApi;
import unnamed.VersionChecker;
import unnamed.VersionLockCallback;
import unnamed.WelcomeSkipClickListener;
import unnamed.WelcomeTimeoutTask;
import unnamed.WelcomeVersionHandler;

/**
 * Launcher. Shows the welcome screen for a moment (the user may skip it) while the version is
 * checked, then leads to the tab screen. On the first start (new-user guide not shown yet) and
 * when opened from a reminder notification ("KEY_FORM_REMIND") it goes on at once.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * How long the welcome screen stays.
     */
    private static final long WELCOME_TIME = 3000;

    /**
     * A version check done by then is handed over at once; by the second time whatever is known
     * is handed over, so it reaches the tab screen before the welcome screen closes.
     */
    private static final long VERSION_EARLY_TIME = 1500;
    /**
     * The second hand-over runs 500 ms before WELCOME_TIME (2500 against 3000), so it runs before
     * the timeout task.
     */
    private static final long VERSION_LAST_TIME = 2500;

    /**
     * Created with the activity, so its posts run on that thread's looper. Every delayed task of
     * this screen goes through it, so one removeCallbacksAndMessages(null) call drops them all.
     */
    private Handler handler = new Handler();

    /**
     * The checked version, passed on to the tab screen, which offers the update.
     */
    private BTVersion version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalCacheManager.getInstance().initLocalCache();
        // getBooleanExtra gives false when the extra is absent. On this path no layout is set and
        // no version check runs, and version is still null, so the tab screen gets no BT_VERSION
        // extra.
        if (getIntent().getBooleanExtra("KEY_FORM_REMIND", false) || NewUserGuideLauncher.shouldShowGuide(this)) {
            jumpByStatus(this);
            return;
        }
        setContentView(R.layout.activity_welcome);
        applyTransition(false);

        WelcomeTimeoutTask timeoutTask = new WelcomeTimeoutTask(this);
        // The skip listener gets the same timeoutTask instance that is posted after the version
        // check.
        findViewById(R.id.button_welcome_skip).setOnClickListener(new WelcomeSkipClickListener(this, timeoutTask));
        checkVersion();
        handler.postDelayed(timeoutTask, WELCOME_TIME);
    }

    private void checkVersion() {
        VersionChecker checker = VersionChecker.getInstance(this);
        // getInstance hands out a shared checker. checkDone is cleared under its lock before the
        // request, so a value left true by an earlier check is not read as this one's result.
        checker.lock.lock();
        checker.checkDone = false;
        checker.lock.unlock();
        ObnotixApi.checkVersion(new XNetTag("NETWORK_GET_VERSION"), false, new VersionLockCallback(checker));

        WelcomeVersionHandler versionHandler = new WelcomeVersionHandler(this);
        // One lastTask instance is both posted at 2500 ms and handed, with the handler, to the
        // early runner.
        Runnable lastTask = new LockedTaskRunner(checker, versionHandler);
        handler.postDelayed(new LockedTimeoutRunner(checker, versionHandler, handler, lastTask), VERSION_EARLY_TIME);
        handler.postDelayed(lastTask, VERSION_LAST_TIME);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the timeout task and
        // both version runners, so none of them runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static Handler getHandler(WelcomeActivity activity) {
        return activity.handler;
    }

    public static void setVersion(WelcomeActivity activity, BTVersion version) {
        activity.version = version;
    }

    /**
     * Goes to the new-user guide while it has not been shown, else to the tab screen.
     */
    public static void jumpByStatus(WelcomeActivity activity) {
        if (NewUserGuideLauncher.shouldShowGuide(activity)) {
            NewUserGuideLauncher.startNewUserGuide(activity, TabActivity.class);
        } else {
            gotoTab(activity);
        }
    }

    public static void gotoTab(WelcomeActivity activity) {
        // Cleared before starting the tab screen, so none of the remaining timed tasks runs after
        // the screen has been left.
        activity.handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(activity, TabActivity.class);
        if (activity.version != null) {
            intent.putExtra("BT_VERSION", activity.version);
        }
        activity.startActivity(intent);
        // finish takes the welcome screen off the back stack, so Back from the tab screen does not
        // return to it.
        activity.finish();
    }
}
