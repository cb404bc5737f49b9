/*
 * Calls rankingView.loadMore on every onScroll callback, whatever the visible positions are;
 * scroll state changes are ignored.
 */
package unnamed;

import android.widget.AbsListView;

import com.jalsania.obnotix.ranking.RankingView;

public final class RankingScrollListener implements AbsListView.OnScrollListener {
	private RankingView rankingView;
	
	public RankingScrollListener(RankingView view) {
		this.rankingView = view;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, 
			int visibleItemCount, int totalItemCount) {
		// onScroll fires often while scrolling, so loadMore runs many times per gesture.
		rankingView.loadMore();
	}

}
