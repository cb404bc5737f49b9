/*
 * Two button callbacks; ConfirmDialog calls one per button click before dismissing.
 */
package unnamed;

public abstract interface DialogButtonListener
{
  public abstract void onButtonLeft();

  public abstract void onButtonRight();
}
