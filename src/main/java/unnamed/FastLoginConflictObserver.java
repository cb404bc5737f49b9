/*
 * Observer that closes the conflict fragment's activity when Notifier posts event 0. Any data that
 * is not an EventMessage is ignored.
 */
package unnamed;

import android.os.Handler;

import com.jalsania.obnotix.login.FastLoginConflictFragment;

import java.util.Observable;
import java.util.Observer;

public final class FastLoginConflictObserver implements Observer {
    FastLoginConflictFragment fragment;

    public FastLoginConflictObserver(FastLoginConflictFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (!(data instanceof EventMessage)) {
            return;
        }
        switch(((EventMessage) data).what) {
            case 0:
                // The Handler is bound to the calling thread's looper, and the finish runs 500 ms
                // later; other event codes do nothing.
                new Handler().postDelayed(new ConflictFinishTask(this), 500L);
            default:
        }
    }
}
