/*
 * Callback that BaseDialog.onDismiss invokes after a dialog has closed.
 */
package unnamed;

public interface DismissCallback
{
    void onDone();
}
