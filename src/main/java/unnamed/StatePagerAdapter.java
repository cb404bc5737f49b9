/*
 * Pager adapter that builds page fragments through getItem and keeps the state of removed pages.
 * Adds and removes are queued in one shared FragmentTransaction, which is opened lazily and
 * committed once in finishUpdate. fragments and savedStates are parallel lists indexed by page
 * position and padded with nulls. A page removed by destroyItem gets its SavedState stored, and
 * instantiateItem applies it when the page returns. saveState and restoreState carry both lists
 * through a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter that represents each page as a {@link Fragment} and keeps the
 * saved state of pages whose fragments have been taken out of the pager.
 */
public abstract class StatePagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;

    /**
     * Pending transaction shared by instantiateItem and destroyItem; null whenever nothing is
     * queued.
     */
    private FragmentTransaction transaction = null;
    /**
     * SavedState by page position; null for pages never removed.
     */
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    /**
     * Live fragment by page position; null for pages not currently instantiated.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The only fragment whose menu and user-visible hint are switched on.
     */
    private Fragment currentPrimary = null;

    public StatePagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // If we already have this item instantiated, there is nothing
        // to do.  This can happen when we are restoring the entire pager
        // from its saved state.
        if (fragments.size() > position) {
            Fragment f = fragments.get(position);
            if (f != null) {
                return f;
            }
        }

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        // getItem is called only when no live fragment exists. For example, a page at position 2
        // that was destroyed and comes back starts from the state saved for it in destroyItem.
        Fragment fragment = getItem(position);
        if (savedStates.size() > position) {
            Fragment.SavedState fss = savedStates.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }
        // Pad with nulls so set(position) is in range: size 1 and position 3 add three nulls,
        // giving size 4.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // New pages start with menu and hint off; setPrimaryItem turns them on only for the
        // current page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        // put the page fragment into the container
        transaction.add(container.getId(), fragment);

        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Same null padding as instantiateItem, for a page that had no saved slot yet.
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        // State is captured while the fragment is still in the manager, before the queued remove
        // runs. Clearing the fragments slot makes the next instantiateItem for this position build
        // a fresh fragment. This expects the page to have been created by instantiateItem, so its
        // slot exists.
        savedStates.set(position, fragmentManager.saveFragmentInstanceState(fragment));
        fragments.set(position, null);

        // take the page fragment out of the pager
        transaction.remove(fragment);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Acts only on a change: it moves the menu and hint flags from the old primary to the new
        // one, and a null object just clears the old one.
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimary = fragment;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        // Queued adds and removes are committed even after the host has saved its state. Executing
        // them at once attaches the fragments and creates their views before the pager matches
        // views through isViewFromObject.
        if (transaction != null) {
            // commit the pending page changes
            transaction.commitAllowingStateLoss();
            // Reset first, so the next update opens a new transaction.
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity match of the fragment's root view with the pager's child; a fragment without a
        // view matches no non-null view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public final Parcelable saveState() {
        Bundle state = null;
        // The "states" array is written only when the list has entries, and its null entries are
        // kept in place.
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f != null) {
                if (state == null) {
                    state = new Bundle();
                }
                // Each live fragment is stored under "f" plus its index, so page 2 goes under
                // "f2".
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }
        // Null when both lists are empty; restoreState then does nothing.
        return state;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            // The loader must be set before reading so the SavedState parcelables can be
            // unmarshalled.
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are cleared before rebuilding, so nothing from before the restore
            // survives.
            savedStates.clear();
            fragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            for (String key : bundle.keySet()) {
                if (key.startsWith("f")) {
                    // The index comes from the key text: "f12" gives 12.
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }
                        // The menu flag is turned off for restored pages; setPrimaryItem switches
                        // it back on for the current page.
                        f.setMenuVisibility(false);
                        fragments.set(index, f);
                    } else {
                        // A fragment the manager cannot resolve is logged and its slot stays null,
                        // so instantiateItem will create that page again.
                        Log.w("FragmentStatePagerAdapter", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }
}
