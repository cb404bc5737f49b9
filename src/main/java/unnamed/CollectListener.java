/*
 * Called by CancelCollectPopup when collect is pressed, before the popup hides.
 */
package unnamed;

public interface CollectListener {

  void onCollect();
}
