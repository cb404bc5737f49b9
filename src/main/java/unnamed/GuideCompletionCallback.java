/*
 * Notified after the guide video ends or fails and its container hides.
 */
package unnamed;

public interface GuideCompletionCallback {
    void onDismissed();
}
