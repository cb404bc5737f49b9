package unnamed;

/**
 * Receives a pager position; SearchResultPopup calls it with the current page on each dismiss.
 */
public interface ResultPageCallback {
	public abstract void onPageSelected(int position);
}
