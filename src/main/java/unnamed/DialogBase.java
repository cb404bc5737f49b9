/*
 * Abstract base whose canDismiss reports false unless a subclass overrides it.
 */
package unnamed;

public abstract class DialogBase
{
  public boolean canDismiss()
  {
    return false;
  }
}
