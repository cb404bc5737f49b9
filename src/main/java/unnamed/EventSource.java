/*
 * Base for event sources that can be started, ended, copied and observed. Listeners sit in a list
 * that is created on the first add and reset to null when it empties, so null means there are no
 * listeners. Cloning goes through copyWithListeners, which gives the copy its own list holding the
 * same listener objects. Adding or removing a listener on one copy therefore leaves the other
 * unchanged.
 */
package unnamed;

import java.util.ArrayList;

public abstract class EventSource implements Cloneable {
    
    /** event source listeners, or null when there are none */
    ArrayList<EventSourceListener> listeners = null;

    /**
     * Checks if the event source is running.
     * 
     * @return If return {@code true}, the event source is running.
     */
    public abstract boolean isRunning();
    
    /**
     * Clones a new instance of the {@code EventSource} from the current instance.
     * 
     * @return A {@code Object} cloned from the current {@code EventSource}.
     */
    @Override
    public Object clone() {
    	return copyWithListeners();
    }

    public abstract EventSource atTime(long time);

    public void onStart() {
    }
    
    public void onEnd() {
    }

    /** Adds an event source listener. */
    public final void addListener(EventSourceListener w) {
        if (listeners == null) {
            listeners = new ArrayList<EventSourceListener>();
        }
        listeners.add(w);
    }

    /** Removes an event source listener. */
    public final void removeListener(EventSourceListener w) {
        if (listeners != null) {
            // Removing a listener that was never added is ignored; the list is dropped once the
            // last listener is removed.
            listeners.remove(w);
            if (listeners.size() == 0) {
                listeners = null;
            }
        }
    }

    /** Removes all the event source listeners. */
    public final void removeAllListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    /**
     * Creates a copy of the current object with its own copy of the
     * listener list.
     */
    public EventSource copyWithListeners() {
        EventSource result;
        try {
            // super.clone copies fields shallowly, so without a new list the two objects would
            // share one listener list.
            result = (EventSource) super.clone();
            if (listeners != null) {
                ArrayList<EventSourceListener> listeners = this.listeners;
                result.listeners = new ArrayList<EventSourceListener>();
                int len = listeners.size();
                for (int i = 0; i < len; i++) {
                    result.listeners.add(listeners.get(i));
                }
            }
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is not expected to be reached.
            throw new AssertionError();
        }
        return result;
    }

    /**
     * Receives a payload object; does nothing by default.
     * 
     * @param payload payload object
     */
    public void onPayload(Object payload) {
    }
}
