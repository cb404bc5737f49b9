/*
 * Relays adapter data changes to the wheel: onChanged invalidates it with false and onInvalidated
 * with true, keeping the two cases apart.
 */
package unnamed;

import android.database.DataSetObserver;

import com.pellevel.view.WheelView;

public final class WheelViewDataObserver extends DataSetObserver{

    private WheelView view;

    public WheelViewDataObserver(WheelView view){
        this.view = view;
    }

    @Override
    public void onChanged() {
        view.invalidateWheel(false);
    }

    @Override
    public void onInvalidated() {
        view.invalidateWheel(true);
    }
}
