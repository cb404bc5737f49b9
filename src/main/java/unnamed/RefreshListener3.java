/*
 * Callback that RenderElement.notifyListeners calls on each registered listener.
 */
package unnamed;

public interface RefreshListener3 {
    void onChanged();
}
