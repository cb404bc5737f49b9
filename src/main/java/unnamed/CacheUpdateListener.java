/*
 * Callbacks for a cache update's success, its error with a fatal flag, and its finish.
 */
package unnamed;

public interface CacheUpdateListener {
    public abstract void onSuccess();

    public abstract void onError(Throwable throwable, boolean fatal);

    public abstract void onFinish();
}
