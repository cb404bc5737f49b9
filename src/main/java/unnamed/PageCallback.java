/*
 * Paging callback: reports whether more can be loaded, and receives each page change with the
 * total.
 */
package unnamed;

public interface PageCallback {

	boolean canLoadMore();
	
	void onPageChanged(int page, int total);
}
