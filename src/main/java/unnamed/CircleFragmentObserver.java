/*
 * Reacts to observable event messages for the circle fragment. For message codes 0, 1 and 3 it
 * refreshes the list view's visibility, and if the list has just become visible it reloads topics
 * from the start. Other codes and null data are ignored.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.circle.CircleFragment;

import java.util.Observable;
import java.util.Observer;

public final class CircleFragmentObserver implements Observer {

    private CircleFragment fragment;

    public CircleFragmentObserver(CircleFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override public final void update(Observable observable, Object data) {
        if (data != null) {
            // Any non-null data must be an EventMessage, or this cast throws ClassCastException.
            switch (((EventMessage) data).what) {
                case 0:
                case 1:
                case 3:
                    // Visibility is read before and after the refresh so a reload happens only on
                    // a change to VISIBLE, not on every event.
                    int visibility = CircleFragment.getListView(this.fragment).getVisibility();
                    CircleFragment.updateVisibility(this.fragment);
                    if (visibility != CircleFragment.getListView(this.fragment).getVisibility()
                            && CircleFragment.getListView(this.fragment).getVisibility() == View.VISIBLE) {
                        CircleFragment.loadTopics(this.fragment, true);
                        return;
                    }
            }
        }
    }
}
