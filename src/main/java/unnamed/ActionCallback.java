/*
 * Single-method callback interface; onComplete takes no arguments and returns nothing.
 */
package unnamed;

public abstract interface ActionCallback
{
  public abstract void onComplete();
}
