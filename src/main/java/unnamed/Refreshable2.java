/*
 * Single-method interface for objects that can be told to refresh.
 */
package unnamed;

public interface Refreshable2 {

	public abstract void refresh();

}
