/*
 * Callback a dialog invokes after it has been dismissed.
 */
package unnamed;

public abstract interface DismissCallback2
{
  public abstract void onDismissed();
}
