/*
 * Runnable that shows the fragment's shop messages when run. It returns at once while the fragment
 * reports refresh as disabled.
 */
package unnamed;

import com.jalsania.obnotix.main.MainFragment;

public final class MainFragmentRefreshTask implements Runnable {
    private MainFragment fragment;

    public MainFragmentRefreshTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!MainFragment.isRefreshEnabled(this.fragment)) {
            return;
        }
        MainFragment.showShopMessages(this.fragment);
    }
}
