package unnamed;

/**
 * Handles an error reported under the key it was registered with in EventRouter.
 */
public interface ErrorCallback {

    /**
     * Returns true when the error is fully handled, false to leave it to the caller.
     */
    boolean handleError(Throwable throwable, String message);
}
