/*
 * When run, loads the detail view's data string into that view's web view as a URL, using
 * SearchResultDetailView's static accessors.
 */
package unnamed;

import com.jalsania.obnotix.psearch.SearchResultDetailView;

public final class LoadUrlRunnable implements Runnable {
	private SearchResultDetailView view;
	
	public LoadUrlRunnable(SearchResultDetailView view){
		this.view = view;
	}
	
	@Override
	public final void run() {
		SearchResultDetailView.getWebView(view).loadUrl(SearchResultDetailView.getData(view));	
	}

}
