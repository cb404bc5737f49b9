/*
 * Callbacks for an event source's start, updates and end.
 */
package unnamed;

public interface EventSourceListener {

    public abstract void onStart();
    
    public abstract void onUpdate(EventSource eventsource);
    
    public abstract void onEnd(EventSource eventsource);
}
