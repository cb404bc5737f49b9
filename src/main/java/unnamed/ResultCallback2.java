/*
 * A callback with three outcomes: success, an error with a message, or cancel.
 */
package unnamed;

public interface ResultCallback2 {
    void onSuccess();

    void onError(String message);

    void onCancel();
}
