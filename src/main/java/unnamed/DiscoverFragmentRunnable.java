/*
 * When run, clicks the fragment's pendingView through performClick, which calls its click listener
 * as a real tap would.
 */
package unnamed;

import com.jalsania.obnotix.discover.DiscoverFragment;

public final class DiscoverFragmentRunnable implements Runnable {
	private DiscoverFragment fragment;

	public DiscoverFragmentRunnable(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		this.fragment.pendingView.performClick();
	}
}
