/*
 * Callback that receives the adapter index of the row whose menu was requested.
 */
package unnamed;

public interface MoreMenuListener {
	void onMoreClick(int position);
}
