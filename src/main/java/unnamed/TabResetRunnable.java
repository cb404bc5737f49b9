/*
 * Clears the tab activity's exitPending flag when run, so any later check of that flag sees it
 * unset.
 */
package unnamed;

import com.jalsania.obnotix.tab.TabActivity;

/**
 * 重置退出标记
 */
public final class TabResetRunnable implements Runnable {
    private TabActivity activity;

    public TabResetRunnable(final TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.exitPending = false;
    }
}
