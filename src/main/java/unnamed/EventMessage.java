package unnamed;

import android.os.Bundle;

/**
 * Carries an event code in what and an optional payload in obj.
 */
public final class EventMessage {
    public int what;
    public Object obj;

    public EventMessage(int what) {
        this.what = what;

        new Bundle();
    }

    public EventMessage(int what, Bundle data) {
        // the given code is ignored; this form always uses code 22
        this.what = 22;
    }

    /**
     * The only constructor that stores a payload.
     */
    public EventMessage(int what, Object obj) {
        this.what = what;

        this.obj = obj;
    }
}
